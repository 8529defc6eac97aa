/*
 * Adapts Glide to the image browser library's ImageEngine: each call loads the URL as a Bitmap,
 * fitted to center, into the given ImageView. It shows a placeholder while loading and the
 * launcher icon on error. The listener only hides the progress view once the load ends, whether it
 * succeeds or fails.
 */
package com.dalvetec.voice.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.dalvetec.voice.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.maning.imagebrowserlibrary.ImageEngine;

public class GlideImageEngine implements ImageEngine {
    /**
     * 加载图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, final View progressView, View errorview) {
        //Glide原生的加载监听回调
        Glide.with(context)

                .asBitmap() // 强制Glide返回一个Bitmap对象
                .load(url)
                .apply(new RequestOptions()
                        .fitCenter()
                        .error(R.mipmap.ic_launcher)
                        .placeholder(R.drawable.default_placeholder)
                )
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        progressView.setVisibility(View.GONE);
                        // Returning false leaves Glide to show the error drawable, and the
                        // progress view is hidden on failure as well as on success.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        progressView.setVisibility(View.GONE);
                        // Returning false lets Glide still put the bitmap into imageView itself.
                        return false;
                    }
                })
                .into(imageView);
    }
}

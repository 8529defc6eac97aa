/*
 * Adapts Glide to the banner library's ImageLoader. Each path is cast to String, expanded by
 * Utils.getCompleteImgUrl into a full URL, and loaded into the ImageView.
 */
package com.dalvetec.helper;

import android.content.Context;
import android.widget.ImageView;

import com.dalvetec.CuckooApplication;
import com.dalvetec.utils.Utils;
import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A non-String path throws ClassCastException at the cast.
        Glide.with(CuckooApplication.getInstances()).load(Utils.getCompleteImgUrl((String) path)).into(imageView);
    }
}

/*
 * Banner image loader that casts the path argument to SlideModel, completes its image path through
 * Utils.getCompleteImgUrl and loads it into the ImageView with Glide.
 */
package com.dalvetec.helper;

import android.content.Context;
import android.widget.ImageView;

import com.dalvetec.utils.Utils;
import com.dalvetec.voice.modle.SlideModel;
import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class SlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //传入的数据为 SlideModel
        SlideModel model = (SlideModel) path;
        Glide.with(context).load(Utils.getCompleteImgUrl(model.getImage())).into(imageView);
    }
}

// Stand-in for youth Banner 1.4.x (not served): the image loader the banner draws its pages with.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

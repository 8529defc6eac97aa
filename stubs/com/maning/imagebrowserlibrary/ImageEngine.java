// Stand-in for MNImageBrowser (not served): the image loading engine interface.
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView, View progressView, View customImageView);
}

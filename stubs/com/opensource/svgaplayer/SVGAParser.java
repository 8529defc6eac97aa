// Stand-in for SVGAPlayer (not served): the shared parser; it only keeps the context, nothing is downloaded or decoded.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class SVGAParser {

    public static final Companion Companion = new Companion();
    private static final SVGAParser shared = new SVGAParser();

    private Context context;

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** 不下载：在主线程交回一个空动画 */
    public void decodeFromURL(URL url, final ParseCompletion callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // onError is never called, even for a bad URL; the real parser reports failures
                // there.
                if (callback != null) {
                    callback.onComplete(new SVGAVideoEntity());
                }
            }
        });
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public static final class Companion {
        public SVGAParser shareParser() {
            return shared;
        }
    }
}

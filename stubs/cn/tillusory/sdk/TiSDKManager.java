// Stand-in for TiSDK's TiSDKManager (GL beauty renderer, not served): passes frames through; null until TiSDK.init.
package cn.tillusory.sdk;

import cn.tillusory.sdk.bean.TiRotation;

public class TiSDKManager {
    static TiSDKManager instance;

    public static TiSDKManager getInstance() {
        return instance;
    }

    public int renderTexture2D(int textureId, int width, int height, TiRotation rotation, boolean mirror) {
        return textureId;
    }

    public void destroy() {
    }
}

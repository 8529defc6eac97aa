// Stand-in for TiSDK (beauty renderer, not served): init makes the manager available.
package cn.tillusory.sdk;

import android.content.Context;

public class TiSDK {
    public static void init(String key, Context context) {
        TiSDKManager.instance = new TiSDKManager();
    }
}

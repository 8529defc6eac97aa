// Stand-in for Tencent TUIKit (see TUIKit): kit settings; the stand-in needs none of them.
package com.tencent.qcloud.tim.uikit.config;

import com.tencent.imsdk.TIMSdkConfig;

public class TUIKitConfigs {
    public TUIKitConfigs setSdkConfig(TIMSdkConfig config) {
        return this;
    }

    public TUIKitConfigs setCustomFaceConfig(CustomFaceConfig config) {
        return this;
    }

    public TUIKitConfigs setGeneralConfig(GeneralConfig config) {
        return this;
    }
}

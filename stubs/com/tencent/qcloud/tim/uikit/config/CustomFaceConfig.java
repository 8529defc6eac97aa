// Stand-in for Tencent TUIKit (see TUIKit): custom emoji settings (none).
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}

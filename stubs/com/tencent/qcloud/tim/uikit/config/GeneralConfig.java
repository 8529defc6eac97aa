// Stand-in for Tencent TUIKit (see TUIKit): general settings (none).
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
}

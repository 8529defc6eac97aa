// Stand-in for Tencent TUIKit (see TUIKit): title bar positions.
package com.tencent.qcloud.tim.uikit.base;

public interface ITitleBarLayout {
    enum POSITION {
        LEFT, MIDDLE, RIGHT
    }
}

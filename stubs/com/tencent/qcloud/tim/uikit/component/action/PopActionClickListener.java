// Stand-in for Tencent TUIKit (see TUIKit): a menu action was clicked.
package com.tencent.qcloud.tim.uikit.component.action;

public interface PopActionClickListener {
    void onActionClick(int position, Object data);
}

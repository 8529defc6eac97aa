// Stand-in for Tencent TUIKit (see TUIKit): adapter of a drop-down menu (as PopDialogAdapter).
package com.tencent.qcloud.tim.uikit.component.action;

public class PopMenuAdapter extends PopDialogAdapter {
}

// Stand-in for TiSDK's TiPanelLayout (beauty panel, not served): a plain FrameLayout, hidden until showView.
package cn.tillusory.tiui;

import android.content.Context;
import android.widget.FrameLayout;

import cn.tillusory.sdk.TiSDKManager;

public class TiPanelLayout extends FrameLayout {

    public TiPanelLayout(Context context) {
        super(context);
        setVisibility(GONE);
        // 点击面板外空白处收起
        setOnClickListener(v -> setVisibility(GONE));
    }

    public TiPanelLayout init(TiSDKManager manager) {
        return this;
    }

    public void showView() {
        setVisibility(VISIBLE);
    }
}

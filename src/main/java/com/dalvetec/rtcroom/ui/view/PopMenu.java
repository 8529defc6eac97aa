/*
 * Shows a dropdown list of actions under an anchor view and dims the host activity while the list
 * is open. The constructor copies the action list. Each show() builds a new PopupWindow and
 * adapter over that copy, sends item clicks to each action's own click listener, sets the activity
 * window to half opacity and restores full opacity when the window is dismissed. isShowing() and
 * hide() act on the window made by the latest show() call.
 */
package com.dalvetec.rtcroom.ui.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAdapter;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.List;

public class PopMenu {

    private PopupWindow mMenuWindow;
    private ListView mMenuList;

    /**
     * The menu's own copy of the actions, so later changes to the caller's list do not alter it;
     * both the adapter and the click handler read from it.
     */
    private List<PopMenuAction> mActions = new ArrayList<>();
    private PopMenuAdapter mMenuAdapter;
    private Activity mActivity;
    private View mAttachView;

    public PopMenu(Activity activity, View attach, List<PopMenuAction> actions) {
        mActivity = activity;
        mAttachView = attach;
        initActions(actions);
    }

    /**
     * Clears before adding so the menu holds exactly the given actions, in the given order.
     */
    private void initActions(List<PopMenuAction> actions) {
        mActions.clear();
        mActions.addAll(actions);
    }

    public boolean isShowing() {
        // Before the first show() there is no window, so the menu reports that it is not showing.
        if (mMenuWindow == null) {
            return false;
        }
        return mMenuWindow.isShowing();
    }

    public void hide() {
        mMenuWindow.dismiss();
    }

    /**
     * width is the window width in pixels and backgroundRes a drawable resource used as the
     * background. Every call builds a new window and adapter; an empty action list shows nothing.
     */
    public void show(int width, int backgroundRes) {
        // mActions is set when it is declared, so the size check is what stops an empty menu from
        // being built.
        if (mActions == null || mActions.size() == 0) {
            return;
        }
        mMenuWindow = new PopupWindow(mActivity);
        mMenuAdapter = new PopMenuAdapter();
        mMenuAdapter.setDataSource(mActions);

        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.conversation_pop_menu, null);
        mMenuWindow.setContentView(contentView);

        mMenuList = contentView.findViewById(R.id.conversation_pop_list);
        mMenuList.setAdapter(mMenuAdapter);
        mMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item is used for the null checks, while mActions.get(position) is
                // what the listener receives; the adapter was given mActions as its data source,
                // so the same position indexes both.
                PopMenuAction action = (PopMenuAction) mMenuAdapter.getItem(position);
                if (action != null && action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, mActions.get(position));
                }
            }
        });

        mMenuWindow.setWidth(width);
        mMenuWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mMenuWindow.setBackgroundDrawable(mActivity.getResources().getDrawable(backgroundRes));
        // Focusable together with outside-touchable lets a tap outside the window or the back key
        // dismiss it, and that runs the dismiss listener below.
        mMenuWindow.setFocusable(true);
        mMenuWindow.setTouchable(true);
        mMenuWindow.setOutsideTouchable(true);
        // The activity is dimmed before the window is shown, and only the dismiss listener undoes
        // the 0.5 alpha, so every way of dismissing the window restores it.
        backgroundAlpha(0.5f);

        mMenuWindow.showAsDropDown(mAttachView, 0, 0);
        mMenuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param alpha 0.0-1.0
     */
    private void backgroundAlpha(float alpha) {
        // This changes the alpha of the whole activity window, not the popup; FLAG_DIM_BEHIND
        // stays set even after alpha goes back to 1.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;  //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

}

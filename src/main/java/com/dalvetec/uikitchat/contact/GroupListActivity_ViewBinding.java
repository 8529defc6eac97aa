/*
 * Binds the activity's list, title bar and refresh layout to their view ids, failing at bind time
 * if any view is missing or has the wrong type, and clears those fields again on unbind.
 */
package com.dalvetec.uikitchat.contact;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.yiyuan.xiangqin.R;

public class GroupListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private GroupListActivity target;

    @UiThread
    public GroupListActivity_ViewBinding(GroupListActivity target) {
        // Uses the window's decor view as the root to search, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupListActivity_ViewBinding(GroupListActivity target, View source) {
        super(target, source);
        this.target = target;
        target.recommendContactMemberList = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.recommend_contact_member_list, "field 'recommendContactMemberList'", RecyclerView.class);
        target.mTitleBar = (TitleBarLayout) Utils.findRequiredViewAsType(source, R.id.group_list_titlebar, "field 'mTitleBar'", TitleBarLayout.class);
        target.swRefresh = (SwipeRefreshLayout) Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    }

    /**
     * A second unbind throws because target is nulled on the first call; the activity's fields are
     * cleared before the base class unbinds.
     */
    public void unbind() {
        GroupListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recommendContactMemberList = null;
            target.mTitleBar = null;
            target.swRefresh = null;
            super.unbind();
        }
    }
}

/*
 * Binds MainMineFragment's view fields to views in its layout and routes seven click targets to
 * the fragment's onClick, then undoes all of it in unbind. The constructor looks up each required
 * view by id and stores the clickable views in clickViews, in CLICKS order, so unbind can detach
 * their listeners. unbind can run only once, and a second call throws.
 */
package com.dalvetec.voice.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.rtcroom.ui.view.UserDefaultInfoView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.yiyuan.xiangqin.R;

/**
 * Connects MainMineFragment's fields and its @OnClick ids (all go to target.onClick) to the layout.
 */
public class MainMineFragment_ViewBinding implements Unbinder {
  /**
   * These ids have their clicks forwarded to target.onClick. clickViews has the same length and
   * index order, so adding an id here both binds it and unbinds it.
   */
  private static final int[] CLICKS = {R.id.ll_mine_coin, R.id.ll_head_go_right, R.id.ll_mine_user_profile,
      R.id.tv_copy_id, R.id.ll_mine_income, R.id.ll_mine_requirement, R.id.ll_center};

  /**
   * unbind sets this to null, which also marks the binding as already cleared.
   */
  private MainMineFragment target;

  private final View[] clickViews = new View[CLICKS.length];

  @UiThread
  public MainMineFragment_ViewBinding(final MainMineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or if the view is not of the
    // given class. The quoted string names the field in that error.
    target.icon = Utils.findRequiredViewAsType(source, R.id.ming_icon, "field 'icon'", ImageView.class);
    target.ming_name = Utils.findRequiredViewAsType(source, R.id.ming_name, "field 'ming_name'", TextView.class);
    target.ming_id = Utils.findRequiredViewAsType(source, R.id.ming_id, "field 'ming_id'", TextView.class);
    target.ming_level = Utils.findRequiredViewAsType(source, R.id.ming_level, "field 'ming_level'", TextView.class);
    target.user_default_view = Utils.findRequiredViewAsType(source, R.id.user_default_view, "field 'user_default_view'", UserDefaultInfoView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
    target.groupListView1 = Utils.findRequiredViewAsType(source, R.id.groupListView1, "field 'groupListView1'", QMUIGroupListView.class);
    target.groupListView2 = Utils.findRequiredViewAsType(source, R.id.groupListView2, "field 'groupListView2'", QMUIGroupListView.class);
    target.groupListView3 = Utils.findRequiredViewAsType(source, R.id.groupListView3, "field 'groupListView3'", QMUIGroupListView.class);
    target.groupListView4 = Utils.findRequiredViewAsType(source, R.id.groupListView4, "field 'groupListView4'", QMUIGroupListView.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // bg is bound as a plain View, so there is no type check.
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    target.ll_center = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'll_center'", LinearLayout.class);
    target.iv_vip_mark = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark, "field 'iv_vip_mark'", ImageView.class);
    target.iv_yuelao_img = Utils.findRequiredViewAsType(source, R.id.iv_yuelao_img, "field 'iv_yuelao_img'", ImageView.class);
    target.tv_info_status = Utils.findRequiredViewAsType(source, R.id.tv_info_status, "field 'tv_info_status'", TextView.class);
    target.tv_personals = Utils.findRequiredViewAsType(source, R.id.tv_personals, "field 'tv_personals'", TextView.class);
    for (int i = 0; i < CLICKS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onClick'");
      // The debouncing listener drops a click that follows another too closely, which stops double
      // taps. The clicked view is passed on so onClick can dispatch on its id.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMineFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding the view hierarchy after its view is
    // gone.
    target.icon = null;
    target.ming_name = null;
    target.ming_id = null;
    target.ming_level = null;
    target.user_default_view = null;
    target.swip = null;
    target.groupListView1 = null;
    target.groupListView2 = null;
    target.groupListView3 = null;
    target.groupListView4 = null;
    target.tv_coin = null;
    target.tv_money = null;
    target.bg = null;
    target.ll_center = null;
    target.iv_vip_mark = null;
    target.iv_yuelao_img = null;
    target.tv_info_status = null;
    target.tv_personals = null;

    // The listeners capture target, so they are removed before the references are dropped.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}

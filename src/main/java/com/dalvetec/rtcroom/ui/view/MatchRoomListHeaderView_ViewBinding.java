/*
 * Does the ButterKnife binding for MatchRoomListHeaderView: finds rvHeadList in the source view
 * and routes clicks on both rank tiles to onViewClicked. It keeps the tile views so that unbind
 * can remove their listeners and drop every reference. Each id lookup is required, so a layout
 * lacking one fails when binding.
 */
package com.dalvetec.rtcroom.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yiyuan.xiangqin.R;

public class MatchRoomListHeaderView_ViewBinding implements Unbinder {
  private MatchRoomListHeaderView target;

  /**
   * Held only so that unbind can clear their click listeners.
   */
  private View rlHomeRank1View;
  private View rlHomeRank2View;

  @UiThread
  public MatchRoomListHeaderView_ViewBinding(MatchRoomListHeaderView target) {
    this(target, target);
  }

  @UiThread
  public MatchRoomListHeaderView_ViewBinding(final MatchRoomListHeaderView target, View source) {
    this.target = target;

    View view;
    target.rvHeadList = Utils.findRequiredViewAsType(source, R.id.rv_head_list, "field 'rvHeadList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_home_rank_1, "method 'onViewClicked'");
    rlHomeRank1View = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_rank_2, "method 'onViewClicked'");
    rlHomeRank2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchRoomListHeaderView target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHeadList = null;

    rlHomeRank1View.setOnClickListener(null);
    rlHomeRank1View = null;
    rlHomeRank2View.setOnClickListener(null);
    rlHomeRank2View = null;
  }
}

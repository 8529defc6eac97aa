/*
 * Binds a RedPacketDetailActivity to its layout. The constructor looks up five required views by
 * id and stores them in the activity's fields. It also attaches debounced click listeners to the
 * back and send views, and both listeners call the activity's onViewClicked. unbind then nulls
 * those fields and detaches the listeners, and a second call to it throws.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.yiyuan.xiangqin.R;

public class RedPacketDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RedPacketDetailActivity target;

  /**
   * Kept only so unbind can remove this view's listener, because the activity has no field for the
   * back view.
   */
  private View backView;

  private View sendView;

  @UiThread
  public RedPacketDetailActivity_ViewBinding(RedPacketDetailActivity target) {
    // The window's decor view is the search root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketDetailActivity_ViewBinding(final RedPacketDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.senderName = Utils.findRequiredViewAsType(source, R.id.sender_name, "field 'senderName'", TextView.class);
    target.luckTep = Utils.findRequiredViewAsType(source, R.id.luck_tep, "field 'luckTep'", TextView.class);
    target.getNum = Utils.findRequiredViewAsType(source, R.id.get_num, "field 'getNum'", TextView.class);
    target.getDetail = Utils.findRequiredViewAsType(source, R.id.get_detail, "field 'getDetail'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Back and send share one handler, so onViewClicked has to tell them apart by the clicked
        // view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "method 'onViewClicked'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketDetailActivity target = this.target;
    // Nulling target right after this check is what makes a second unbind call fail here instead
    // of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.senderName = null;
    target.luckTep = null;
    target.getNum = null;
    target.getDetail = null;
    target.rvList = null;

    backView.setOnClickListener(null);
    backView = null;
    sendView.setOnClickListener(null);
    sendView = null;

    super.unbind();
  }
}

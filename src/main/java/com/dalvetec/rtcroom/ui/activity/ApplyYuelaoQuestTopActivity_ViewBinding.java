/*
 * Binds the top bar, avatar, name, the five exam-info text views and tv_start of
 * ApplyYuelaoQuestTopActivity under a root view. It routes tv_start clicks to the activity's
 * no-argument onViewClicked. unbind sets every field to null, removes the one listener, and fails
 * if called twice.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ApplyYuelaoQuestTopActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ApplyYuelaoQuestTopActivity target;

  /**
   * Holds the start view so unbind can remove its listener after the activity's field is set to
   * null.
   */
  private View tvStartView;

  @UiThread
  public ApplyYuelaoQuestTopActivity_ViewBinding(ApplyYuelaoQuestTopActivity target) {
    // Searches the whole window through the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyYuelaoQuestTopActivity_ViewBinding(final ApplyYuelaoQuestTopActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type.
    target.qmuiTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'qmuiTopBar'", QMUITopBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAnswerType = Utils.findRequiredViewAsType(source, R.id.tv_answer_type, "field 'tvAnswerType'", TextView.class);
    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'tvAnswerNum'", TextView.class);
    target.tvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tvAnswerTime'", TextView.class);
    target.tvAnswerTiaojian = Utils.findRequiredViewAsType(source, R.id.tv_answer_tiaojian, "field 'tvAnswerTiaojian'", TextView.class);
    target.tvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'tvAnswerCount'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    // Looked up untyped first because the same reference is cast into the field and then given the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tv_start' and method 'onViewClicked'");
    target.tv_start = Utils.castView(view, R.id.tv_start, "field 'tv_start'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view argument is dropped because the activity's handler only has one source.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyYuelaoQuestTopActivity target = this.target;
    // A second unbind call throws instead of clearing an activity that is already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qmuiTopBar = null;
    target.tvName = null;
    target.tvAnswerType = null;
    target.tvAnswerNum = null;
    target.tvAnswerTime = null;
    target.tvAnswerTiaojian = null;
    target.tvAnswerCount = null;
    target.ivAvatar = null;
    target.tv_start = null;

    // Removing the listener releases the anonymous class that captures the activity.
    tvStartView.setOnClickListener(null);
    tvStartView = null;

    super.unbind();
  }
}

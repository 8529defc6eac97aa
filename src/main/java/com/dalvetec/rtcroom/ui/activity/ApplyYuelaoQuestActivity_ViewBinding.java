/*
 * Looks up the quiz screen's views under a root view, stores them in the fields of
 * ApplyYuelaoQuestActivity, and sends clicks on the three answer rows, the back and next rows and
 * the complete text to the activity's single onViewClicked(View). That method receives the clicked
 * view, so it tells the six sources apart by id. The constructor must run after the activity's
 * layout is set, or the required lookups fail. unbind reverses every step and may run only once
 * per binding.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.yiyuan.xiangqin.R;

public class ApplyYuelaoQuestActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets it to null, which is what marks the binding as cleared.
   */
  private ApplyYuelaoQuestActivity target;

  /**
   * Each of the six View fields keeps a clickable view so that unbind can remove its listener
   * after the activity's own field has been set to null.
   */
  private View llAnswer1View;

  private View llAnswer2View;

  private View llAnswer3View;

  private View llGoBackView;

  private View llGoNextView;

  private View tvCompleteView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window.
   */
  @UiThread
  public ApplyYuelaoQuestActivity_ViewBinding(ApplyYuelaoQuestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyYuelaoQuestActivity_ViewBinding(final ApplyYuelaoQuestActivity target, View source) {
    // The base binding handles the base activity's fields before this class fills its own.
    super(target, source);

    this.target = target;

    // One local is reused for each view that needs both a field and a click listener.
    View view;
    // Throws if the id is missing or the view is not of the given type. The quoted text names the
    // field in that error message.
    target.qmuiTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'qmuiTopBar'", QMUITopBar.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.tvAnswer1 = Utils.findRequiredViewAsType(source, R.id.tv_answer_1, "field 'tvAnswer1'", TextView.class);
    target.ivAnswer1 = Utils.findRequiredViewAsType(source, R.id.iv_answer_1, "field 'ivAnswer1'", ImageView.class);
    // The view is looked up and cast in two steps because the untyped reference is also needed to
    // attach the listener and to keep for unbind.
    view = Utils.findRequiredView(source, R.id.ll_answer_1, "field 'llAnswer1' and method 'onViewClicked'");
    target.llAnswer1 = Utils.castView(view, R.id.ll_answer_1, "field 'llAnswer1'", LinearLayout.class);
    llAnswer1View = view;
    // The debouncing listener drops extra clicks that arrive before it re-enables itself, so a
    // double tap is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity gets the actual view and branches on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvAnswer2 = Utils.findRequiredViewAsType(source, R.id.tv_answer_2, "field 'tvAnswer2'", TextView.class);
    target.ivAnswer2 = Utils.findRequiredViewAsType(source, R.id.iv_answer_2, "field 'ivAnswer2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_answer_2, "field 'llAnswer2' and method 'onViewClicked'");
    target.llAnswer2 = Utils.castView(view, R.id.ll_answer_2, "field 'llAnswer2'", LinearLayout.class);
    llAnswer2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAnswer3 = Utils.findRequiredViewAsType(source, R.id.tv_answer_3, "field 'tvAnswer3'", TextView.class);
    target.ivAnswer3 = Utils.findRequiredViewAsType(source, R.id.iv_answer_3, "field 'ivAnswer3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_answer_3, "field 'llAnswer3' and method 'onViewClicked'");
    target.llAnswer3 = Utils.castView(view, R.id.ll_answer_3, "field 'llAnswer3'", LinearLayout.class);
    llAnswer3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    llGoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_next, "field 'llGoNext' and method 'onViewClicked'");
    target.llGoNext = Utils.castView(view, R.id.ll_go_next, "field 'llGoNext'", LinearLayout.class);
    llGoNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local first lets the guard and the clearing work on one value.
    ApplyYuelaoQuestActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qmuiTopBar = null;
    target.tvCountDown = null;
    target.tvType = null;
    target.tvAnswer = null;
    target.tvAnswer1 = null;
    target.ivAnswer1 = null;
    target.llAnswer1 = null;
    target.tvAnswer2 = null;
    target.ivAnswer2 = null;
    target.llAnswer2 = null;
    target.tvAnswer3 = null;
    target.ivAnswer3 = null;
    target.llAnswer3 = null;
    target.llGoBack = null;
    target.llGoNext = null;
    target.tvComplete = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the activity.
    llAnswer1View.setOnClickListener(null);
    llAnswer1View = null;
    llAnswer2View.setOnClickListener(null);
    llAnswer2View = null;
    llAnswer3View.setOnClickListener(null);
    llAnswer3View = null;
    llGoBackView.setOnClickListener(null);
    llGoBackView = null;
    llGoNextView.setOnClickListener(null);
    llGoNextView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;

    // The base binding is cleared last, after this class's fields.
    super.unbind();
  }
}

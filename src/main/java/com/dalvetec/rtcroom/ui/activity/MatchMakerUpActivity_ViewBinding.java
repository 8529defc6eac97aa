/*
 * Wires the views of a MatchMakerUpActivity layout into the activity's fields and sends clicks on
 * its two buttons to the activity's onViewClicked, then undoes that in unbind. The constructor
 * runs after the base binding's constructor and looks each view up by id under the given root.
 * unbind clears the activity's fields, detaches the two listeners and then lets the base class
 * unbind. The activity's fields are usable only between construction and unbind, and unbind may
 * run only once.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.yiyuan.xiangqin.R;

public class MatchMakerUpActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can clear the same activity's fields; set to null in unbind, which marks the
   * binding as cleared.
   */
  private MatchMakerUpActivity target;

  /**
   * Clickable views are kept here because unbind must still reach them to detach their listeners
   * after the activity's fields are nulled.
   */
  private View btnUpView;

  private View btnCreateGroupView;

  @UiThread
  public MatchMakerUpActivity_ViewBinding(MatchMakerUpActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchMakerUpActivity_ViewBinding(final MatchMakerUpActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so a layout
    // change fails at bind time; the quoted text only labels that error.
    target.imImg = Utils.findRequiredViewAsType(source, R.id.im_img, "field 'imImg'", ImageView.class);
    target.llItem1 = Utils.findRequiredViewAsType(source, R.id.ll_item_1, "field 'llItem1'", LinearLayout.class);
    target.llItem2Tv1 = Utils.findRequiredViewAsType(source, R.id.ll_item_2_tv_1, "field 'llItem2Tv1'", TextView.class);
    target.llItem2Tv2 = Utils.findRequiredViewAsType(source, R.id.ll_item_2_tv_2, "field 'llItem2Tv2'", TextView.class);
    target.llItem2Tv3 = Utils.findRequiredViewAsType(source, R.id.ll_item_2_tv_3, "field 'llItem2Tv3'", TextView.class);
    target.llItem2 = Utils.findRequiredViewAsType(source, R.id.ll_item_2, "field 'llItem2'", LinearLayout.class);
    target.llItem4Title = Utils.findRequiredViewAsType(source, R.id.ll_item_4_title, "field 'llItem4Title'", TextView.class);
    target.llItem4 = Utils.findRequiredViewAsType(source, R.id.ll_item_4, "field 'llItem4'", LinearLayout.class);
    target.llItem5Tv1 = Utils.findRequiredViewAsType(source, R.id.ll_item_5_tv_1, "field 'llItem5Tv1'", TextView.class);
    target.llItem5Tv2 = Utils.findRequiredViewAsType(source, R.id.ll_item_5_tv_2, "field 'llItem5Tv2'", TextView.class);
    target.llItem5 = Utils.findRequiredViewAsType(source, R.id.ll_item_5, "field 'llItem5'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_up, "field 'btnUp' and method 'onViewClicked'");
    target.btnUp = Utils.castView(view, R.id.btn_up, "field 'btnUp'", Button.class);
    btnUpView = view;
    // The debouncing listener drops a click that arrives before the main thread has run its
    // re-enable step after an earlier click, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_group, "field 'btnCreateGroup' and method 'onViewClicked'");
    target.btnCreateGroup = Utils.castView(view, R.id.btn_create_group, "field 'btnCreateGroup'", Button.class);
    btnCreateGroupView = view;
    // Both buttons call the same onViewClicked, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ScrollView.class);
    target.llItem1TvTime = Utils.findRequiredViewAsType(source, R.id.ll_item_1_tv_time, "field 'llItem1TvTime'", TextView.class);
    target.llItem1TvPingjia = Utils.findRequiredViewAsType(source, R.id.ll_item_1_tv_pingjia, "field 'llItem1TvPingjia'", TextView.class);
    target.llItem3TvCoin = Utils.findRequiredViewAsType(source, R.id.ll_item_3_tv_coin, "field 'llItem3TvCoin'", TextView.class);
    target.llItem4TvTime = Utils.findRequiredViewAsType(source, R.id.ll_item_4_tv_time, "field 'llItem4TvTime'", TextView.class);
    target.llItem4TvPingjia = Utils.findRequiredViewAsType(source, R.id.ll_item_4_tv_pingjia, "field 'llItem4TvPingjia'", TextView.class);
    target.llItem4TvCoin = Utils.findRequiredViewAsType(source, R.id.ll_item_4_tv_coin, "field 'llItem4TvCoin'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchMakerUpActivity target = this.target;
    // A second unbind finds target null and throws instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imImg = null;
    target.llItem1 = null;
    target.llItem2Tv1 = null;
    target.llItem2Tv2 = null;
    target.llItem2Tv3 = null;
    target.llItem2 = null;
    target.llItem4Title = null;
    target.llItem4 = null;
    target.llItem5Tv1 = null;
    target.llItem5Tv2 = null;
    target.llItem5 = null;
    target.btnUp = null;
    target.btnCreateGroup = null;
    target.bg = null;
    target.llItem1TvTime = null;
    target.llItem1TvPingjia = null;
    target.llItem3TvCoin = null;
    target.llItem4TvTime = null;
    target.llItem4TvPingjia = null;
    target.llItem4TvCoin = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity through the
    // captured target.
    btnUpView.setOnClickListener(null);
    btnUpView = null;
    btnCreateGroupView.setOnClickListener(null);
    btnCreateGroupView = null;

    // The base class releases its own bindings last, after this subclass has cleared its fields.
    super.unbind();
  }
}

/*
 * Connects DeleteAccountSendCodeActivity's annotated fields and its click handler to its layout.
 * et_phone, tv_send_code and ed_code are looked up by id and assigned. Clicks on tv_send_code and
 * tv_btn are forwarded to onViewClicked, which dispatches on the id. unbind clears the fields and
 * listeners and may run only once.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.yiyuan.xiangqin.R;

public class DeleteAccountSendCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeleteAccountSendCodeActivity target;

  /**
   * The clickable views are kept here so unbind can remove the listeners set on them.
   */
  private View tvSendCodeView;

  private View tvBtnView;

  @UiThread
  public DeleteAccountSendCodeActivity_ViewBinding(DeleteAccountSendCodeActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteAccountSendCodeActivity_ViewBinding(final DeleteAccountSendCodeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onViewClicked'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    tvSendCodeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ed_code = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'ed_code'", EditText.class);
    // tv_btn is bound for clicks only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_btn, "method 'onViewClicked'");
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeleteAccountSendCodeActivity target = this.target;
    // A second call throws rather than clearing references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.tv_send_code = null;
    target.ed_code = null;

    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;

    super.unbind();
  }
}

/*
 * Attaches the three view fields of LiveWebViewDialogFragment to views looked up by id in the
 * inflated layout, and clears them again on unbind.
 */
package com.dalvetec.voice.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvetec.voice.R;

public class LiveWebViewDialogFragment_ViewBinding implements Unbinder {
  private LiveWebViewDialogFragment target;

  @UiThread
  public LiveWebViewDialogFragment_ViewBinding(LiveWebViewDialogFragment target, View source) {
    this.target = target;

    // These required lookups throw with a message naming the field if the id is absent from the
    // layout.
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.close_view = Utils.findRequiredView(source, R.id.close_view, "field 'close_view'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveWebViewDialogFragment target = this.target;
    // Unbind works only once: target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_view = null;
    target.close_view = null;
    target.mProgressBar = null;
  }
}

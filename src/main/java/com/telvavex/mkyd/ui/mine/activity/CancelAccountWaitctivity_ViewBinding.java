/*
 * Wires a CancelAccountWaitctivity to its layout. It fills five view fields and sends clicks from
 * three views to the activity's single onViewClicked method, and unbind later reverses all of it.
 * The constructor has to run after the activity's content exists. Lookups throw if an id is
 * missing. unbind may run only once per binding.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.telvavex.mkyd.R;

public class CancelAccountWaitctivity_ViewBinding implements Unbinder {
  private CancelAccountWaitctivity target;

  /**
   * Kept here, not only on the target, so unbind can still detach this view's listener after the
   * target reference is dropped.
   */
  private View tvCancelAccount;

  /**
   * tvProtocal and tvCancel have no field on the activity; this binding is the only holder of
   * them, for listener removal.
   */
  private View tvProtocal;

  private View tvCancel;

  @UiThread
  public CancelAccountWaitctivity_ViewBinding(CancelAccountWaitctivity target) {
    // Searches from the window's decor view, so the activity must already have set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelAccountWaitctivity_ViewBinding(final CancelAccountWaitctivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not this type; the quoted text names the field in
    // that error.
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", BoldTypeFaceNumberTextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvCancelAccount, "field 'tvCancelAccount' and method 'onViewClicked'");
    target.tvCancelAccount = Utils.castView(view, R.id.tvCancelAccount, "field 'tvCancelAccount'", TextView.class);
    tvCancelAccount = view;
    // The debouncing listener ignores rapid repeat taps before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llWait = Utils.findRequiredViewAsType(source, R.id.llWait, "field 'llWait'", LinearLayout.class);
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.llCancel, "field 'llCancel'", LinearLayout.class);
    // All three clickable views share one handler, so onViewClicked must tell them apart by the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.tvProtocal, "method 'onViewClicked'");
    tvProtocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onViewClicked'");
    tvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelAccountWaitctivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountDown = null;
    target.checkBox = null;
    target.tvCancelAccount = null;
    target.llWait = null;
    target.llCancel = null;

    // Removing the listeners stops the views from holding the anonymous listeners that capture the
    // old target.
    tvCancelAccount.setOnClickListener(null);
    tvCancelAccount = null;
    tvProtocal.setOnClickListener(null);
    tvProtocal = null;
    tvCancel.setOnClickListener(null);
    tvCancel = null;
  }
}

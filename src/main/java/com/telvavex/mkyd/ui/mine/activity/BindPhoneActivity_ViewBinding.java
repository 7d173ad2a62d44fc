/*
 * Fills the nine view fields of BindPhoneActivity with the views found by id under a root view,
 * and sets them back to null on unbind.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;
import com.telvavex.mkyd.widget.VerificationCodeView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. The quoted
    // field name is used in the error Butter Knife raises if the view is missing.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    target.llPhoneEdit = Utils.findRequiredViewAsType(source, R.id.ll_phone_edit, "field 'llPhoneEdit'", LinearLayout.class);
    target.tvCodePhone = Utils.findRequiredViewAsType(source, R.id.tv_code_phone, "field 'tvCodePhone'", TextView.class);
    target.verificationcodeview = Utils.findRequiredViewAsType(source, R.id.verificationcodeview, "field 'verificationcodeview'", VerificationCodeView.class);
    target.tvReciprocal = Utils.findRequiredViewAsType(source, R.id.tv_reciprocal, "field 'tvReciprocal'", TextView.class);
    target.llSendCodeTime = Utils.findRequiredViewAsType(source, R.id.ll_send_code_time, "field 'llSendCodeTime'", LinearLayout.class);
    target.tvRepetitionSendCode = Utils.findRequiredViewAsType(source, R.id.tv_repetition_send_code, "field 'tvRepetitionSendCode'", TextView.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind fails here because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the binding no longer refers to the activity, and the lines below drop the
    // activity's references to its views.
    this.target = null;

    target.etPhone = null;
    target.btnGetCode = null;
    target.llPhoneEdit = null;
    target.tvCodePhone = null;
    target.verificationcodeview = null;
    target.tvReciprocal = null;
    target.llSendCodeTime = null;
    target.tvRepetitionSendCode = null;
    target.llCode = null;
  }
}

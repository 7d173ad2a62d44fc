/*
 * Attaches InputCodeActivity's views to its fields and routes clicks on the resend label to
 * repetitionSendClick. Each view is looked up under the given root and cast to its field type.
 * Only the resend view keeps a reference here, because it is the only one with a listener to
 * detach. unbind nulls the fields, removes that listener and throws if called twice.
 */
package com.dravitro.mochareader.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.mochareader.R;
import com.dravitro.mochareader.widget.VerificationCodeView;

public class InputCodeActivity_ViewBinding implements Unbinder {
  private InputCodeActivity target;

  private View repetitionSendCodeView;

  @UiThread
  public InputCodeActivity_ViewBinding(InputCodeActivity target) {
    // Looks views up from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputCodeActivity_ViewBinding(final InputCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, so a layout
    // change fails at bind time instead of later.
    target.mTvInputCode = Utils.findRequiredViewAsType(source, R.id.tv_input_code, "field 'mTvInputCode'", TextView.class);
    target.mTvCodePhone = Utils.findRequiredViewAsType(source, R.id.tv_code_phone, "field 'mTvCodePhone'", TextView.class);
    target.tv_reciprocal = Utils.findRequiredViewAsType(source, R.id.tv_reciprocal, "field 'tv_reciprocal'", TextView.class);
    target.mLlSendCodeTime = Utils.findRequiredViewAsType(source, R.id.ll_send_code_time, "field 'mLlSendCodeTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_repetition_send_code, "field 'mTvRepetitionSendCode' and method 'repetitionSendClick'");
    target.mTvRepetitionSendCode = Utils.castView(view, R.id.tv_repetition_send_code, "field 'mTvRepetitionSendCode'", TextView.class);
    repetitionSendCodeView = view;
    // The resend label is the only bound view that gets a click listener, and the debounce drops a
    // second tap that comes before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.repetitionSendClick();
      }
    });
    target.verificationcodeview = Utils.findRequiredViewAsType(source, R.id.verificationcodeview, "field 'verificationcodeview'", VerificationCodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputCodeActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInputCode = null;
    target.mTvCodePhone = null;
    target.tv_reciprocal = null;
    target.mLlSendCodeTime = null;
    target.mTvRepetitionSendCode = null;
    target.verificationcodeview = null;

    // Removing the listener releases the activity that it calls back into.
    repetitionSendCodeView.setOnClickListener(null);
    repetitionSendCodeView = null;
  }
}

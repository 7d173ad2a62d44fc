/*
 * Binds an InputCodeActivity's views into its fields and routes clicks on the resend-code view to
 * its repetitionSendClick method. The constructor looks each view up under a source view, and
 * unbind clears those fields again. unbind may run only once, because a second call throws.
 */
package com.telvavex.mkyd.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;
import com.telvavex.mkyd.widget.SeparatedEditText;

public class InputCodeActivity_ViewBinding implements Unbinder {
  private InputCodeActivity target;

  private View repetitionSendCodeView;

  @UiThread
  public InputCodeActivity_ViewBinding(InputCodeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set when this runs, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputCodeActivity_ViewBinding(final InputCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvInputCode = Utils.findRequiredViewAsType(source, R.id.tv_input_code, "field 'mTvInputCode'", TextView.class);
    target.mTvCodePhone = Utils.findRequiredViewAsType(source, R.id.tv_code_phone, "field 'mTvCodePhone'", TextView.class);
    target.tv_reciprocal = Utils.findRequiredViewAsType(source, R.id.tv_reciprocal, "field 'tv_reciprocal'", TextView.class);
    target.mLlSendCodeTime = Utils.findRequiredViewAsType(source, R.id.ll_send_code_time, "field 'mLlSendCodeTime'", LinearLayout.class);
    // Looks the view up once and uses it for both the field and the click handler, because a
    // single id carries both bindings.
    view = Utils.findRequiredView(source, R.id.tv_repetition_send_code, "field 'mTvRepetitionSendCode' and method 'repetitionSendClick'");
    target.mTvRepetitionSendCode = Utils.castView(view, R.id.tv_repetition_send_code, "field 'mTvRepetitionSendCode'", TextView.class);
    // Holds the view here so unbind can still detach its listener after the activity fields are
    // nulled.
    repetitionSendCodeView = view;
    // The debouncing listener drops rapid repeated clicks, so one burst of taps sends one resend
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.repetitionSendClick();
      }
    });
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.edit_underline, "field 'passwordView'", SeparatedEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputCodeActivity target = this.target;
    // A second unbind fails here instead of silently nulling fields on an activity that may have
    // been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInputCode = null;
    target.mTvCodePhone = null;
    target.tv_reciprocal = null;
    target.mLlSendCodeTime = null;
    target.mTvRepetitionSendCode = null;
    target.passwordView = null;

    // Removes the listener so the view no longer holds the anonymous listener, which captures the
    // activity.
    repetitionSendCodeView.setOnClickListener(null);
    repetitionSendCodeView = null;
  }
}

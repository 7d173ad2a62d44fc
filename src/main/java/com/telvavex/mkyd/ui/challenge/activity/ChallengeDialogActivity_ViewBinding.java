/*
 * ButterKnife binding for the challenge notice screen. It looks up the title, content and two
 * button views under a root, the decor view by default, and assigns them to the activity. unbind
 * nulls them again.
 */
package com.telvavex.mkyd.ui.challenge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.telvavex.mkyd.R;

public class ChallengeDialogActivity_ViewBinding implements Unbinder {
  private ChallengeDialogActivity target;

  @UiThread
  public ChallengeDialogActivity_ViewBinding(ChallengeDialogActivity target) {
    // The decor view covers the whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeDialogActivity_ViewBinding(ChallengeDialogActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, with the field name in the message.
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.tvDialogContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'tvDialogContent'", TextView.class);
    target.tvGoLook = Utils.findRequiredViewAsType(source, R.id.tv_go_look, "field 'tvGoLook'", TextView.class);
    target.tvNoRemind = Utils.findRequiredViewAsType(source, R.id.tv_no_remind, "field 'tvNoRemind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeDialogActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.tvDialogContent = null;
    target.tvGoLook = null;
    target.tvNoRemind = null;
  }
}

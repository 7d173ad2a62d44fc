/*
 * Fetches the push screen's title bar, check box, welcome label and welcome row from the window by
 * id into the activity's fields. unbind sets the same four fields back to null.
 */
package com.telvavex.mkyd.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;

public class CirclePushManageActivity_ViewBinding implements Unbinder {
  private CirclePushManageActivity target;

  @UiThread
  public CirclePushManageActivity_ViewBinding(CirclePushManageActivity target) {
    // The decor view is the search root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CirclePushManageActivity_ViewBinding(CirclePushManageActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.cbPush = Utils.findRequiredViewAsType(source, R.id.cb_push, "field 'cbPush'", CheckBox.class);
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
    // The row is only used as a plain View, so it is not cast, but the id must still exist in the
    // layout or the lookup throws.
    target.rlWelcome = Utils.findRequiredView(source, R.id.rl_welcome, "field 'rlWelcome'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CirclePushManageActivity target = this.target;
    // Calling unbind twice throws here, so the owner must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.cbPush = null;
    target.tvWelcome = null;
    target.rlWelcome = null;
  }
}

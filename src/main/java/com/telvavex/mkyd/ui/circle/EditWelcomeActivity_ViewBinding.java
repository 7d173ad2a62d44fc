/*
 * Attaches EditWelcomeActivity's title bar and welcome-text field to the views with matching ids
 * in a given root, and detaches them again in unbind. The one-argument constructor searches the
 * activity's decor view, so it must run after the content view is set.
 */
package com.telvavex.mkyd.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;

/** Binds EditWelcomeActivity's views. */
public class EditWelcomeActivity_ViewBinding implements Unbinder {
  private EditWelcomeActivity target;

  @UiThread
  public EditWelcomeActivity_ViewBinding(EditWelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditWelcomeActivity_ViewBinding(EditWelcomeActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.etWelcome = Utils.findRequiredViewAsType(source, R.id.et_welcome, "field 'etWelcome'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditWelcomeActivity target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etWelcome = null;
  }
}

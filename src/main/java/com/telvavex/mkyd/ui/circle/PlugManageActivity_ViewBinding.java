/*
 * Binds the activity's title bar and list fields by view id, and unbind sets them back to null.
 * The one-argument constructor searches the whole window, and the two-argument one searches any
 * root view it is given.
 */
package com.telvavex.mkyd.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;

public class PlugManageActivity_ViewBinding implements Unbinder {
  private PlugManageActivity target;

  @UiThread
  public PlugManageActivity_ViewBinding(PlugManageActivity target) {
    // The decor view is the root of the window, so the ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlugManageActivity_ViewBinding(PlugManageActivity target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a view of the wrong type throws at construction,
    // and the message names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlugManageActivity target = this.target;
    // unbind works once. A second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
  }
}

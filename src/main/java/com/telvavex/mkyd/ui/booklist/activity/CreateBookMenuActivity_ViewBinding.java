/*
 * Looks up the title bar and list views under a root view and stores them in the activity's
 * fields, then clears them again on unbind. The one-argument constructor uses the window's decor
 * view as that root, so the content view must already be set. A missing view or a wrong view type
 * fails at bind time rather than later.
 */
package com.telvavex.mkyd.ui.booklist.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;

public class CreateBookMenuActivity_ViewBinding implements Unbinder {
  private CreateBookMenuActivity target;

  @UiThread
  public CreateBookMenuActivity_ViewBinding(CreateBookMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateBookMenuActivity_ViewBinding(CreateBookMenuActivity target, View source) {
    this.target = target;

    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateBookMenuActivity target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding may be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.recyclerView = null;
  }
}

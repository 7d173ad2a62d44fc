/*
 * Connects AddPocketActivity's recyclerView and refreshLayout fields to views in its window and
 * clears them in unbind. Each lookup throws an exception naming the field if the id is missing or
 * the view has another type. unbind clears target first, so a second call throws.
 */
package com.telvavex.mkyd.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddPocketActivity_ViewBinding implements Unbinder {
  private AddPocketActivity target;

  @UiThread
  public AddPocketActivity_ViewBinding(AddPocketActivity target) {
    // The decor view is the search root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPocketActivity_ViewBinding(AddPocketActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPocketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated unbind fails at the check
    // above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

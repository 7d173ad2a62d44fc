/*
 * Looks up the activity's title bar, list and refresh layout by id and writes them into the
 * activity's fields. unbind later nulls those same fields, so the constructor and unbind must
 * always cover the same set of views.
 */
package com.telvavex.mkyd.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvavex.mkyd.R;

/** Binds CircleMemberReadTimeActivity's views. */
public class CircleMemberReadTimeActivity_ViewBinding implements Unbinder {
  private CircleMemberReadTimeActivity target;

  @UiThread
  public CircleMemberReadTimeActivity_ViewBinding(CircleMemberReadTimeActivity target) {
    // With no root given, the lookups search the window's decor view, so the activity's content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleMemberReadTimeActivity_ViewBinding(CircleMemberReadTimeActivity target, View source) {
    this.target = target;

    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleMemberReadTimeActivity target = this.target;
    // A second unbind fails here instead of clearing an activity that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

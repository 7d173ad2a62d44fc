/*
 * Butter Knife view binding for ClubConfirmMessageActivity. The constructor finds the title bar,
 * RecyclerView and refresh layout by id in the given view and writes them into the activity's
 * fields, and unbind sets those fields back to null.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClubConfirmMessageActivity_ViewBinding implements Unbinder {
  private ClubConfirmMessageActivity target;

  @UiThread
  public ClubConfirmMessageActivity_ViewBinding(ClubConfirmMessageActivity target) {
    // With no source view given, the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClubConfirmMessageActivity_ViewBinding(ClubConfirmMessageActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the view is missing or has the
    // wrong type.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubConfirmMessageActivity target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

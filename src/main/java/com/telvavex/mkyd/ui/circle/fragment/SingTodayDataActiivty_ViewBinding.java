/*
 * Wires the activity's title bar, RecyclerView and SmartRefreshLayout fields to views found by id,
 * and clears them again on unbind. Both constructors are marked for the UI thread. The
 * one-argument form searches the window's decor view, so the activity's content view has to be set
 * before binding, or the required lookups fail.
 */
package com.telvavex.mkyd.ui.circle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvavex.mkyd.R;

public class SingTodayDataActiivty_ViewBinding implements Unbinder {
  private SingTodayDataActiivty target;

  @UiThread
  public SingTodayDataActiivty_ViewBinding(SingTodayDataActiivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingTodayDataActiivty_ViewBinding(SingTodayDataActiivty target, View source) {
    this.target = target;

    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingTodayDataActiivty target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

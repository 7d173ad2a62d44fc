/*
 * Binds the recycler view and the SmartRefreshLayout of ExchangerEecordActivity by id. The source
 * is either a given view or, in the one-argument constructor, the window's decor view. A missing
 * or wrongly typed view makes the lookup throw.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExchangerEecordActivity_ViewBinding implements Unbinder {
  private ExchangerEecordActivity target;

  @UiThread
  public ExchangerEecordActivity_ViewBinding(ExchangerEecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangerEecordActivity_ViewBinding(ExchangerEecordActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangerEecordActivity target = this.target;
    // unbind may run only once; clearing target makes any repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

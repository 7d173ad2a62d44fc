/*
 * Assigns the refresh layout and the list of the fragment's view to its fields, and sets them back
 * to null on unbind. There is only a two-argument constructor, so the caller supplies the
 * fragment's root view to search.
 */
package com.telvavex.mkyd.ui.circle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvavex.mkyd.R;

/** Binds ClubLotteryFragment's views. */
public class ClubLotteryFragment_ViewBinding implements Unbinder {
  private ClubLotteryFragment target;

  @UiThread
  public ClubLotteryFragment_ViewBinding(final ClubLotteryFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws immediately, naming the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubLotteryFragment target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}

/*
 * Assigns DeskFragment's tab strip and pager from the inflated view by resource id, and sets them
 * back to null in unbind. findRequiredViewAsType throws if a view is missing or of the wrong type.
 * A second unbind throws IllegalStateException because the target has already been cleared.
 */
package com.dravitro.mochareader.ui.desk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.mochareader.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class DeskFragment_ViewBinding implements Unbinder {
  private DeskFragment target;

  @UiThread
  public DeskFragment_ViewBinding(DeskFragment target, View source) {
    this.target = target;

    target.mTabRead = Utils.findRequiredViewAsType(source, R.id.tab_read, "field 'mTabRead'", FixedIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.read_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabRead = null;
    target.viewPager = null;
  }
}

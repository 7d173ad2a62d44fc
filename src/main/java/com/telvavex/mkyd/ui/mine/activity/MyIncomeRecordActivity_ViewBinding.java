/*
 * Connects the income-record screen's two views, an indicator and a ViewPager, to fields of
 * MyIncomeRecordActivity, and clears those fields again in unbind. The one-argument constructor
 * searches the activity's decor view. A view that is missing, or is of another type, makes the
 * lookup throw.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class MyIncomeRecordActivity_ViewBinding implements Unbinder {
  private MyIncomeRecordActivity target;

  @UiThread
  public MyIncomeRecordActivity_ViewBinding(MyIncomeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIncomeRecordActivity_ViewBinding(MyIncomeRecordActivity target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", FixedIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeRecordActivity target = this.target;
    // Unbinding twice throws. The target reference is dropped before the two fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
  }
}

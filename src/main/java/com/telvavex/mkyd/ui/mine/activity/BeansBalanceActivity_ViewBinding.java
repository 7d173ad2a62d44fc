/*
 * Looks up the balance screen's views in a view tree, puts them in the activity's fields and sends
 * clicks on the back image and help text to the activity's onViewClicked. The constructor that
 * takes only the activity uses the window's decor view as the tree, so the content view must
 * already be set. unbind reverses this once: it nulls the fields and detaches both click
 * listeners.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.telvavex.mkyd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BeansBalanceActivity_ViewBinding implements Unbinder {
  private BeansBalanceActivity target;

  /**
   * Kept apart from the activity field so unbind can still detach the click listener after it has
   * nulled that field.
   */
  private View viewIvBack;

  private View viewTvHelp;

  @UiThread
  public BeansBalanceActivity_ViewBinding(BeansBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeansBalanceActivity_ViewBinding(final BeansBalanceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", BoldTypeFaceNumberTextView.class);
    // findRequiredView throws an exception naming this description if the id is missing, so the
    // layout must contain ivBack.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // A debounced listener lets only one click of a rapid burst through. Back and help share
    // onViewClicked, which must tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvHelp, "field 'tvHelp' and method 'onViewClicked'");
    target.tvHelp = Utils.castView(view, R.id.tvHelp, "field 'tvHelp'", TextView.class);
    viewTvHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeansBalanceActivity target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalNum = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvHelp = null;
    target.toolbar = null;
    target.appBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvHelp.setOnClickListener(null);
    viewTvHelp = null;
  }
}

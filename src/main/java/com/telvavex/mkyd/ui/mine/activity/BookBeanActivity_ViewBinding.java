/*
 * Connects BookBeanActivity's @BindView fields to views in its layout and later disconnects them.
 * The constructors look up each id under a root view and assign the view, cast to the field's
 * type. The quoted field name is used in the error when a required view is missing. unbind sets
 * the same fields back to null and can run only once per binding.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;

public class BookBeanActivity_ViewBinding implements Unbinder {
  private BookBeanActivity target;

  @UiThread
  public BookBeanActivity_ViewBinding(BookBeanActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookBeanActivity_ViewBinding(BookBeanActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message if the id is not found.
    target.mTvTotalReadTime = Utils.findRequiredViewAsType(source, R.id.tv_total_read_time, "field 'mTvTotalReadTime'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", CoordinatorLayout.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.tTitleName = Utils.findRequiredViewAsType(source, R.id.t_title_name, "field 'tTitleName'", TextView.class);
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookBeanActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the ten bound views are cleared; the dialogs, the adapter and the list belong to the
    // activity.
    target.mTvTotalReadTime = null;
    target.toolbar = null;
    target.appbarLayout = null;
    target.mRecyclerView = null;
    target.mContainer = null;
    target.mImgBack = null;
    target.mRlBack = null;
    target.tTitleName = null;
    target.mTvRule = null;
    target.mRlTitle = null;
  }
}

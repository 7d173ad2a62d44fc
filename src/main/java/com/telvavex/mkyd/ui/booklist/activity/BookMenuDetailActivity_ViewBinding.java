/*
 * Connects BookMenuDetailActivity's six view fields to views found under a root view; the
 * one-argument constructor uses the window's decor view as that root. No click handlers are wired,
 * so unbind only has to null the fields. Each lookup is required: a missing id or a mismatched
 * type throws during construction, not later when the field is used. unbind clears the target
 * reference first, so a repeated call throws.
 */
package com.telvavex.mkyd.ui.booklist.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.container.LoadingOrEmptyLayout;
import com.telvavex.mkyd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BookMenuDetailActivity_ViewBinding implements Unbinder {
  private BookMenuDetailActivity target;

  @UiThread
  public BookMenuDetailActivity_ViewBinding(BookMenuDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookMenuDetailActivity_ViewBinding(BookMenuDetailActivity target, View source) {
    this.target = target;

    target.tTopDesc = Utils.findRequiredViewAsType(source, R.id.t_top_desc, "field 'tTopDesc'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tTotalBookNum = Utils.findRequiredViewAsType(source, R.id.t_total_book_num, "field 'tTotalBookNum'", TextView.class);
    target.recyclerBook = Utils.findRequiredViewAsType(source, R.id.recycler_book, "field 'recyclerBook'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Each lookup here throws if the layout lacks the id or the view is not of the stated class.
    target.loadingEmpty = Utils.findRequiredViewAsType(source, R.id.loading_empty, "field 'loadingEmpty'", LoadingOrEmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMenuDetailActivity target = this.target;
    // This guard makes unbind single-use; callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tTopDesc = null;
    target.llTop = null;
    target.tTotalBookNum = null;
    target.recyclerBook = null;
    target.refreshLayout = null;
    target.loadingEmpty = null;
  }
}

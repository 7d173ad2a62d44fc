/*
 * ButterKnife binding for the ranking fragment: the constructor looks up the category list, the
 * book list and the refresh layout by id, casts each one and stores it on the fragment. unbind
 * nulls those fields and the target, so a second call throws IllegalStateException.
 */
package com.telvavex.mkyd.ui.bookstore.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.telvavex.mkyd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BookRankingClassifyFragment_ViewBinding implements Unbinder {
  private BookRankingClassifyFragment target;

  @UiThread
  public BookRankingClassifyFragment_ViewBinding(BookRankingClassifyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view has the wrong type, and the
    // error message names the field.
    target.recyclerClassify = Utils.findRequiredViewAsType(source, R.id.recycler_classify, "field 'recyclerClassify'", RecyclerView.class);
    target.recyclerBook = Utils.findRequiredViewAsType(source, R.id.recycler_book, "field 'recyclerBook'", EasyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookRankingClassifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerClassify = null;
    target.recyclerBook = null;
    target.refreshLayout = null;
  }
}

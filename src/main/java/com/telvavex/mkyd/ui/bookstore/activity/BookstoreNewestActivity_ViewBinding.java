/*
 * Looks up the required EasyRecyclerView of BookstoreNewestActivity and assigns it to mErvNewest.
 * unbind clears the field and refuses a second call.
 */
package com.telvavex.mkyd.ui.bookstore.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.telvavex.mkyd.R;

public class BookstoreNewestActivity_ViewBinding implements Unbinder {
  private BookstoreNewestActivity target;

  @UiThread
  public BookstoreNewestActivity_ViewBinding(BookstoreNewestActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookstoreNewestActivity_ViewBinding(BookstoreNewestActivity target, View source) {
    this.target = target;

    target.mErvNewest = Utils.findRequiredViewAsType(source, R.id.erv_newest, "field 'mErvNewest'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookstoreNewestActivity target = this.target;
    // target works as the bound flag: it is null after the first unbind, so a repeated unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErvNewest = null;
  }
}

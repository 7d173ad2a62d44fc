/*
 * Binds the join-club list view into BookShortageActivity and releases it on unbind, which may run
 * only once.
 */
package com.dravitro.mochareader.ui.readingparty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.jude.easyrecyclerview.EasyRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.mochareader.R;

public class BookShortageActivity_ViewBinding implements Unbinder {
  private BookShortageActivity target;

  @UiThread
  public BookShortageActivity_ViewBinding(BookShortageActivity target) {
    // Binds against the decor view, so the activity must have set its content first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookShortageActivity_ViewBinding(final BookShortageActivity target, View source) {
    this.target = target;

    target.mErvJoinclub = Utils.findRequiredViewAsType(source, R.id.erv_joinclub, "field 'mErvJoinclub'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShortageActivity target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErvJoinclub = null;
  }
}

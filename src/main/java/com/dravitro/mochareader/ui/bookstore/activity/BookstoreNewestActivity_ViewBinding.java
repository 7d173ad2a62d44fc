/*
 * Binds BookstoreNewestActivity's title bar and list fields to views found by id under a root
 * view. The root defaults to the window's decor view. Clicks on the back image reach backClick
 * through a debouncing listener. unbind clears those fields and the listener and can succeed only
 * once: a second call throws IllegalStateException because the activity reference is already null.
 */
package com.dravitro.mochareader.ui.bookstore.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.mochareader.R;
import com.dravitro.mochareader.widget.TitleView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class BookstoreNewestActivity_ViewBinding implements Unbinder {
  private BookstoreNewestActivity activity;

  private View backView;

  @UiThread
  public BookstoreNewestActivity_ViewBinding(BookstoreNewestActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BookstoreNewestActivity_ViewBinding(final BookstoreNewestActivity activity, View source) {
    this.activity = activity;

    activity.mTitleNewest = Utils.findRequiredViewAsType(source, R.id.title_newest, "field 'mTitleNewest'", TitleView.class);
    activity.mErvNewest = Utils.findRequiredViewAsType(source, R.id.erv_newest, "field 'mErvNewest'", EasyRecyclerView.class);
    // The back view is kept in a field only so unbind can later remove its click listener.
    backView = Utils.findRequiredView(source, R.id.img_back, "method 'backClick'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookstoreNewestActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mTitleNewest = null;
    activity.mErvNewest = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Binds the select-screen views to BookFolderSelectActivity. It stores tv_select in the activity's
 * tvSelect field and routes clicks on tv_select and iv_back to onViewClicked through debouncing
 * listeners. Both views are kept locally so unbind() can detach them, and unbind() may run only
 * once.
 */
package com.telvavex.mkyd.ui.booklist.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;

public class BookFolderSelectActivity_ViewBinding implements Unbinder {
  private BookFolderSelectActivity target;

  private View selectView;

  private View backView;

  @UiThread
  public BookFolderSelectActivity_ViewBinding(BookFolderSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookFolderSelectActivity_ViewBinding(final BookFolderSelectActivity target,
      View source) {
    this.target = target;

    View view;
    // tv_select is both a bound field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_back only triggers a method, so it is found and listened to but never written into the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookFolderSelectActivity target = this.target;
    // A second unbind() throws here instead of failing on the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only tvSelect is an activity field. The two listener views are private to this binding and
    // are cleared next.
    target.tvSelect = null;

    selectView.setOnClickListener(null);
    selectView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

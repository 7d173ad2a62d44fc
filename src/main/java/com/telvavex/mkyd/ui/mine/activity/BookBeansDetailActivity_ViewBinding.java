/*
 * Connects BookBeansDetailActivity's five @BindView fields to views found by id under a root view,
 * cast to each field's type, and clears them in unbind. A required view that is missing raises an
 * error naming the quoted field. unbind nulls its target first, so a second call throws.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.CenterOverStrikingTextView;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;

public class BookBeansDetailActivity_ViewBinding implements Unbinder {
  private BookBeansDetailActivity target;

  @UiThread
  public BookBeansDetailActivity_ViewBinding(BookBeansDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookBeansDetailActivity_ViewBinding(BookBeansDetailActivity target, View source) {
    this.target = target;

    // title_bar and the two CenterOverStrikingTextView fields are cast to the library's own widget
    // types, so the layout must declare those classes.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTotalBeans = Utils.findRequiredViewAsType(source, R.id.tvTotalBeans, "field 'tvTotalBeans'", CenterOverStrikingTextView.class);
    target.tvLeftBeans = Utils.findRequiredViewAsType(source, R.id.tvLeftBeans, "field 'tvLeftBeans'", CenterOverStrikingTextView.class);
    target.llTotalBeans = Utils.findRequiredViewAsType(source, R.id.llTotalBeans, "field 'llTotalBeans'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookBeansDetailActivity target = this.target;
    // After the first unbind, target is null and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.recyclerView = null;
    target.tvTotalBeans = null;
    target.tvLeftBeans = null;
    target.llTotalBeans = null;
  }
}

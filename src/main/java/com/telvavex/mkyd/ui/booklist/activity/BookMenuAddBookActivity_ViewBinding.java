/*
 * Connects BookMenuAddBookActivity to its layout. The constructor fills the title bar, the header
 * container and the recycler fields, and sends clicks on the search row to onViewClicked through a
 * debouncing listener. The one-argument constructor uses the window's decor view as the root to
 * search. unbind nulls the fields and detaches the listener, and it may be called only once.
 */
package com.telvavex.mkyd.ui.booklist.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;

public class BookMenuAddBookActivity_ViewBinding implements Unbinder {
  private BookMenuAddBookActivity target;

  /**
   * The search row has no field on the activity. The view is kept here only so unbind can clear
   * its listener.
   */
  private View viewLlSearch;

  @UiThread
  public BookMenuAddBookActivity_ViewBinding(BookMenuAddBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookMenuAddBookActivity_ViewBinding(final BookMenuAddBookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout change fails fast at bind time.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBarLayout.class);
    target.llMyDesk = Utils.findRequiredViewAsType(source, R.id.llMyDesk, "field 'llMyDesk'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMenuAddBookActivity target = this.target;
    // The target is nulled first, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.llMyDesk = null;
    target.recyclerView = null;

    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
  }
}

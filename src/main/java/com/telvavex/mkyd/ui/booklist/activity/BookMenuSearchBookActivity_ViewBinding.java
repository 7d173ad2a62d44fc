/*
 * Connects BookMenuSearchBookActivity to its layout and routes clicks on the complete, delete and
 * back views to onViewClicked. The clicked view is passed in, so the activity's switch on the view
 * id tells the three apart. The complete and delete views fill both a field and a listener from a
 * single lookup. The back view gets only a listener, and the edit box, recycler and header root
 * are plain fields. Each listener debounces rapid repeat clicks. unbind may run once: it nulls the
 * five fields, then removes the three listeners and drops the kept views.
 */
package com.telvavex.mkyd.ui.booklist.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;

public class BookMenuSearchBookActivity_ViewBinding implements Unbinder {
  private BookMenuSearchBookActivity target;

  /**
   * These three views are kept only so unbind can detach their click listeners.
   */
  private View viewTvComplete;

  private View viewImgDelete;

  private View viewImgBack;

  @UiThread
  public BookMenuSearchBookActivity_ViewBinding(BookMenuSearchBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookMenuSearchBookActivity_ViewBinding(final BookMenuSearchBookActivity target,
      View source) {
    this.target = target;

    View view;
    // One required lookup serves both roles. castView then checks the type before the view is
    // assigned to the field and given a listener.
    view = Utils.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tvComplete, "field 'tvComplete'", TextView.class);
    viewTvComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    viewImgDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRlSearchRoot = Utils.findRequiredViewAsType(source, R.id.rl_search_root, "field 'mRlSearchRoot'", RelativeLayout.class);
    // The back view has no activity field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMenuSearchBookActivity target = this.target;
    // The target is cleared first, so a second unbind call throws here instead of touching the
    // nulled state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComplete = null;
    target.etSearch = null;
    target.imgDelete = null;
    target.recyclerView = null;
    target.mRlSearchRoot = null;

    // Listeners are removed so the views no longer call into the activity after it is unbound.
    viewTvComplete.setOnClickListener(null);
    viewTvComplete = null;
    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}

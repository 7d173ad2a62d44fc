/*
 * Wires a QuickLookDetailActivity to its layout. The constructor finds each required view in
 * source, casts it to the field's type and stores it on the activity. It also gives three views
 * click listeners that all forward to the activity's one onViewClicked, which must tell them apart
 * by the clicked view. unbind reverses this once: it detaches the activity, nulls every bound
 * field and removes the three listeners. Construct after the content view is set; a second unbind
 * throws.
 */
package com.telvavex.mkyd.ui.dynamic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.BookImageView;
import com.dravitro.baselibrary.widget.CustomScrollView;
import com.dravitro.baselibrary.widget.ShadowLayout;
import com.dravitro.baselibrary.widget.TagsTextView;
import com.telvavex.mkyd.R;

public class QuickLookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private QuickLookDetailActivity target;

  /**
   * The three click-target views are kept only so unbind can remove their listeners.
   */
  private View backView;

  private View quickNextView;

  private View bookLayoutView;

  @UiThread
  public QuickLookDetailActivity_ViewBinding(QuickLookDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickLookDetailActivity_ViewBinding(final QuickLookDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error carrying the quoted description if the id is absent
    // or the view has another type.
    target.tvQuickTitle = Utils.findRequiredViewAsType(source, R.id.tv_quick_title, "field 'tvQuickTitle'", TagsTextView.class);
    target.tvQuickDesc = Utils.findRequiredViewAsType(source, R.id.tv_quick_desc, "field 'tvQuickDesc'", TextView.class);
    target.ivBookGauss = Utils.findRequiredViewAsType(source, R.id.iv_book_gauss, "field 'ivBookGauss'", ImageView.class);
    target.ivBookCover = Utils.findRequiredViewAsType(source, R.id.iv_book_cover, "field 'ivBookCover'", BookImageView.class);
    target.layoutShadow = Utils.findRequiredViewAsType(source, R.id.layout_shadow, "field 'layoutShadow'", ShadowLayout.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tvBookAuthor'", TextView.class);
    target.tvBookHot = Utils.findRequiredViewAsType(source, R.id.tv_book_hot, "field 'tvBookHot'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", CustomScrollView.class);
    // Found and cast in two steps because the same view both fills mBackIv and receives a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.iv_back, "field 'mBackIv'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that comes too soon after another, so rapid taps reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mTitleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_quick_next, "field 'tvQuickNext' and method 'onViewClicked'");
    target.tvQuickNext = Utils.castView(view, R.id.tv_quick_next, "field 'tvQuickNext'", TextView.class);
    quickNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlImageRoot = Utils.findRequiredViewAsType(source, R.id.rl_image_root, "field 'rlImageRoot'", RelativeLayout.class);
    // layout_book has no field on the activity; it is looked up only to receive a click listener.
    view = Utils.findRequiredView(source, R.id.layout_book, "method 'onViewClicked'");
    bookLayoutView = view;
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
    QuickLookDetailActivity target = this.target;
    // Reading and clearing target first makes a second call fail here instead of touching nulled
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuickTitle = null;
    target.tvQuickDesc = null;
    target.ivBookGauss = null;
    target.ivBookCover = null;
    target.layoutShadow = null;
    target.tvBookName = null;
    target.tvBookAuthor = null;
    target.tvBookHot = null;
    target.mScrollView = null;
    target.mBackIv = null;
    target.mTitleTv = null;
    target.mTitleLayout = null;
    target.tvQuickNext = null;
    target.rlImageRoot = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    backView.setOnClickListener(null);
    backView = null;
    quickNextView.setOnClickListener(null);
    quickNextView = null;
    bookLayoutView.setOnClickListener(null);
    bookLayoutView = null;
  }
}

/*
 * Connects BookDetailFragment's annotated fields to views found by id under the source view, and
 * routes clicks on R.id.ll_author to viewClick. The constructor fails fast if any view is missing
 * or has the wrong type. unbind nulls every field, detaches the click listener, and refuses a
 * second call. The fragment must not touch those fields after unbind.
 */
package com.dravitro.mochareader.ui.desk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.mochareader.R;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class BookDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private BookDetailFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view2131821592;

  @UiThread
  public BookDetailFragment_ViewBinding(final BookDetailFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found under source or the view is not of the given class; the quoted
    // text names the field in that error.
    target.mExpandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'mExpandableText'", TextView.class);
    target.mExpandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'mExpandCollapse'", ImageButton.class);
    target.mExpandTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'mExpandTextView'", ExpandableTextView.class);
    target.mTvHighestRanking = Utils.findRequiredViewAsType(source, R.id.tv_highest_ranking, "field 'mTvHighestRanking'", TextView.class);
    target.mCvAuthorHead = Utils.findRequiredViewAsType(source, R.id.cv_author_head, "field 'mCvAuthorHead'", CircleImageView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.tv_ranking_info = Utils.findRequiredViewAsType(source, R.id.tv_ranking_info, "field 'tv_ranking_info'", TextView.class);
    target.mRvOtherBook = Utils.findRequiredViewAsType(source, R.id.rv_other_book, "field 'mRvOtherBook'", RecyclerView.class);
    target.tv_production_no = Utils.findRequiredViewAsType(source, R.id.tv_production_no, "field 'tv_production_no'", TextView.class);
    target.mRvOtherBookRead = Utils.findRequiredViewAsType(source, R.id.rv_other_book_read, "field 'mRvOtherBookRead'", RecyclerView.class);
    target.tv_other_read_num = Utils.findRequiredViewAsType(source, R.id.tv_other_read_num, "field 'tv_other_read_num'", TextView.class);
    target.mRvSimilarWorks = Utils.findRequiredViewAsType(source, R.id.rv_similar_works, "field 'mRvSimilarWorks'", RecyclerView.class);
    target.rl__other_read = Utils.findRequiredViewAsType(source, R.id.rl__other_read, "field 'rl__other_read'", RelativeLayout.class);
    target.tv_author_other = Utils.findRequiredViewAsType(source, R.id.tv_author_other, "field 'tv_author_other'", TextView.class);
    target.iv_vip_tag = Utils.findRequiredViewAsType(source, R.id.iv_vip_tag, "field 'iv_vip_tag'", ImageView.class);
    // Required as well: a layout without ll_author fails here and never reaches the listener
    // setup.
    view = Utils.findRequiredView(source, R.id.ll_author, "method 'viewClick'");
    view2131821592 = view;
    // The debouncing listener drops rapid repeat clicks, so viewClick is not run twice for one
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  /**
   * Must run on the UI thread like the constructor; subclasses that override it have to call
   * through.
   */
  @Override
  @CallSuper
  public void unbind() {
    BookDetailFragment target = this.target;
    // A second call finds target already null and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpandableText = null;
    target.mExpandCollapse = null;
    target.mExpandTextView = null;
    target.mTvHighestRanking = null;
    target.mCvAuthorHead = null;
    target.mTvAuthor = null;
    target.tv_ranking_info = null;
    target.mRvOtherBook = null;
    target.tv_production_no = null;
    target.mRvOtherBookRead = null;
    target.tv_other_read_num = null;
    target.mRvSimilarWorks = null;
    target.rl__other_read = null;
    target.tv_author_other = null;
    target.iv_vip_tag = null;

    // Removes the listener so the view no longer holds a path back to the fragment through target.
    view2131821592.setOnClickListener(null);
    view2131821592 = null;
  }
}

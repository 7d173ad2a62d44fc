/*
 * Binds the activity's annotated view fields to views found by id under a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the root.
 * Each lookup throws an exception naming the field when the id is missing or the view has the
 * wrong type. unbind may run once; a second call throws IllegalStateException.
 */
package com.telvavex.mkyd.ui.booklist.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.MongoliaImageView;
import com.telvavex.mkyd.R;

public class BookListRecommendActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; it is set to null on unbind, which is how a repeated unbind is detected.
   */
  private BookListRecommendActivity target;

  @UiThread
  public BookListRecommendActivity_ViewBinding(BookListRecommendActivity target) {
    // The decor view holds the whole window content, so every id is searched across the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookListRecommendActivity_ViewBinding(BookListRecommendActivity target, View source) {
    this.target = target;

    // Fields are filled in order; a failing lookup stops the constructor and leaves the later
    // fields unset.
    target.mTName = Utils.findRequiredViewAsType(source, R.id.t_name, "field 'mTName'", TextView.class);
    target.mTMember = Utils.findRequiredViewAsType(source, R.id.t_member, "field 'mTMember'", TextView.class);
    target.mTBookNumber = Utils.findRequiredViewAsType(source, R.id.t_book_number, "field 'mTBookNumber'", TextView.class);
    target.mRvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'mRvMember'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mRvBook = Utils.findRequiredViewAsType(source, R.id.rv_book, "field 'mRvBook'", RecyclerView.class);
    target.mTNum = Utils.findRequiredViewAsType(source, R.id.t_num, "field 'mTNum'", TextView.class);
    target.mBtnIssue = Utils.findRequiredViewAsType(source, R.id.btn_issue, "field 'mBtnIssue'", Button.class);
    target.mNestedScrollview = Utils.findRequiredViewAsType(source, R.id.nestedScrollview, "field 'mNestedScrollview'", NestedScrollView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", CoordinatorLayout.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mTTitle = Utils.findRequiredViewAsType(source, R.id.t_title, "field 'mTTitle'", TextView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.et_season = Utils.findRequiredViewAsType(source, R.id.et_season, "field 'et_season'", EditText.class);
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", MongoliaImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local variable so the field can be cleared first and the views can still be
    // reached through the local.
    BookListRecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the activity's app bar offset listener, which null-checks mImgBack,
    // mRlTitle and mTTitle, skips its title updates.
    target.mTName = null;
    target.mTMember = null;
    target.mTBookNumber = null;
    target.mRvMember = null;
    target.mToolbar = null;
    target.mAppbarLayout = null;
    target.mIvSearch = null;
    target.mRvBook = null;
    target.mTNum = null;
    target.mBtnIssue = null;
    target.mNestedScrollview = null;
    target.mContainer = null;
    target.mImgBack = null;
    target.mRlBack = null;
    target.mTTitle = null;
    target.mRlTitle = null;
    target.et_season = null;
    target.iv_background = null;
  }
}

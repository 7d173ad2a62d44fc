/*
 * Butter Knife view binding for BookListDetailActivity. The constructor looks up each view by id
 * in a source view and stores it, cast to its declared type, in the matching activity field. The
 * source defaults to the window's decor view. Lookup fails if a required view is missing. unbind
 * nulls the same fields and may run only once.
 */
package com.telvavex.mkyd.ui.booklist.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.MongoliaImageView;
import com.telvavex.mkyd.R;

public class BookListDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; unbind clears it, which marks the binding as used up.
   */
  private BookListDetailActivity target;

  @UiThread
  public BookListDetailActivity_ViewBinding(BookListDetailActivity target) {
    // Uses the whole window decor view as the source, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookListDetailActivity_ViewBinding(BookListDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field description goes into that error message.
    target.mTName = Utils.findRequiredViewAsType(source, R.id.t_name, "field 'mTName'", TextView.class);
    target.mTMember = Utils.findRequiredViewAsType(source, R.id.t_member, "field 'mTMember'", TextView.class);
    target.mTBookNumber = Utils.findRequiredViewAsType(source, R.id.t_book_number, "field 'mTBookNumber'", TextView.class);
    target.mRvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'mRvMember'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mRvBook = Utils.findRequiredViewAsType(source, R.id.rv_book_list, "field 'mRvBook'", RecyclerView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", CoordinatorLayout.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mTTitle = Utils.findRequiredViewAsType(source, R.id.t_title, "field 'mTTitle'", TextView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", MongoliaImageView.class);
    target.rl_share = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    target.img_share = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'img_share'", ImageView.class);
    target.t_desc = Utils.findRequiredViewAsType(source, R.id.t_desc, "field 't_desc'", TextView.class);
    target.btn_recommend = Utils.findRequiredViewAsType(source, R.id.btn_recommend, "field 'btn_recommend'", Button.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookListDetailActivity target = this.target;
    // A second unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read as null; the offset listener in
    // BookListDetailActivity checks for that.
    target.mTName = null;
    target.mTMember = null;
    target.mTBookNumber = null;
    target.mRvMember = null;
    target.mToolbar = null;
    target.mAppbarLayout = null;
    target.mRvBook = null;
    target.mContainer = null;
    target.mImgBack = null;
    target.mRlBack = null;
    target.mTTitle = null;
    target.mRlTitle = null;
    target.iv_background = null;
    target.rl_share = null;
    target.img_share = null;
    target.t_desc = null;
    target.btn_recommend = null;
    target.llEmpty = null;
    target.rl_bottom = null;
  }
}

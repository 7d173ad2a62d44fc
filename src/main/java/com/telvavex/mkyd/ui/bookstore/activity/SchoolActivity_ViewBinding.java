/*
 * Butter Knife binding for SchoolActivity. The constructor finds the eight views by id under a
 * source view and stores each one in the activity's matching field. Each lookup is required, so
 * the layout must contain every id with the right view type, or binding fails. unbind clears the
 * activity reference and then nulls the fields, which makes the activity's scroll listener return
 * early. Calling unbind twice throws.
 */
package com.telvavex.mkyd.ui.bookstore.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SchoolActivity_ViewBinding implements Unbinder {
  private SchoolActivity activity;

  @UiThread
  public SchoolActivity_ViewBinding(SchoolActivity activity) {
    // Binds against the window's decor view, which holds the activity's content once its layout is
    // set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SchoolActivity_ViewBinding(SchoolActivity activity, View source) {
    this.activity = activity;

    activity.mErvNewest = Utils.findRequiredViewAsType(source, R.id.erv_newest, "field 'mErvNewest'", EasyRecyclerView.class);
    activity.mIvSchoolImage = Utils.findRequiredViewAsType(source, R.id.iv_school_image, "field 'mIvSchoolImage'", ImageView.class);
    activity.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    // This is the same view that setupRefresh later finds again by R.id.refreshLayout.
    activity.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    activity.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    activity.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    activity.mTTitleName = Utils.findRequiredViewAsType(source, R.id.t_title_name, "field 'mTTitleName'", TextView.class);
    activity.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SchoolActivity target = activity;
    // The reference is cleared before the fields, so any second call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mErvNewest = null;
    target.mIvSchoolImage = null;
    target.mAppBar = null;
    target.mRefreshLayout = null;
    // Nulling mImgBack, mTTitleName and mRlTitle is what the activity's offset listener tests
    // before it touches the title bar.
    target.mImgBack = null;
    target.mRlBack = null;
    target.mTTitleName = null;
    target.mRlTitle = null;
  }
}

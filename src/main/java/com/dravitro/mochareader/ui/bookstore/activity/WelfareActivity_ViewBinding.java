/*
 * Binds eight view fields of a WelfareActivity to views looked up by id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument form searches whatever root it is given. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws if the id is absent or the view has another type.
 * unbind may run only once per binding.
 */
package com.dravitro.mochareader.ui.bookstore.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.mochareader.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 福利中心
 */
public class WelfareActivity_ViewBinding implements Unbinder {
    private WelfareActivity target;

    @UiThread
    public WelfareActivity_ViewBinding(WelfareActivity target) {
        // The decor view is the search root, so the activity's content must already be set before
        // this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelfareActivity_ViewBinding(WelfareActivity target, View source) {
        this.target = target;

        // The field name in each message lets a failed lookup report which field had no matching
        // view.
        target.mErvNewest = Utils.findRequiredViewAsType(source, R.id.erv_newest, "field 'mErvNewest'", EasyRecyclerView.class);
        target.mIvSchoolImage = Utils.findRequiredViewAsType(source, R.id.iv_school_image, "field 'mIvSchoolImage'", ImageView.class);
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
        target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        target.mTTitleName = Utils.findRequiredViewAsType(source, R.id.t_title_name, "field 'mTTitleName'", TextView.class);
        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WelfareActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call hit the check above.
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mErvNewest = null;
        target.mIvSchoolImage = null;
        target.mAppBar = null;
        target.mRefreshLayout = null;
        target.mImgBack = null;
        target.mRlBack = null;
        target.mTTitleName = null;
        target.mRlTitle = null;
    }
}

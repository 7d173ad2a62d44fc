/*
 * Binds DownloadRecordActivity's four views, found by id under the window's decor view, into its
 * fields. It also routes clicks on the back arrow to backClick. unbind nulls those fields and
 * removes the listener, and it may run only once.
 */
package com.telvavex.mkyd.ui.desk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class DownloadRecordActivity_ViewBinding implements Unbinder{

    private DownloadRecordActivity target;
    private View backView;

    @UiThread
    public DownloadRecordActivity_ViewBinding(DownloadRecordActivity activity){
        this(activity,activity.getWindow().getDecorView());
    }

    @UiThread
    public DownloadRecordActivity_ViewBinding(final DownloadRecordActivity target, View source){
        this.target = target;
        target.rl_root = Utils.findRequiredViewAsType(source,R.id.rl_root,"field 'rl_root'",RelativeLayout.class);
        // iv_back is both a field and a click target, so it is found once and then cast to
        // ImageView. A missing id or a different type throws.
        View view = Utils.findRequiredView(source,R.id.iv_back,"field 'mIvBack' and method 'backClick'");
        target.mIvBack = Utils.castView(view,R.id.iv_back,"field 'mIvBack'",ImageView.class);
        backView = view;
        // Rapid repeated taps are filtered, so backClick runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backClick();
            }
        });
        target.mTabDownload = Utils.findRequiredViewAsType(source,R.id.tab_download,"field 'mTabDownload'",FixedIndicatorView.class);
        target.mDownloadViewPager = Utils.findRequiredViewAsType(source,R.id.download_view_pager,"field 'mDownloadViewPager'",ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind(){
        DownloadRecordActivity target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rl_root = null;
        target.mIvBack = null;
        target.mTabDownload = null;
        target.mDownloadViewPager = null;
        // Detaching the listener drops its reference to the activity.
        backView.setOnClickListener(null);
        backView = null;

    }

}

/*
 * Connects a download-chapter screen's views to fields on its activity and routes taps on the
 * download button to the activity's handler. The constructor looks up each required view under a
 * root view and assigns it, and it keeps the button so its listener can be removed later. unbind
 * reverses this by nulling every bound field, and it may be called only once per binding.
 */
package com.telvavex.mkyd.ui.desk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.telvavex.mkyd.R;

/**
 * Binds the views and click targets of DownloadChooseActivity.
 */
public class DownloadChooseActivity_ViewBinding implements Unbinder {
    private DownloadChooseActivity target;
    /**
     * Holds the button's raw view so unbind can remove the click listener, which captures the
     * activity.
     */
    private View viewBtnFreeDownload;

    @UiThread
    public DownloadChooseActivity_ViewBinding(DownloadChooseActivity target) {
        // Searches the whole activity window by using its decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownloadChooseActivity_ViewBinding(final DownloadChooseActivity target, View source) {
        this.target = target;
        View view;
        // Butter Knife's required lookups throw if the id is absent or the view has another type,
        // so a layout mismatch fails here.
        target.mElvChapter = Utils.findRequiredViewAsType(source, R.id.elv_chapter, "field 'mElvChapter'", ExpandableListView.class);
        target.mLlFreeDownload = Utils.findRequiredViewAsType(source, R.id.ll_free_download, "field 'mLlFreeDownload'", LinearLayout.class);
        target.mTvChooseedChapter = Utils.findRequiredViewAsType(source, R.id.tv_chooseed_chapter_, "field 'mTvChooseedChapter'", TextView.class);
        // Looks up the raw view once because it is used both for the field and for the click
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_free_download, "field 'mBtnFreeDownload' and method 'onDownloadClick'");
        target.mBtnFreeDownload = Utils.castView(view, R.id.btn_free_download, "field 'mBtnFreeDownload'", Button.class);
        viewBtnFreeDownload = view;
        // The debouncing listener suppresses rapid repeat taps, so a double tap does not start two
        // downloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDownloadClick(p0);
            }
        });
        target.tvVipNotEnoughTips = Utils.findRequiredViewAsType(source, R.id.tvVipTipsNotEnough, "field 'tvVipNotEnoughTips'", TextView.class);
        target.tvVipTipsEnough = Utils.findRequiredViewAsType(source, R.id.tvVipTipsEnough, "field 'tvVipTipsEnough'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadChooseActivity target = this.target;
        // A second unbind throws, because the target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mElvChapter = null;
        target.mLlFreeDownload = null;
        target.mTvChooseedChapter = null;
        target.mBtnFreeDownload = null;
        target.tvVipNotEnoughTips = null;
        target.tvVipTipsEnough = null;
        // Removing the listener stops the button from keeping the destroyed activity reachable.
        viewBtnFreeDownload.setOnClickListener(null);
        viewBtnFreeDownload = null;
    }
}

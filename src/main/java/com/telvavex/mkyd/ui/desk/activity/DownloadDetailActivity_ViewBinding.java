/*
 * Binds DownloadDetailActivity's views and click handlers. The constructor looks up each id under
 * the source view, stores typed views into the activity's fields and attaches debouncing click
 * listeners that call the activity's methods. unbind reverses this exactly once. The views must
 * already be inflated when the constructor runs, and the four clickable views are kept so their
 * listeners can be detached.
 */
package com.telvavex.mkyd.ui.desk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;
import com.telvavex.mkyd.widget.TitleView;

public class DownloadDetailActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private DownloadDetailActivity target;
    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View batchDeleteView;
    private View backView;
    private View cancelView;
    private View deleteView;

    @UiThread
    public DownloadDetailActivity_ViewBinding(DownloadDetailActivity activity){
        // Uses the window's decor view as the root, so every id is searched across the whole
        // window. The content view must already be set.
        this(activity,activity.getWindow().getDecorView());
    }

    @UiThread
    public DownloadDetailActivity_ViewBinding(final DownloadDetailActivity target, View source){
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted text names the field in that error.
        target.mTitleDownload = Utils.findRequiredViewAsType(source,R.id.title_download,"field 'mTitleDownload'",TitleView.class);
        target.mRvDownloadDetail = Utils.findRequiredViewAsType(source,R.id.rv_download_detail,"field 'mRvDownloadDetail'",RecyclerView.class);
        target.mIvCheck = Utils.findRequiredViewAsType(source,R.id.iv_check,"field 'mIvCheck'",CheckBox.class);
        target.mTvBookName = Utils.findRequiredViewAsType(source,R.id.tv_book_name,"field 'mTvBookName'",TextView.class);
        target.mTvBatchDelete = Utils.findRequiredViewAsType(source,R.id.tv_batch_delete,"field 'mTvBatchDelete'",TextView.class);
        // ll_batch_delete is both a field and a click target, so it is looked up once and then
        // cast. The description names both uses.
        View view = Utils.findRequiredView(source,R.id.ll_batch_delete,"field 'mLlBatchDelete' and method 'onBatchDeleteClick'");
        target.mLlBatchDelete = Utils.castView(view,R.id.ll_batch_delete,"field 'mLlBatchDelete'",LinearLayout.class);
        batchDeleteView = view;
        // The debouncing listener filters rapid repeated clicks, so a fast double tap calls
        // onBatchDeleteClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBatchDeleteClick();
            }
        });
        target.mLlBottom = Utils.findRequiredViewAsType(source,R.id.ll_bottom,"field 'mLlBottom'",LinearLayout.class);
        // img_back has no field in the activity. It is found only to attach the back handler.
        view = Utils.findRequiredView(source,R.id.img_back,"method 'backClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backClick();
            }
        });
        // ll_cancel and ll_delete both call onBottomClick with the clicked view, and that method
        // tells them apart by id.
        view = Utils.findRequiredView(source,R.id.ll_cancel,"method 'onBottomClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBottomClick(view);
            }
        });
        view = Utils.findRequiredView(source,R.id.ll_delete,"method 'onBottomClick'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBottomClick(view);
            }
        });

    }
    @Override
    @CallSuper
    public void unbind(){
        DownloadDetailActivity target = this.target;
        // A second unbind throws rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTitleDownload = null;
        target.mRvDownloadDetail = null;
        target.mIvCheck = null;
        target.mTvBookName = null;
        target.mTvBatchDelete = null;
        target.mLlBatchDelete = null;
        target.mLlBottom = null;
        // Removing the listeners drops the inner classes' references to the activity.
        batchDeleteView.setOnClickListener(null);
        batchDeleteView = null;
        backView.setOnClickListener(null);
        backView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;

    }

}

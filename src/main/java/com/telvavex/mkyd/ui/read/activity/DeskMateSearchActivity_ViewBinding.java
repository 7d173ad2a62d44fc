/*
 * Looks up the search screen's views in the given root, stores them in the activity's fields and
 * sends taps on the cancel text and the delete icon to the activity's handlers. unbind undoes this
 * and may run only once.
 */
package com.telvavex.mkyd.ui.read.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.telvavex.mkyd.R;

/**
 * Binds the views and click targets of DeskMateSearchActivity.
 */
public class DeskMateSearchActivity_ViewBinding implements Unbinder {
    private DeskMateSearchActivity target;
    private View viewTvSearchCancel;
    private View viewImgDelete;

    /**
     * Uses the window's decor view, so the activity's whole content is searched and its layout
     * must already be set.
     */
    @UiThread
    public DeskMateSearchActivity_ViewBinding(DeskMateSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeskMateSearchActivity_ViewBinding(final DeskMateSearchActivity target, View source) {
        this.target = target;
        View view;
        // A required view that is missing or of another type throws at once, with the quoted field
        // name in the message.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'mTvSearchCancel' and method 'onTvCancelClick'");
        target.mTvSearchCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'mTvSearchCancel'", TextView.class);
        // Kept here because unbind nulls the activity's field before it removes the listener.
        viewTvSearchCancel = view;
        // The debouncing listener drops a click that arrives right after another, so a double tap
        // calls onTvCancelClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvCancelClick();
            }
        });
        target.mRlSearchRoot = Utils.findRequiredViewAsType(source, R.id.rl_search_root, "field 'mRlSearchRoot'", RelativeLayout.class);
        target.mErvSearch = Utils.findRequiredViewAsType(source, R.id.erv_search, "field 'mErvSearch'", EasyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onSearchDelete'");
        target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        viewImgDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchDelete();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeskMateSearchActivity target = this.target;
        // A second call finds the target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mEtSearch = null;
        target.mTvSearchCancel = null;
        target.mRlSearchRoot = null;
        target.mErvSearch = null;
        target.imgDelete = null;
        // Removing the listeners stops the views from holding the anonymous classes, which keep a
        // reference to the activity.
        viewTvSearchCancel.setOnClickListener(null);
        viewTvSearchCancel = null;
        viewImgDelete.setOnClickListener(null);
        viewImgDelete = null;
    }
}

/*
 * Binds HistoryActivity's title and list views from the window into its fields and routes
 * back-arrow clicks to backClick. unbind nulls those fields, detaches the listener and throws if
 * called again.
 */
package com.telvavex.mkyd.ui.desk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;
import com.telvavex.mkyd.widget.TitleView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class HistoryActivity_ViewBinding implements Unbinder{

    private HistoryActivity target;
    private View backView;

    @UiThread
    public HistoryActivity_ViewBinding(HistoryActivity activity){
        this(activity,activity.getWindow().getDecorView());
    }

    @UiThread
    public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has another type. The quoted text
        // names the field in the error.
        target.mTitleHistory = Utils.findRequiredViewAsType(source,R.id.title_history,"field 'mTitleHistory'",TitleView.class);
        target.mErvHistory = Utils.findRequiredViewAsType(source,R.id.erv_history,"field 'mErvHistory'",EasyRecyclerView.class);
        // img_back has no field in the activity. It is found only for its click handler.
        View view = Utils.findRequiredView(source,R.id.img_back,"method 'backClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind(){
        HistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTitleHistory = null;
        target.mErvHistory = null;
        // Removing the listener drops its reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }

}

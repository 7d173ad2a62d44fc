/*
 * ButterKnife binding that finds the activity's views by id, assigns them to its fields, and
 * clears them again on unbind. The one-argument constructor binds from the window's decor view, so
 * it must run after the activity's content view is set.
 */
package com.telvavex.mkyd.ui.dynamic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvavex.mkyd.R;

/**
 * Binds the views and click targets of DynamicTopicSelectListActivity.
 */
public class DynamicTopicSelectListActivity_ViewBinding implements Unbinder {
    private DynamicTopicSelectListActivity target;

    @UiThread
    public DynamicTopicSelectListActivity_ViewBinding(DynamicTopicSelectListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicTopicSelectListActivity_ViewBinding(final DynamicTopicSelectListActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is absent from the layout, so a layout change
        // that drops either view fails at bind time rather than later.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicTopicSelectListActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws. Nulling the fields drops
        // the activity's references to the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerview = null;
        target.refreshLayout = null;
    }
}

/*
 * Connects CircleSquareActivity's five view fields to the views with matching ids under a root
 * view, and sets them back to null on unbind. The binding keeps the activity in its own field, and
 * that field both marks it as live and guards against a second unbind.
 */
package com.telvavex.mkyd.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvavex.mkyd.R;

/**
 * Binds the five fields by id. There are no click handlers, so unbind() only clears fields.
 */
public class CircleSquareActivity_ViewBinding implements Unbinder {
    private CircleSquareActivity target;

    @UiThread
    public CircleSquareActivity_ViewBinding(CircleSquareActivity target) {
        // With no root given, the search starts at the window's decor view, which holds the whole
        // activity layout, so the binding must be made after the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CircleSquareActivity_ViewBinding(CircleSquareActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // another type, so a layout change shows up when the screen opens.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
        target.rvTags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rvTags'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvCreateClub = Utils.findRequiredViewAsType(source, R.id.tv_create_club, "field 'tvCreateClub'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CircleSquareActivity target = this.target;
        // A second unbind throws because the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.rvTags = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.tvCreateClub = null;
    }
}

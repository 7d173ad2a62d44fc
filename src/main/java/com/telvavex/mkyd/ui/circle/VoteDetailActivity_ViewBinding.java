/*
 * Looks up the vote detail screen's views inside a source view and assigns them to the activity's
 * fields. It also attaches click listeners to the two clickable text views, and unbind reverses
 * every step. Each lookup is required, so a layout lacking any of these ids, or holding a view of
 * the wrong type, fails while the binding is being built rather than later, when the field is
 * used. Both click listeners call the same activity method, which receives the clicked view.
 */
package com.telvavex.mkyd.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dravitro.baselibrary.widget.MainScrollView;
import com.dravitro.baselibrary.widget.ShadowLayout;
import com.dravitro.baselibrary.widget.TitleBarLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;

/**
 * Binds the eleven fields by id; t_finish and t_show go to onViewClicked.
 */
public class VoteDetailActivity_ViewBinding implements Unbinder {
    private VoteDetailActivity target;
    /**
     * The two clickable views are kept here as well as in the activity's fields. unbind can then
     * remove their listeners after it has already nulled the activity's fields.
     */
    private View viewtfinish;
    private View viewtshow;

    @UiThread
    public VoteDetailActivity_ViewBinding(VoteDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoteDetailActivity_ViewBinding(final VoteDetailActivity target, View source) {
        this.target = target;

        // One local variable is reused for both clickable views; each one is copied into its own
        // field before the variable is reassigned.
        View view;
        target.tTime = Utils.findRequiredViewAsType(source, R.id.t_time, "field 'tTime'", TextView.class);
        target.tTitle = Utils.findRequiredViewAsType(source, R.id.t_title, "field 'tTitle'", TextView.class);
        target.tContent = Utils.findRequiredViewAsType(source, R.id.t_content, "field 'tContent'", TextView.class);
        target.recyclerOption = Utils.findRequiredViewAsType(source, R.id.recycler_option, "field 'recyclerOption'", RecyclerView.class);
        // The view is found first and cast afterwards, so a missing id reports both the field and
        // the method, while a wrong type reports only the field.
        view = Utils.findRequiredView(source, R.id.t_finish, "field 'tFinish' and method 'onViewClicked'");
        target.tFinish = Utils.castView(view, R.id.t_finish, "field 'tFinish'", TextView.class);
        viewtfinish = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
        // run again, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners pass the clicked view to the same onViewClicked, so that method
                // must tell t_finish and t_show apart by the view it receives.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.t_show, "field 'tShow' and method 'onViewClicked'");
        target.tShow = Utils.castView(view, R.id.t_show, "field 'tShow'", TextView.class);
        viewtshow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llShowRoot = Utils.findRequiredViewAsType(source, R.id.ll_show_root, "field 'llShowRoot'", LinearLayout.class);
        target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", ShadowLayout.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", MainScrollView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
        target.llEmptyRoot = Utils.findRequiredViewAsType(source, R.id.ll_empty_root, "field 'llEmptyRoot'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VoteDetailActivity target = this.target;
        // A second unbind throws instead of failing on fields that have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tTime = null;
        target.tTitle = null;
        target.tContent = null;
        target.recyclerOption = null;
        target.tFinish = null;
        target.tShow = null;
        target.llShowRoot = null;
        target.shadow = null;
        target.scroll = null;
        target.titleBar = null;
        target.llEmptyRoot = null;
        // The listeners are anonymous classes that hold target, so removing them stops the views
        // from keeping the activity reachable after unbind.
        viewtfinish.setOnClickListener(null);
        viewtfinish = null;
        viewtshow.setOnClickListener(null);
        viewtshow = null;
    }
}

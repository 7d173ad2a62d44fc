/*
 * Binds the DeleteRecommendAndMemberActivity layout. It finds the views by id, stores them in the
 * activity's fields, and routes clicks on the type text and the delete button to the activity's
 * onViewClicked. The two clickable views are also kept in this class so unbind can remove their
 * listeners after clearing the fields. Binding must happen on the UI thread after the layout is
 * set, and unbind may run only once.
 */
package com.telvavex.mkyd.ui.readingparty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;

/**
 * Binds the views and click targets of DeleteRecommendAndMemberActivity.
 */
public class DeleteRecommendAndMemberActivity_ViewBinding implements Unbinder {
    private DeleteRecommendAndMemberActivity target;
    /**
     * Kept apart from the target's fields so the listener can still be removed after those fields
     * are nulled.
     */
    private View viewTType;
    private View viewBtnDelete;

    @UiThread
    public DeleteRecommendAndMemberActivity_ViewBinding(DeleteRecommendAndMemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeleteRecommendAndMemberActivity_ViewBinding(final DeleteRecommendAndMemberActivity target, View source) {
        this.target = target;
        View view;
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBarLayout.class);
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        // The untyped lookup is used because the same view is needed both as a plain View for the
        // listener and, after the cast, as tType.
        view = Utils.findRequiredView(source, R.id.t_type, "field 'tType' and method 'onViewClicked'");
        target.tType = Utils.castView(view, R.id.t_type, "field 'tType'", TextView.class);
        viewTType = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both views share onViewClicked, and the activity tells them apart by the view it
                // receives.
                target.onViewClicked(p0);
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tNum = Utils.findRequiredViewAsType(source, R.id.t_num, "field 'tNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
        viewBtnDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeleteRecommendAndMemberActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title_bar = null;
        target.ll_root = null;
        target.ll_bottom = null;
        target.tType = null;
        target.etContent = null;
        target.tNum = null;
        target.btnDelete = null;
        // Removing the listeners stops the views from holding the anonymous classes, which
        // reference the activity.
        viewTType.setOnClickListener(null);
        viewTType = null;
        viewBtnDelete.setOnClickListener(null);
        viewBtnDelete = null;
    }
}

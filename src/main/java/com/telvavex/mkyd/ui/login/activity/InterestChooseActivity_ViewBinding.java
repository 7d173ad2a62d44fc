/*
 * Looks up the interest-choice screen's views and stores them in fields of InterestChooseActivity,
 * then routes clicks on the next button to its onNextClick. Views are resolved by id from a root
 * view through ButterKnife's Utils helpers, which fail when a required view is missing or has the
 * wrong type. The binding keeps the target and the button view so that unbind can clear every
 * bound field and detach the listener. unbind works once: a second call throws.
 */
package com.telvavex.mkyd.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.ShadowLayout;
import com.telvavex.mkyd.R;

public class InterestChooseActivity_ViewBinding implements Unbinder
{
    private InterestChooseActivity target;

    private View btnNextView;

    @UiThread
    public InterestChooseActivity_ViewBinding(InterestChooseActivity target)
    {
        // Uses the window's decor view as the root, so ids anywhere in the activity's hierarchy
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InterestChooseActivity_ViewBinding(final InterestChooseActivity target, View source)
    {
        this.target = target;

        View view;
        target.mLlAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
        target.ll_add2 = Utils.findRequiredViewAsType(source, R.id.ll_add2, "field 'll_add2'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onNextClick'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        // Kept only so unbind can remove the listener from this exact view after the target's
        // fields are nulled.
        btnNextView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps
        // do not call onNextClick repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onNextClick();
            }
        });
        target.tv_interest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tv_interest'", TextView.class);
        target.tv_read_book = Utils.findRequiredViewAsType(source, R.id.tv_read_book, "field 'tv_read_book'", TextView.class);
        target.shadow_add = Utils.findRequiredViewAsType(source, R.id.shadow_add, "field 'shadow_add'", ShadowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        InterestChooseActivity target = this.target;
        // Nulling target below makes this check reject a second unbind.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.mLlAdd = null;
        target.ll_add2 = null;
        target.mBtnNext = null;
        target.tv_interest = null;
        target.tv_read_book = null;
        target.shadow_add = null;

        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}

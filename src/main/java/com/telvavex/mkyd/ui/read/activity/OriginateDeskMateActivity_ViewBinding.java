/*
 * Attaches the activity's annotated fields to views found under a root view and wires three click
 * handlers, then undoes all of it in unbind. The single-argument constructor uses the window's
 * decor view as that root. Each lookup throws, naming the field or method, if the id is missing or
 * the view has the wrong type. Clicks go through DebouncingOnClickListener, so a second tap that
 * arrives before the debounce resets is ignored.
 */
package com.telvavex.mkyd.ui.read.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;
import com.telvavex.mkyd.widget.TitleView;

public class OriginateDeskMateActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks that bindings were already cleared.
     */
    private OriginateDeskMateActivity target;

    /**
     * Kept so unbind can remove the back-button listener.
     */
    private View backView;

    /**
     * Kept so unbind can remove the submit-button listener.
     */
    private View bottomOriginateDeskmateView;

    /**
     * Kept so unbind can remove the help-icon listener.
     */
    private View helpView;

    @UiThread
    public OriginateDeskMateActivity_ViewBinding(OriginateDeskMateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OriginateDeskMateActivity_ViewBinding(final OriginateDeskMateActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a click handler, or a click handler
        // only.
        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleView.class);
        target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
        target.mIvCovering = Utils.findRequiredViewAsType(source, R.id.iv_covering, "field 'mIvCovering'", ImageView.class);
        target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mTvBookName'", TextView.class);
        target.mTvPresentCost = Utils.findRequiredViewAsType(source, R.id.tv_present_cost, "field 'mTvPresentCost'", TextView.class);
        target.mTvMinCost = Utils.findRequiredViewAsType(source, R.id.tv_min_cost, "field 'mTvMinCost'", TextView.class);
        target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
        target.mTvBookDesc = Utils.findRequiredViewAsType(source, R.id.tv_book_desc, "field 'mTvBookDesc'", TextView.class);
        target.mCbAa = Utils.findRequiredViewAsType(source, R.id.cb_aa, "field 'mCbAa'", CheckBox.class);
        target.mCbMyTreat = Utils.findRequiredViewAsType(source, R.id.cb_my_treat, "field 'mCbMyTreat'", CheckBox.class);
        target.mCbPublic = Utils.findRequiredViewAsType(source, R.id.cb_public, "field 'mCbPublic'", CheckBox.class);
        target.mCbPrivate = Utils.findRequiredViewAsType(source, R.id.cb_private, "field 'mCbPrivate'", CheckBox.class);
        target.mEtInformation = Utils.findRequiredViewAsType(source, R.id.et_information, "field 'mEtInformation'", EditText.class);
        target.mTNum = Utils.findRequiredViewAsType(source, R.id.t_num, "field 'mTNum'", TextView.class);
        target.mRvHotBook = Utils.findRequiredViewAsType(source, R.id.rv_hot_book, "field 'mRvHotBook'", RecyclerView.class);
        // This view backs both the field and the click method, so it is found first, then cast and
        // stored separately.
        view = Utils.findRequiredView(source, R.id.bottom_originate_deskmate, "field 'mBottomOriginateDeskmate' and method 'onOriginateDeskMateClick'");
        // The cast checks the view is a TextView and otherwise throws, naming the field.
        target.mBottomOriginateDeskmate = Utils.castView(view, R.id.bottom_originate_deskmate, "field 'mBottomOriginateDeskmate'", TextView.class);
        bottomOriginateDeskmateView = view;
        // The submit tap reaches onOriginateDeskMateClick, which validates the declaration before
        // calling the presenter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOriginateDeskMateClick();
            }
        });
        target.mLlHotBook = Utils.findRequiredViewAsType(source, R.id.ll_hot_book, "field 'mLlHotBook'", LinearLayout.class);
        target.mLlBookDetail = Utils.findRequiredViewAsType(source, R.id.ll_book_detail, "field 'mLlBookDetail'", LinearLayout.class);
        target.initiate_desk_ll_sub_book = Utils.findRequiredViewAsType(source, R.id.initiate_desk_ll_sub_book, "field 'initiate_desk_ll_sub_book'", LinearLayout.class);
        target.initiate_desk_rv_sub_book = Utils.findRequiredViewAsType(source, R.id.initiate_desk_rv_sub_book, "field 'initiate_desk_rv_sub_book'", RecyclerView.class);
        // The back and help views have no fields; they are looked up only to attach their click
        // methods.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'backClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_info, "method 'onHelpClick'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHelpClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OriginateDeskMateActivity target = this.target;
        // Calling unbind a second time throws instead of failing silently on the cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so that any later unbind call hits the check above.
        this.target = null;

        // Nulling every bound field means code that runs after unbind fails fast on these views.
        target.titleBar = null;
        target.mLlSearch = null;
        target.mIvCovering = null;
        target.mTvBookName = null;
        target.mTvPresentCost = null;
        target.mTvMinCost = null;
        target.mTvAuthor = null;
        target.mTvBookDesc = null;
        target.mCbAa = null;
        target.mCbMyTreat = null;
        target.mCbPublic = null;
        target.mCbPrivate = null;
        target.mEtInformation = null;
        target.mTNum = null;
        target.mRvHotBook = null;
        target.mBottomOriginateDeskmate = null;
        target.mLlHotBook = null;
        target.mLlBookDetail = null;
        target.initiate_desk_ll_sub_book = null;
        target.initiate_desk_rv_sub_book = null;

        // Removing the listeners drops the anonymous handlers that hold the activity, so these
        // views no longer keep it reachable.
        bottomOriginateDeskmateView.setOnClickListener(null);
        bottomOriginateDeskmateView = null;
        backView.setOnClickListener(null);
        backView = null;
        helpView.setOnClickListener(null);
        helpView = null;
    }
}

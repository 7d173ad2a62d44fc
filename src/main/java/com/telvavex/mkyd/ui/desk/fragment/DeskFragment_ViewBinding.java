/*
 * Binds DeskFragment's eight view fields to views in the given root by id, and clears them on
 * unbind. Each lookup is required, so a missing id or a wrong view type fails at bind time, with
 * the quoted field name in the error. unbind works once: it drops target first, and a second call
 * throws IllegalStateException.
 */
package com.telvavex.mkyd.ui.desk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.telvavex.mkyd.R;

public class DeskFragment_ViewBinding implements Unbinder {
    private DeskFragment target;

    @UiThread
    public DeskFragment_ViewBinding(DeskFragment target, View source) {
        // Kept so unbind can reach the same fields later.
        this.target = target;

        target.mLlTitleRoot = Utils.findRequiredViewAsType(source, R.id.ll_title_root, "field 'mLlTitleRoot'", LinearLayout.class);
        target.mTvReadTime = Utils.findRequiredViewAsType(source, R.id.tv_read_time, "field 'mTvReadTime'", BoldTypeFaceNumberTextView.class);
        target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        target.mIvMessageRead = Utils.findRequiredViewAsType(source, R.id.iv_message_all_read, "field 'mIvMessageRead'", ImageView.class);
        target.mIvThemeChange = Utils.findRequiredViewAsType(source, R.id.iv_theme_change, "field 'mIvThemeChange'", ImageView.class);
        target.mIvDeskMore = Utils.findRequiredViewAsType(source, R.id.iv_desk_more, "field 'mIvDeskMore'", ImageView.class);
        target.mRvDesk = Utils.findRequiredViewAsType(source, R.id.rv_desk, "field 'mRvDesk'", RecyclerView.class);
        target.rl_center = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rl_center'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeskFragment target = this.target;
        // Makes unbind single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after unbind.
        target.mLlTitleRoot = null;
        target.mTvReadTime = null;
        target.mIvSearch = null;
        target.mIvMessageRead = null;
        target.mIvThemeChange = null;
        target.mIvDeskMore = null;
        target.mRvDesk = null;
        target.rl_center = null;
    }
}

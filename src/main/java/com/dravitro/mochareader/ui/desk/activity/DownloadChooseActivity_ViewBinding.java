package com.dravitro.mochareader.ui.desk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.mochareader.R;
import com.dravitro.mochareader.widget.TitleView;

public class DownloadChooseActivity_ViewBinding implements Unbinder {
    private DownloadChooseActivity target;
    private View viewIvInfo;
    private View viewTvChargeOtherAmount;
    private View viewLlKeyBuy;
    private View viewBtnFreeDownload;
    private View viewTvBuyAndDownload;
    private View viewImgBack;

    @UiThread
    public DownloadChooseActivity_ViewBinding(DownloadChooseActivity target) {
        // Uses the window's decor view as the root, so all ids must exist in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownloadChooseActivity_ViewBinding(final DownloadChooseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw if an id is absent or of another type.
        // A layout missing any listed view fails at bind time.
        target.title_filter = Utils.findRequiredViewAsType(source, R.id.title_filter, "field 'title_filter'", TitleView.class);
        view = Utils.findRequiredView(source, R.id.iv_info, "field 'mIvFilter' and method 'onFilterClick'");
        target.mIvFilter = Utils.castView(view, R.id.iv_info, "field 'mIvFilter'", ImageView.class);
        viewIvInfo = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one
        // tap cannot start a handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFilterClick();
            }
        });
        target.mElvChapter = Utils.findRequiredViewAsType(source, R.id.elv_chapter, "field 'mElvChapter'", ExpandableListView.class);
        // tv_charge_other_amount, ll_key_buy, tv_buy_and_download and btn_free_download all share
        // onDownloadClick, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.tv_charge_other_amount, "field 'mTvChargeOtherAmount' and method 'onDownloadClick'");
        target.mTvChargeOtherAmount = Utils.castView(view, R.id.tv_charge_other_amount, "field 'mTvChargeOtherAmount'", TextView.class);
        viewTvChargeOtherAmount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDownloadClick(v);
            }
        });
        target.mTvBalanceInfo = Utils.findRequiredViewAsType(source, R.id.tv_balance_info, "field 'mTvBalanceInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_key_buy, "field 'mLlKeyBuy' and method 'onDownloadClick'");
        target.mLlKeyBuy = Utils.castView(view, R.id.ll_key_buy, "field 'mLlKeyBuy'", LinearLayout.class);
        viewLlKeyBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDownloadClick(v);
            }
        });
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvBalancePrice = Utils.findRequiredViewAsType(source, R.id.tv_balance_price, "field 'mTvBalancePrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_buy_and_download, "field 'mTvBuyAndDownload' and method 'onDownloadClick'");
        target.mTvBuyAndDownload = Utils.castView(view, R.id.tv_buy_and_download, "field 'mTvBuyAndDownload'", TextView.class);
        viewTvBuyAndDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDownloadClick(v);
            }
        });
        target.mLlBalanceNotEnough = Utils.findRequiredViewAsType(source, R.id.ll_balance_not_enough, "field 'mLlBalanceNotEnough'", LinearLayout.class);
        target.mLlBalanceEnough = Utils.findRequiredViewAsType(source, R.id.ll_balance_enough, "field 'mLlBalanceEnough'", LinearLayout.class);
        target.tv_chooseed_chapter = Utils.findRequiredViewAsType(source, R.id.tv_chooseed_chapter, "field 'tv_chooseed_chapter'", TextView.class);
        target.mTvChooseedChapter = Utils.findRequiredViewAsType(source, R.id.tv_chooseed_chapter_, "field 'mTvChooseedChapter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_free_download, "field 'mBtnFreeDownload' and method 'onDownloadClick'");
        target.mBtnFreeDownload = Utils.castView(view, R.id.btn_free_download, "field 'mBtnFreeDownload'", Button.class);
        viewBtnFreeDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDownloadClick(v);
            }
        });
        target.mLlFreeDownload = Utils.findRequiredViewAsType(source, R.id.ll_free_download, "field 'mLlFreeDownload'", LinearLayout.class);
        target.tv_enough_price = Utils.findRequiredViewAsType(source, R.id.tv_enough_price, "field 'tv_enough_price'", TextView.class);
        target.tv_balance_enough_price = Utils.findRequiredViewAsType(source, R.id.tv_balance_enough_price, "field 'tv_balance_enough_price'", TextView.class);
        target.tv_chooseed_enough_chapter = Utils.findRequiredViewAsType(source, R.id.tv_chooseed_enough_chapter, "field 'tv_chooseed_enough_chapter'", TextView.class);
        // img_back has no field, only a click method, so only its view is kept for unbinding.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'backClick'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadChooseActivity target = this.target;
        // Unbinding twice throws. target is nulled first so a second call is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_filter = null;
        target.mIvFilter = null;
        target.mElvChapter = null;
        target.mTvChargeOtherAmount = null;
        target.mTvBalanceInfo = null;
        target.mLlKeyBuy = null;
        target.mTvPrice = null;
        target.mTvBalancePrice = null;
        target.mTvBuyAndDownload = null;
        target.mLlBalanceNotEnough = null;
        target.mLlBalanceEnough = null;
        target.tv_chooseed_chapter = null;
        target.mTvChooseedChapter = null;
        target.mBtnFreeDownload = null;
        target.mLlFreeDownload = null;
        target.tv_enough_price = null;
        target.tv_balance_enough_price = null;
        target.tv_chooseed_enough_chapter = null;

        // Detaches listeners so the views no longer hold the activity. The stored views must be
        // non-null here, which holds only once, after construction.
        viewIvInfo.setOnClickListener(null);
        viewIvInfo = null;
        viewTvChargeOtherAmount.setOnClickListener(null);
        viewTvChargeOtherAmount = null;
        viewLlKeyBuy.setOnClickListener(null);
        viewLlKeyBuy = null;
        viewTvBuyAndDownload.setOnClickListener(null);
        viewTvBuyAndDownload = null;
        viewBtnFreeDownload.setOnClickListener(null);
        viewBtnFreeDownload = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}

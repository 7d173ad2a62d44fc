/*
 * Binds the views of BatchBuyBookActivity's layout into the activity's fields, following
 * ButterKnife's Unbinder contract. The constructor looks up every view by id under one root view
 * and fails with an exception naming the field if an id is missing or the view has the wrong type.
 * Three clickable views (charge other amount, key buy, buy and download) all forward clicks to the
 * activity's onDownloadClick through debouncing listeners. Their View references are kept here so
 * that unbind can detach the listeners later. unbind may run only once: it clears every field and
 * listener and throws if it is called again.
 */
package com.telvavex.mkyd.ui.desk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;

public class BatchBuyBookActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null is what marks the
   * binding as already cleared.
   */
  private BatchBuyBookActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same applies to the other two View
   * fields below.
   */
  private View viewChargeOtherAmount;

  private View viewKeyBuy;

  private View viewBuyAndDownload;

  @UiThread
  public BatchBuyBookActivity_ViewBinding(BatchBuyBookActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's hierarchy
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchBuyBookActivity_ViewBinding(final BatchBuyBookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once when the id is absent or the cast fails, so a layout
    // change shows up on bind rather than as a later null.
    target.mElvChapter = Utils.findRequiredViewAsType(source, R.id.elv_chapter, "field 'mElvChapter'", ExpandableListView.class);
    // Clickable views are looked up untyped first and cast separately, so the one View reference
    // can be stored in the field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_charge_other_amount, "field 'mTvChargeOtherAmount' and method 'onDownloadClick'");
    target.mTvChargeOtherAmount = Utils.castView(view, R.id.tv_charge_other_amount, "field 'mTvChargeOtherAmount'", TextView.class);
    viewChargeOtherAmount = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, which guards against a double tap starting a purchase twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views call the same handler, so onDownloadClick has to tell them
        // apart by the id of v.
        target.onDownloadClick(v);
      }
    });
    target.mTvBalanceInfo = Utils.findRequiredViewAsType(source, R.id.tv_balance_info, "field 'mTvBalanceInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_key_buy, "field 'mLlKeyBuy' and method 'onDownloadClick'");
    target.mLlKeyBuy = Utils.castView(view, R.id.ll_key_buy, "field 'mLlKeyBuy'", LinearLayout.class);
    viewKeyBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadClick(v);
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_and_download, "field 'mTvBuyAndDownload' and method 'onDownloadClick'");
    target.mTvBuyAndDownload = Utils.castView(view, R.id.tv_buy_and_download, "field 'mTvBuyAndDownload'", TextView.class);
    viewBuyAndDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadClick(v);
      }
    });
    target.mLlBalanceNotEnough = Utils.findRequiredViewAsType(source, R.id.ll_balance_not_enough, "field 'mLlBalanceNotEnough'", LinearLayout.class);
    target.mLlBalanceEnough = Utils.findRequiredViewAsType(source, R.id.ll_balance_enough, "field 'mLlBalanceEnough'", LinearLayout.class);
    target.tv_chooseed_chapter = Utils.findRequiredViewAsType(source, R.id.tv_chooseed_chapter, "field 'tv_chooseed_chapter'", TextView.class);
    target.tv_enough_price = Utils.findRequiredViewAsType(source, R.id.tv_enough_price, "field 'tv_enough_price'", TextView.class);
    target.tv_chooseed_enough_chapter = Utils.findRequiredViewAsType(source, R.id.tv_chooseed_enough_chapter, "field 'tv_chooseed_enough_chapter'", TextView.class);
    target.tv_enough_discount_tips = Utils.findRequiredViewAsType(source, R.id.tv_enough_discount_tips, "field 'tv_enough_discount_tips'", TextView.class);
    target.tv_not_enough_discount_tips = Utils.findRequiredViewAsType(source, R.id.tv_not_enough_discount_tips, "field 'tv_not_enough_discount_tips'", TextView.class);
    target.tv_chooseed_enough_tips = Utils.findRequiredViewAsType(source, R.id.tv_chooseed_enough_tips, "field 'tv_chooseed_enough_tips'", TextView.class);
    target.tv_chooseed_Not_enough_tips = Utils.findRequiredViewAsType(source, R.id.tv_chooseed_Not_enough_tips, "field 'tv_chooseed_Not_enough_tips'", TextView.class);
    target.tvVipTipsEnough = Utils.findRequiredViewAsType(source, R.id.tvVipTipsEnough, "field 'tvVipTipsEnough'", TextView.class);
    // The field name and the view id differ in word order here, so renaming either one means
    // updating this lookup string and id by hand.
    target.tvVipNotEnoughTips = Utils.findRequiredViewAsType(source, R.id.tvVipTipsNotEnough, "field 'tvVipNotEnoughTips'", TextView.class);
    target.ll_enough_bi = Utils.findRequiredViewAsType(source, R.id.ll_enough_bi, "field 'll_enough_bi'", LinearLayout.class);
    target.tv_balance_enough_price_bi = Utils.findRequiredViewAsType(source, R.id.tv_balance_enough_price_bi, "field 'tv_balance_enough_price_bi'", TextView.class);
    target.ll_enough_dou = Utils.findRequiredViewAsType(source, R.id.ll_enough_dou, "field 'll_enough_dou'", LinearLayout.class);
    target.tv_balance_enough_price_dou = Utils.findRequiredViewAsType(source, R.id.tv_balance_enough_price_dou, "field 'tv_balance_enough_price_dou'", TextView.class);
    target.ll_noenough_bi = Utils.findRequiredViewAsType(source, R.id.ll_noenough_bi, "field 'll_noenough_bi'", LinearLayout.class);
    target.tv_balance_noenough_price_bi = Utils.findRequiredViewAsType(source, R.id.tv_balance_noenough_price_bi, "field 'tv_balance_noenough_price_bi'", TextView.class);
    target.ll_noenough_dou = Utils.findRequiredViewAsType(source, R.id.ll_noenough_dou, "field 'll_noenough_dou'", LinearLayout.class);
    target.tv_balance_noenough_price_dou = Utils.findRequiredViewAsType(source, R.id.tv_balance_noenough_price_dou, "field 'tv_balance_noenough_price_dou'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchBuyBookActivity target = this.target;
    // A second unbind throws instead of passing silently, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets means any repeated call reaches the check above.
    this.target = null;

    // Clearing every field stops the activity from holding views after unbind; code that reads
    // these fields afterwards gets null.
    target.mElvChapter = null;
    target.mTvChargeOtherAmount = null;
    target.mTvBalanceInfo = null;
    target.mLlKeyBuy = null;
    target.mTvPrice = null;
    target.mTvBuyAndDownload = null;
    target.mLlBalanceNotEnough = null;
    target.mLlBalanceEnough = null;
    target.tv_chooseed_chapter = null;
    target.tv_enough_price = null;
    target.tv_chooseed_enough_chapter = null;
    target.tv_enough_discount_tips = null;
    target.tv_not_enough_discount_tips = null;
    target.tv_chooseed_enough_tips = null;
    target.tv_chooseed_Not_enough_tips = null;
    target.tvVipTipsEnough = null;
    target.tvVipNotEnoughTips = null;
    target.ll_enough_bi = null;
    target.tv_balance_enough_price_bi = null;
    target.ll_enough_dou = null;
    target.tv_balance_enough_price_dou = null;
    target.ll_noenough_bi = null;
    target.tv_balance_noenough_price_bi = null;
    target.ll_noenough_dou = null;
    target.tv_balance_noenough_price_dou = null;

    // The anonymous listeners capture target, so they are removed to drop that reference along
    // with the views.
    viewChargeOtherAmount.setOnClickListener(null);
    viewChargeOtherAmount = null;
    viewKeyBuy.setOnClickListener(null);
    viewKeyBuy = null;
    viewBuyAndDownload.setOnClickListener(null);
    viewBuyAndDownload = null;
  }
}

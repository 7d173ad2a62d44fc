/*
 * Binds MyFragment's layout to its view fields and routes taps on fourteen menu rows to the
 * fragment's single onViewClicked(View) handler, using ButterKnife's Utils lookups and
 * DebouncingOnClickListener. The constructor must run first: it fills the fragment's fields from
 * the source view and keeps each clickable view so that unbind() can later detach its listener.
 * unbind() is the only way back: it clears the fragment's view fields, removes every listener, and
 * can run only once per binding.
 */
package com.telvavex.mkyd.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.dravitro.baselibrary.widget.MongoliaImageView;
import com.dravitro.baselibrary.widget.ShadowLayout;
import com.telvavex.mkyd.R;

/**
 * Binds MyFragment's views and its menu clicks; unbind() releases them.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind(); a null value means the bindings are
   * already cleared, so a second unbind() throws.
   */
  private MyFragment target;

  /**
   * Kept only so unbind() can remove this row's click listener; the thirteen view fields below
   * follow the same pattern for their rows.
   */
  private View viewRlMessage;

  private View viewRlVip;

  private View viewRlSetting;

  private View viewRlInvite;

  private View viewRlHeadRoot;

  private View viewLlReadHistory;

  private View viewLlNotificationMsg;

  private View viewLlMyBalance;

  private View viewRlShop;

  private View viewRlActivity;

  private View viewRlTaskCenter;

  private View viewLlMyCollect;

  private View viewLlMyLike;

  private View viewLlMyHelp;

  /**
   * Every lookup is required, so a missing id or a view of the wrong class throws
   * IllegalStateException with the quoted description, stopping the binding part way and leaving
   * the fields bound so far already set on the fragment.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a click listener, or only
    // a listener.
    View view;
    target.imgHeadBg = Utils.findRequiredViewAsType(source, R.id.img_head_bg, "field 'imgHeadBg'", MongoliaImageView.class);
    target.imgSetting = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    target.t_title = Utils.findRequiredViewAsType(source, R.id.t_title, "field 't_title'", TextView.class);
    // Looked up untyped first and then cast, because the description names both the field and the
    // click method; the cast throws if the layout's view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_head_root, "field 'rlHeadRoot' and method 'onViewClicked'");
    target.rlHeadRoot = Utils.castView(view, R.id.rl_head_root, "field 'rlHeadRoot'", RelativeLayout.class);
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_head, "field 'common_head'", CommonHeaderView.class);
    target.tNickname = Utils.findRequiredViewAsType(source, R.id.t_nickname, "field 'tNickname'", TextView.class);
    target.tId = Utils.findRequiredViewAsType(source, R.id.t_id, "field 'tId'", TextView.class);
    target.shadow_head = Utils.findRequiredViewAsType(source, R.id.shadow_head, "field 'shadow_head'", ShadowLayout.class);
    target.tDynamicNum = Utils.findRequiredViewAsType(source, R.id.t_dynamic_num, "field 'tDynamicNum'", BoldTypeFaceNumberTextView.class);
    target.tLikeNum = Utils.findRequiredViewAsType(source, R.id.t_like_num, "field 'tLikeNum'", BoldTypeFaceNumberTextView.class);
    target.tFocusNum = Utils.findRequiredViewAsType(source, R.id.t_focus_num, "field 'tFocusNum'", BoldTypeFaceNumberTextView.class);
    target.tFansNum = Utils.findRequiredViewAsType(source, R.id.t_fans_num, "field 'tFansNum'", BoldTypeFaceNumberTextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    target.nestedScrollview = Utils.findRequiredViewAsType(source, R.id.nestedScrollview, "field 'nestedScrollview'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.tMessageNum = Utils.findRequiredViewAsType(source, R.id.t_message_num, "field 'tMessageNum'", TextView.class);
    target.rlBookStoreGuide = Utils.findRequiredViewAsType(source, R.id.rl_book_store_guide, "field 'rlBookStoreGuide'", RelativeLayout.class);
    target.t_vip_tag = Utils.findRequiredViewAsType(source, R.id.t_vip_tag, "field 't_vip_tag'", TextView.class);
    // Same two-step lookup as the head root: this view both fills a field and gets a click
    // listener below.
    view = Utils.findRequiredView(source, R.id.ll_notification_msg, "field 'llNotificationMsg' and method 'onViewClicked'");
    target.llNotificationMsg = Utils.castView(view, R.id.ll_notification_msg, "field 'llNotificationMsg'", LinearLayout.class);
    target.tNotificationNum = Utils.findRequiredViewAsType(source, R.id.t_notification_num, "field 'tNotificationNum'", TextView.class);
    // Bound here as a field and looked up again below to attach the listener; both lookups use the
    // same id in the same source, so they return the same view.
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    target.tBookCoin = Utils.findRequiredViewAsType(source, R.id.t_book_coin, "field 'tBookCoin'", TextView.class);
    target.tBookBean = Utils.findRequiredViewAsType(source, R.id.t_book_bean, "field 'tBookBean'", TextView.class);
    target.tBookCoinText = Utils.findRequiredViewAsType(source, R.id.t_book_coin_text, "field 'tBookCoinText'", TextView.class);
    target.tBookBeanText = Utils.findRequiredViewAsType(source, R.id.t_book_bean_text, "field 'tBookBeanText'", TextView.class);
    target.tActivityRedPoint = Utils.findRequiredViewAsType(source, R.id.t_activity_red_point, "field 'tActivityRedPoint'", TextView.class);
    target.tBookStoreGuideText = Utils.findRequiredViewAsType(source, R.id.t_book_store_guide_text, "field 'tBookStoreGuideText'", TextView.class);
    // Typed as plain View, so any widget class under this id binds without a cast failure.
    target.vBookStoreArrow = Utils.findRequiredViewAsType(source, R.id.v_book_store_arrow, "field 'vBookStoreArrow'", View.class);
    target.t_vip_text = Utils.findRequiredViewAsType(source, R.id.t_vip_text, "field 't_vip_text'", TextView.class);
    target.t_vip = Utils.findRequiredViewAsType(source, R.id.t_vip, "field 't_vip'", TextView.class);
    target.tActivityDoc = Utils.findRequiredViewAsType(source, R.id.t_activity_doc, "field 'tActivityDoc'", TextView.class);
    // This row has no fragment field, so the description names only the click method, and
    // viewRlMessage is the sole reference kept to it.
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onViewClicked'");
    viewRlMessage = view;
    // ButterKnife's debouncing listener ignores further clicks until a re-enable it posts to the
    // main thread has run, so a fast double tap reaches doClick once. The anonymous class captures
    // the final target, which is why unbind() must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fourteen listeners call this same method, so the fragment has to branch on p0's id.
        // Adding a clickable row means a new lookup here, a new view field, and a matching pair of
        // lines in unbind().
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip, "method 'onViewClicked'");
    viewRlVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onViewClicked'");
    viewRlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite, "method 'onViewClicked'");
    viewRlInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Second lookup of the head root, the view already cast into rlHeadRoot, made to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_head_root, "method 'onViewClicked'");
    viewRlHeadRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_read_history, "method 'onViewClicked'");
    viewLlReadHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Second lookup of the notification row already bound to llNotificationMsg, made for its click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_notification_msg, "method 'onViewClicked'");
    viewLlNotificationMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_balance, "method 'onViewClicked'");
    viewLlMyBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop, "method 'onViewClicked'");
    viewRlShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity, "method 'onViewClicked'");
    viewRlActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_task_center, "method 'onViewClicked'");
    viewRlTaskCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_collect, "method 'onViewClicked'");
    viewLlMyCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_like, "method 'onViewClicked'");
    viewLlMyLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last row bound; the order of these blocks carries no meaning, since each one only stores its
    // view and attaches its own listener.
    view = Utils.findRequiredView(source, R.id.ll_my_help, "method 'onViewClicked'");
    viewLlMyHelp = view;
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
    // The field is copied to a local and nulled before any clearing, so a repeated call fails at
    // once with IllegalStateException instead of clearing twice.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field the constructor set on the fragment, so code reading these views after
    // unbind() sees null rather than views from a destroyed layout.
    target.imgHeadBg = null;
    target.imgSetting = null;
    target.t_title = null;
    target.rlHeadRoot = null;
    target.common_head = null;
    target.tNickname = null;
    target.tId = null;
    target.shadow_head = null;
    target.tDynamicNum = null;
    target.tLikeNum = null;
    target.tFocusNum = null;
    target.tFansNum = null;
    target.rlHead = null;
    target.container = null;
    target.nestedScrollview = null;
    target.toolbar = null;
    target.rlTitle = null;
    target.appbarLayout = null;
    target.tMessageNum = null;
    target.rlBookStoreGuide = null;
    target.t_vip_tag = null;
    target.llNotificationMsg = null;
    target.tNotificationNum = null;
    target.rlSetting = null;
    target.tBookCoin = null;
    target.tBookBean = null;
    target.tBookCoinText = null;
    target.tBookBeanText = null;
    target.tActivityRedPoint = null;
    target.tBookStoreGuideText = null;
    target.vBookStoreArrow = null;
    target.t_vip_text = null;
    target.t_vip = null;
    target.tActivityDoc = null;

    // Removing each listener breaks the reference from the view to the anonymous listener that
    // holds the fragment; the stored view field is nulled right after, so this binding keeps no
    // view either.
    viewRlMessage.setOnClickListener(null);
    viewRlMessage = null;
    viewRlVip.setOnClickListener(null);
    viewRlVip = null;
    viewRlSetting.setOnClickListener(null);
    viewRlSetting = null;
    viewRlInvite.setOnClickListener(null);
    viewRlInvite = null;
    viewRlHeadRoot.setOnClickListener(null);
    viewRlHeadRoot = null;
    viewLlReadHistory.setOnClickListener(null);
    viewLlReadHistory = null;
    viewLlNotificationMsg.setOnClickListener(null);
    viewLlNotificationMsg = null;
    viewLlMyBalance.setOnClickListener(null);
    viewLlMyBalance = null;
    viewRlShop.setOnClickListener(null);
    viewRlShop = null;
    viewRlActivity.setOnClickListener(null);
    viewRlActivity = null;
    viewRlTaskCenter.setOnClickListener(null);
    viewRlTaskCenter = null;
    viewLlMyCollect.setOnClickListener(null);
    viewLlMyCollect = null;
    viewLlMyLike.setOnClickListener(null);
    viewLlMyLike = null;
    // Final row cleared; after this the binding holds no fragment and no views, and any later
    // unbind() call throws.
    viewLlMyHelp.setOnClickListener(null);
    viewLlMyHelp = null;
  }
}

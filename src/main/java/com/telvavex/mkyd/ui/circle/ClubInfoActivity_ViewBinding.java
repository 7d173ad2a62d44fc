/*
 * Binds the views of ClubInfoActivity's layout into the activity's fields, and sends clicks on two
 * of those views to the activity's onViewClicked. The constructor looks up every id under one
 * source view. Utils.findRequiredViewAsType throws when an id is missing or the view has another
 * type, so a layout that drops any of these ids fails at bind time rather than later. The two
 * clickable views are also kept in this object's own fields, so that unbind can remove their
 * listeners after it has nulled the activity's fields. unbind can run once; the target field
 * records whether the bindings are still live.
 */
package com.telvavex.mkyd.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.dravitro.baselibrary.widget.BookMenuImageView;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.shizhefei.lbanners.LMBanners;

public class ClubInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone and
   * unbind must not run again.
   */
  private ClubInfoActivity target;

  /**
   * A separate reference to the same view stored in target.tvLookClub, kept here because unbind
   * nulls the activity field before it detaches the listener.
   */
  private View tvLookClubView;

  private View tvJoinClubView;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole window; the
   * activity's content view must already be set, or every required lookup fails.
   */
  @UiThread
  public ClubInfoActivity_ViewBinding(ClubInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClubInfoActivity_ViewBinding(final ClubInfoActivity target, View source) {
    this.target = target;

    View view;
    // The string argument only labels the failure message, for example "field 'title_bar'", when
    // R.id.title_bar is absent or is not a TitleBarLayout.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBarLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.lmBanners = Utils.findRequiredViewAsType(source, R.id.banner, "field 'lmBanners'", LMBanners.class);
    target.ivCLubCover = Utils.findRequiredViewAsType(source, R.id.ivCLubCover, "field 'ivCLubCover'", ImageView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rlLayout, "field 'rlLayout'", RelativeLayout.class);
    target.tvClubName = Utils.findRequiredViewAsType(source, R.id.tvClubName, "field 'tvClubName'", TextView.class);
    target.rvClubTag = Utils.findRequiredViewAsType(source, R.id.rvClubTag, "field 'rvClubTag'", RecyclerView.class);
    target.tDesc = Utils.findRequiredViewAsType(source, R.id.t_desc, "field 'tDesc'", ExpandableTextView.class);
    target.tvMembernum = Utils.findRequiredViewAsType(source, R.id.tvMembernum, "field 'tvMembernum'", BoldTypeFaceNumberTextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tvDays, "field 'tvDays'", BoldTypeFaceNumberTextView.class);
    target.tvInteractNum = Utils.findRequiredViewAsType(source, R.id.tvInteractNum, "field 'tvInteractNum'", BoldTypeFaceNumberTextView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tvReadNum, "field 'tvReadNum'", BoldTypeFaceNumberTextView.class);
    target.commonHead = Utils.findRequiredViewAsType(source, R.id.common_head, "field 'commonHead'", CommonHeaderView.class);
    target.tvManagerName = Utils.findRequiredViewAsType(source, R.id.tvManagerName, "field 'tvManagerName'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.ivGender, "field 'ivGender'", ImageView.class);
    target.tvManagerDesc = Utils.findRequiredViewAsType(source, R.id.tvManagerDesc, "field 'tvManagerDesc'", TextView.class);
    target.rvManagerTag = Utils.findRequiredViewAsType(source, R.id.rvManagerTag, "field 'rvManagerTag'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivDynamic = Utils.findRequiredViewAsType(source, R.id.ivDynamic, "field 'ivDynamic'", ImageView.class);
    target.tvContentDetail = Utils.findRequiredViewAsType(source, R.id.tvContentDetail, "field 'tvContentDetail'", TextView.class);
    target.llNoEmpty = Utils.findRequiredViewAsType(source, R.id.llNoEmpty, "field 'llNoEmpty'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.rvHotRead = Utils.findRequiredViewAsType(source, R.id.rvHotRead, "field 'rvHotRead'", RecyclerView.class);
    target.llHotEmpty = Utils.findRequiredViewAsType(source, R.id.llHotEmpty, "field 'llHotEmpty'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    // Lookup and cast are split here so the raw View can be kept for unbind and given a listener;
    // the description names both the field and the method because both depend on this id.
    view = Utils.findRequiredView(source, R.id.tvLookClub, "field 'tvLookClub' and method 'onViewClicked'");
    target.tvLookClub = Utils.castView(view, R.id.tvLookClub, "field 'tvLookClub'", TextView.class);
    tvLookClubView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on a
    // later main-thread pass, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same method, which receives the clicked view, so the
        // activity has to tell tvLookClub from tvJoinClub by that view.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as tvLookClub: keep the raw view for unbind, cast it into the activity field,
    // then attach a debounced listener.
    view = Utils.findRequiredView(source, R.id.tvJoinClub, "field 'tvJoinClub' and method 'onViewClicked'");
    target.tvJoinClub = Utils.castView(view, R.id.tvJoinClub, "field 'tvJoinClub'", TextView.class);
    tvJoinClubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClubLevel = Utils.findRequiredViewAsType(source, R.id.tvClubLevel, "field 'tvClubLevel'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.llMenuNoEmpty = Utils.findRequiredViewAsType(source, R.id.llMenuNoEmpty, "field 'llMenuNoEmpty'", LinearLayout.class);
    target.llMenuEmpty = Utils.findRequiredViewAsType(source, R.id.llMenuEmpty, "field 'llMenuEmpty'", LinearLayout.class);
    target.ivMenuCover = Utils.findRequiredViewAsType(source, R.id.ivMenuCover, "field 'ivMenuCover'", BookMenuImageView.class);
    target.img_book_list_tag = Utils.findRequiredViewAsType(source, R.id.img_book_list_tag, "field 'img_book_list_tag'", ImageView.class);
    target.tvRecomMenuName = Utils.findRequiredViewAsType(source, R.id.tvRecomMenuName, "field 'tvRecomMenuName'", TextView.class);
    target.tvBookMenuClubName = Utils.findRequiredViewAsType(source, R.id.tvBookMenuClubName, "field 'tvBookMenuClubName'", TextView.class);
    target.tvBookNums = Utils.findRequiredViewAsType(source, R.id.tvBookNums, "field 'tvBookNums'", TextView.class);
    target.tvBookMenuReason = Utils.findRequiredViewAsType(source, R.id.tvBookMenuReason, "field 'tvBookMenuReason'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version, or the fields and listeners below stay
   * attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    ClubInfoActivity target = this.target;
    // A second call lands here, because the line below has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that this binding is marked as spent even if a later step
    // throws.
    this.target = null;

    // After these resets, activity code that still reads a view field gets null; each view field
    // the constructor filled is reset here.
    target.title_bar = null;
    target.llRoot = null;
    target.lmBanners = null;
    target.ivCLubCover = null;
    target.rlLayout = null;
    target.tvClubName = null;
    target.rvClubTag = null;
    target.tDesc = null;
    target.tvMembernum = null;
    target.tvDays = null;
    target.tvInteractNum = null;
    target.tvReadNum = null;
    target.commonHead = null;
    target.tvManagerName = null;
    target.ivGender = null;
    target.tvManagerDesc = null;
    target.rvManagerTag = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.ivDynamic = null;
    target.tvContentDetail = null;
    target.llNoEmpty = null;
    target.llEmpty = null;
    target.rvHotRead = null;
    target.llHotEmpty = null;
    target.scrollview = null;
    target.tvLookClub = null;
    target.tvJoinClub = null;
    target.tvClubLevel = null;
    target.llBottom = null;
    target.llMenuNoEmpty = null;
    target.llMenuEmpty = null;
    target.ivMenuCover = null;
    target.img_book_list_tag = null;
    target.tvRecomMenuName = null;
    target.tvBookMenuClubName = null;
    target.tvBookNums = null;
    target.tvBookMenuReason = null;

    // Removing the listeners stops the views from calling back into the activity once it is
    // unbound; the local view references are then dropped.
    tvLookClubView.setOnClickListener(null);
    tvLookClubView = null;
    tvJoinClubView.setOnClickListener(null);
    tvJoinClubView = null;
  }
}

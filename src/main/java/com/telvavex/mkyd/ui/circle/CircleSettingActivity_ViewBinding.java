/*
 * Finds every view CircleSettingActivity reads by id in the given root. Taps on sixteen of them
 * all go to the single onViewClicked method, which can tell them apart only by the view it
 * receives. A view that is both a field and a click target is found once, cast, stored in the
 * field and given a listener. A view that is only a click target is found but never stored on the
 * activity. Every clickable view is also held in a field of this class so unbind can remove its
 * listener; afterwards the activity's view fields are null.
 */
package com.telvavex.mkyd.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.airbnb.lottie.LottieAnimationView;
import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;

/** Binds CircleSettingActivity's views and sends its clicks to onViewClicked(View). */
public class CircleSettingActivity_ViewBinding implements Unbinder {
  private CircleSettingActivity target;

  /**
   * One field per clickable view. Each is kept only so unbind can remove the listener from the
   * same view instance it was set on, and none is handed to the activity.
   */
  private View rlCircleInfoView;
  private View rlVoiceBroatView;
  private View rlPushManageView;
  private View rlPlugManageView;
  private View rlYouLiaoManageView;
  private View rlDateCountInfoView;
  private View rlIntegralShopInfoView;
  private View toggleBtnView;
  private View tvMembernumView;
  private View toggleBtnConfirmView;
  private View rlDateCountInfo2View;
  private View rlIntegralShopInfo2View;
  private View rlCircleInfo2View;
  private View rlHelpView;
  private View rlreportView;
  private View tvExitClubView;

  @UiThread
  public CircleSettingActivity_ViewBinding(CircleSettingActivity target) {
    // With no root, the lookups search the window's decor view, so the activity's layout must be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleSettingActivity_ViewBinding(final CircleSettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found, then cast into the activity field, then
    // remembered here before its listener is attached.
    View view;
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBarLayout.class);
    // The description names both the field and onViewClicked, so a missing id reports which
    // binding failed. The lookup throws rather than returning null.
    view = Utils.findRequiredView(source, R.id.tvMembernum, "field 'tvMembernum' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so a change to this view's type in the
    // layout fails at bind time, not later.
    target.tvMembernum = Utils.castView(view, R.id.tvMembernum, "field 'tvMembernum'", TextView.class);
    tvMembernumView = view;
    // Debounced across all such listeners: after one tap, further taps on any of them are ignored
    // until the main thread has run the re-enable step posted by that tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, the only clue onViewClicked gets about which of the sixteen
        // targets fired.
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast in one call and get no listener.
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tvCircleName, "field 'tvCircleName'", TextView.class);
    target.rvmember = Utils.findRequiredViewAsType(source, R.id.rvmember, "field 'rvmember'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlreport, "field 'rlreport' and method 'onViewClicked'");
    target.rlreport = Utils.castView(view, R.id.rlreport, "field 'rlreport'", RelativeLayout.class);
    rlreportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExitClub, "field 'tvExitClub' and method 'onViewClicked'");
    target.tvExitClub = Utils.castView(view, R.id.tvExitClub, "field 'tvExitClub'", TextView.class);
    tvExitClubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // toggleBtn and toggleBtnConfirm are separate buttons that reach the same handler, so only the
    // view passed in tells them apart.
    view = Utils.findRequiredView(source, R.id.toggleBtn, "field 'toggleBtn' and method 'onViewClicked'");
    target.toggleBtn = Utils.castView(view, R.id.toggleBtn, "field 'toggleBtn'", ImageButton.class);
    toggleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggleBtnConfirm, "field 'toggleBtnConfirm' and method 'onViewClicked'");
    target.toggleBtnConfirm = Utils.castView(view, R.id.toggleBtnConfirm, "field 'toggleBtnConfirm'", ImageButton.class);
    toggleBtnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMasterShow = Utils.findRequiredViewAsType(source, R.id.llMasterShow, "field 'llMasterShow'", LinearLayout.class);
    target.llMasterShow2 = Utils.findRequiredViewAsType(source, R.id.llMasterShow2, "field 'llMasterShow2'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvPersonalIntegral = Utils.findRequiredViewAsType(source, R.id.tvPersonalIntegral, "field 'tvPersonalIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlCircleInfo2, "field 'rlCircleInfo2' and method 'onViewClicked'");
    target.rlCircleInfo2 = Utils.castView(view, R.id.rlCircleInfo2, "field 'rlCircleInfo2'", RelativeLayout.class);
    rlCircleInfo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDateCountInfo2, "field 'rlDateCountInfo2' and method 'onViewClicked'");
    target.rlDateCountInfo2 = Utils.castView(view, R.id.rlDateCountInfo2, "field 'rlDateCountInfo2'", RelativeLayout.class);
    rlDateCountInfo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlIntegralShopInfo2, "field 'rlIntegralShopInfo2' and method 'onViewClicked'");
    target.rlIntegralShopInfo2 = Utils.castView(view, R.id.rlIntegralShopInfo2, "field 'rlIntegralShopInfo2'", RelativeLayout.class);
    rlIntegralShopInfo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCircleName2 = Utils.findRequiredViewAsType(source, R.id.tvCircleName2, "field 'tvCircleName2'", TextView.class);
    target.animation_gift = Utils.findRequiredViewAsType(source, R.id.animation_gift, "field 'animation_gift'", LottieAnimationView.class);
    target.flLevel = Utils.findRequiredViewAsType(source, R.id.flLevel, "field 'flLevel'", FrameLayout.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    target.tvClubLevel = Utils.findRequiredViewAsType(source, R.id.tvClubLevel, "field 'tvClubLevel'", TextView.class);
    target.tvLevelProgress = Utils.findRequiredViewAsType(source, R.id.tvLevelProgress, "field 'tvLevelProgress'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rlUserInfo, "field 'rlUserInfo'", RelativeLayout.class);
    // Field and id names differ here: the view with id ivHead goes into mCommonHeaderView, and the
    // error text names the field, not the id.
    target.mCommonHeaderView = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'mCommonHeaderView'", CommonHeaderView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The layout must use a BoldTypeFaceNumberTextView for this id, not just any TextView, or the
    // cast throws.
    target.tvHeaderIntegral = Utils.findRequiredViewAsType(source, R.id.tvHeaderIntegral, "field 'tvHeaderIntegral'", BoldTypeFaceNumberTextView.class);
    // The cast requires a LinearLayout for this id.
    target.rlBBNoTalk = Utils.findRequiredViewAsType(source, R.id.rlBBNoTalk, "field 'rlBBNoTalk'", LinearLayout.class);
    // From here on the views are click targets only. The description names just the method, no
    // activity field is written, and the view is kept only in this class.
    view = Utils.findRequiredView(source, R.id.rlCircleInfo, "method 'onViewClicked'");
    rlCircleInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlVoiceBroat, "method 'onViewClicked'");
    rlVoiceBroatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPushManage, "method 'onViewClicked'");
    rlPushManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPlugManage, "method 'onViewClicked'");
    rlPlugManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlYouLiaoManage, "method 'onViewClicked'");
    rlYouLiaoManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDateCountInfo, "method 'onViewClicked'");
    rlDateCountInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlIntegralShopInfo, "method 'onViewClicked'");
    rlIntegralShopInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last click target. If any lookup above throws, the constructor stops partway, with the
    // earlier views already assigned and their listeners already attached.
    view = Utils.findRequiredView(source, R.id.rlHelp, "method 'onViewClicked'");
    rlHelpView = view;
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
    // Copies the target locally so the guard and the clearing below can still use it after the
    // instance field is released.
    CircleSettingActivity target = this.target;
    // On a second call, target is already null and this throws. Without the check, the listener
    // fields below, which are null by then, would fail instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so this binding no longer holds the activity even if a later
    // step throws.
    this.target = null;

    // Every view field assigned in the constructor is nulled here, including views that also carry
    // listeners. Pure click targets have no activity field to clear.
    target.title_bar = null;
    target.tvMembernum = null;
    target.tvCircleName = null;
    target.rvmember = null;
    target.rlreport = null;
    target.tvExitClub = null;
    target.toggleBtn = null;
    target.toggleBtnConfirm = null;
    target.llMasterShow = null;
    target.llMasterShow2 = null;
    target.scrollView = null;
    target.tvPersonalIntegral = null;
    target.rlCircleInfo2 = null;
    target.rlDateCountInfo2 = null;
    target.rlIntegralShopInfo2 = null;
    target.tvCircleName2 = null;
    target.animation_gift = null;
    target.flLevel = null;
    target.animationView = null;
    target.tvClubLevel = null;
    target.tvLevelProgress = null;
    target.progress = null;
    target.rlUserInfo = null;
    target.mCommonHeaderView = null;
    target.tvName = null;
    target.tvHeaderIntegral = null;
    target.rlBBNoTalk = null;

    // Each listener is removed before the reference is dropped. The listener captures the
    // activity, so the view would otherwise keep the activity reachable.
    rlCircleInfoView.setOnClickListener(null);
    rlCircleInfoView = null;

    rlVoiceBroatView.setOnClickListener(null);
    rlVoiceBroatView = null;

    rlPushManageView.setOnClickListener(null);
    rlPushManageView = null;

    rlPlugManageView.setOnClickListener(null);
    rlPlugManageView = null;

    rlYouLiaoManageView.setOnClickListener(null);
    rlYouLiaoManageView = null;

    rlDateCountInfoView.setOnClickListener(null);
    rlDateCountInfoView = null;

    rlIntegralShopInfoView.setOnClickListener(null);
    rlIntegralShopInfoView = null;

    // For views that also had an activity field, that field is already null, so the listener is
    // removed through the copy kept in this class.
    toggleBtnView.setOnClickListener(null);
    toggleBtnView = null;

    tvMembernumView.setOnClickListener(null);
    tvMembernumView = null;

    toggleBtnConfirmView.setOnClickListener(null);
    toggleBtnConfirmView = null;

    rlDateCountInfo2View.setOnClickListener(null);
    rlDateCountInfo2View = null;

    rlIntegralShopInfo2View.setOnClickListener(null);
    rlIntegralShopInfo2View = null;

    rlCircleInfo2View.setOnClickListener(null);
    rlCircleInfo2View = null;

    rlHelpView.setOnClickListener(null);
    rlHelpView = null;

    rlreportView.setOnClickListener(null);
    rlreportView = null;

    // The last of the sixteen. Every listener set in the constructor needs a matching removal
    // here, or that view keeps its listener, and with it the activity, after unbind.
    tvExitClubView.setOnClickListener(null);
    tvExitClubView = null;
  }
}

/*
 * Binds the views of OtherUserInfoActivity2's profile screen to the activity's fields, in the form
 * ButterKnife's Unbinder expects. A constructor looks up each view by id under a root view and
 * stores it in the matching target field. unbind sets those same fields back to null. Construction
 * must come after the activity's layout is set, since every lookup is required, and unbind may run
 * only once per binding.
 */
package com.telvavex.mkyd.ui.mine.activity;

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
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.NoScrollViewPager;
import com.telvavex.mkyd.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

public class OtherUserInfoActivity2_ViewBinding implements Unbinder {
  /**
   * Holds the activity from binding until unbind and is null afterwards, which is how unbind
   * detects a second call.
   */
  private OtherUserInfoActivity2 target;

  @UiThread
  public OtherUserInfoActivity2_ViewBinding(OtherUserInfoActivity2 target) {
    // With no root given, the window's decor view is searched, which covers the activity's whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherUserInfoActivity2_ViewBinding(OtherUserInfoActivity2 target, View source) {
    this.target = target;

    // Each lookup is required: if an id is missing from the layout, or the view is not of the
    // named class, ButterKnife throws, and the quoted field text names the field in that error.
    target.imgHeadBg = Utils.findRequiredViewAsType(source, R.id.img_head_bg, "field 'imgHeadBg'", ImageView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tNickname = Utils.findRequiredViewAsType(source, R.id.t_nickname, "field 'tNickname'", TextView.class);
    target.tDeskmate = Utils.findRequiredViewAsType(source, R.id.t_deskmate, "field 'tDeskmate'", TextView.class);
    target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
    target.tPersonNote = Utils.findRequiredViewAsType(source, R.id.t_person_note, "field 'tPersonNote'", TextView.class);
    target.imgFocusAdd = Utils.findRequiredViewAsType(source, R.id.img_focus_add, "field 'imgFocusAdd'", ImageView.class);
    target.tFocusState = Utils.findRequiredViewAsType(source, R.id.t_focus_state, "field 'tFocusState'", TextView.class);
    target.llFocusState = Utils.findRequiredViewAsType(source, R.id.ll_focus_state, "field 'llFocusState'", LinearLayout.class);
    target.tFocus = Utils.findRequiredViewAsType(source, R.id.t_focus, "field 'tFocus'", TextView.class);
    target.llFocus = Utils.findRequiredViewAsType(source, R.id.ll_focus, "field 'llFocus'", LinearLayout.class);
    target.tFans = Utils.findRequiredViewAsType(source, R.id.t_fans, "field 'tFans'", TextView.class);
    target.llFans = Utils.findRequiredViewAsType(source, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    target.tLike = Utils.findRequiredViewAsType(source, R.id.t_like, "field 'tLike'", TextView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", FixedIndicatorView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.imgPayCoffee = Utils.findRequiredViewAsType(source, R.id.img_pay_coffee, "field 'imgPayCoffee'", ImageView.class);
    target.tPayCoffee = Utils.findRequiredViewAsType(source, R.id.t_pay_coffee, "field 'tPayCoffee'", TextView.class);
    target.rlPayCoffee = Utils.findRequiredViewAsType(source, R.id.rl_pay_coffee, "field 'rlPayCoffee'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tTitleName = Utils.findRequiredViewAsType(source, R.id.t_title_name, "field 'tTitleName'", TextView.class);
    // viewBg is bound as a plain View, so no type check is made for it.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.rlHeadRoot = Utils.findRequiredViewAsType(source, R.id.rl_head_root, "field 'rlHeadRoot'", RelativeLayout.class);
    target.imgIdentify = Utils.findRequiredViewAsType(source, R.id.img_identify, "field 'imgIdentify'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherUserInfoActivity2 target = this.target;
    // A second unbind fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its reference to the activity; the fields
    // are then nulled through the local copy.
    this.target = null;

    // Every field set in the constructor is released here, so code that reads these fields after
    // unbinding sees null.
    target.imgHeadBg = null;
    target.imgHead = null;
    target.tNickname = null;
    target.tDeskmate = null;
    target.imgSex = null;
    target.tPersonNote = null;
    target.imgFocusAdd = null;
    target.tFocusState = null;
    target.llFocusState = null;
    target.tFocus = null;
    target.llFocus = null;
    target.tFans = null;
    target.llFans = null;
    target.tLike = null;
    target.llLike = null;
    target.toolbar = null;
    target.appbarLayout = null;
    target.indicator = null;
    target.scroll = null;
    target.viewpager = null;
    target.container = null;
    target.imgBack = null;
    target.rlBack = null;
    target.imgPayCoffee = null;
    target.tPayCoffee = null;
    target.rlPayCoffee = null;
    target.rlTitle = null;
    target.tTitleName = null;
    target.viewBg = null;
    target.rlHeadRoot = null;
    target.imgIdentify = null;
  }
}

package com.dravitro.mochareader.ui.mine.fragment;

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
import com.dravitro.mochareader.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the views of the fragment's layout into MyFragment's fields and clears them again in
 * unbind(). One instance serves one bind; a second unbind() throws.
 */
public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * Every lookup is required. A missing id or a view of another class throws
   * IllegalStateException, and the quoted field text names the culprit in the message. Adding a
   * field here needs the matching id in each layout this binding is used with.
   */
  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tNickname = Utils.findRequiredViewAsType(source, R.id.t_nickname, "field 'tNickname'", TextView.class);
    target.tPersonNote = Utils.findRequiredViewAsType(source, R.id.t_person_note, "field 'tPersonNote'", TextView.class);
    target.tRecord = Utils.findRequiredViewAsType(source, R.id.t_record, "field 'tRecord'", TextView.class);
    target.tState = Utils.findRequiredViewAsType(source, R.id.t_state, "field 'tState'", TextView.class);
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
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
    target.imgInvite = Utils.findRequiredViewAsType(source, R.id.img_invite, "field 'imgInvite'", ImageView.class);
    target.rlInvite = Utils.findRequiredViewAsType(source, R.id.rl_invite, "field 'rlInvite'", RelativeLayout.class);
    target.imgSetting = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    target.rlSetting = Utils.findRequiredViewAsType(source, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.imgHeadBg = Utils.findRequiredViewAsType(source, R.id.img_head_bg, "field 'imgHeadBg'", ImageView.class);
    target.imgNewPayCoffee = Utils.findRequiredViewAsType(source, R.id.img_new_pay_coffee, "field 'imgNewPayCoffee'", ImageView.class);
    target.tNewPayCoffee = Utils.findRequiredViewAsType(source, R.id.t_new_pay_coffee, "field 'tNewPayCoffee'", TextView.class);
    target.imgNewComment = Utils.findRequiredViewAsType(source, R.id.img_new_comment, "field 'imgNewComment'", ImageView.class);
    target.tNewComment = Utils.findRequiredViewAsType(source, R.id.t_new_comment, "field 'tNewComment'", TextView.class);
    target.imgNewLike = Utils.findRequiredViewAsType(source, R.id.img_new_like, "field 'imgNewLike'", ImageView.class);
    target.tNewLike = Utils.findRequiredViewAsType(source, R.id.t_new_like, "field 'tNewLike'", TextView.class);
    target.imgNewFans = Utils.findRequiredViewAsType(source, R.id.img_new_fans, "field 'imgNewFans'", ImageView.class);
    target.tNewFans = Utils.findRequiredViewAsType(source, R.id.t_new_fans, "field 'tNewFans'", TextView.class);
    target.imgNewVote = Utils.findRequiredViewAsType(source, R.id.img_new_vote, "field 'imgNewVote'", ImageView.class);
    target.tNewVote = Utils.findRequiredViewAsType(source, R.id.t_new_vote, "field 'tNewVote'", TextView.class);
    target.tNoMessage = Utils.findRequiredViewAsType(source, R.id.t_no_message, "field 'tNoMessage'", TextView.class);
    target.imgNoMessageArrow = Utils.findRequiredViewAsType(source, R.id.img_no_message_arrow, "field 'imgNoMessageArrow'", ImageView.class);
    target.llMyNotification = Utils.findRequiredViewAsType(source, R.id.ll_my_notification, "field 'llMyNotification'", LinearLayout.class);
    target.tTitleName = Utils.findRequiredViewAsType(source, R.id.t_title_name, "field 'tTitleName'", TextView.class);
    // viewBg is bound without a type check, so any View class in the layout is accepted.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.rlHeadRoot = Utils.findRequiredViewAsType(source, R.id.rl_head_root, "field 'rlHeadRoot'", RelativeLayout.class);
    target.imgIdentify = Utils.findRequiredViewAsType(source, R.id.img_identify, "field 'imgIdentify'", ImageView.class);
  }

  /**
   * Subclasses that override this must call super, or the fields below keep their views after the
   * fragment's view is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // The target is cleared before the fields, so a second call fails fast here rather than
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old view tree. From here
    // on, any use of these fields before the next bind sees null.
    target.imgHead = null;
    target.tNickname = null;
    target.tPersonNote = null;
    target.tRecord = null;
    target.tState = null;
    target.llState = null;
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
    target.imgInvite = null;
    target.rlInvite = null;
    target.imgSetting = null;
    target.rlSetting = null;
    target.rlTitle = null;
    target.imgHeadBg = null;
    target.imgNewPayCoffee = null;
    target.tNewPayCoffee = null;
    target.imgNewComment = null;
    target.tNewComment = null;
    target.imgNewLike = null;
    target.tNewLike = null;
    target.imgNewFans = null;
    target.tNewFans = null;
    target.imgNewVote = null;
    target.tNewVote = null;
    target.tNoMessage = null;
    target.imgNoMessageArrow = null;
    target.llMyNotification = null;
    target.tTitleName = null;
    target.viewBg = null;
    target.rlHeadRoot = null;
    target.imgIdentify = null;
  }
}

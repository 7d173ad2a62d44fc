/*
 * Looks up each of the activity's fifteen bound views under one root view, assigns them to the
 * activity's fields, and sets those fields back to null on unbind. After unbind, any use of those
 * fields in the activity, such as its click handling or the sex swap animation, would throw
 * NullPointerException.
 */
package com.telvavex.mkyd.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;

/**
 * Binds fields only. Click listeners for these views are attached by the activity itself.
 */
public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared.
   */
  private PersonInfoActivity target;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // Uses the window's decor view as the lookup root, so this must run after the activity's
    // layout is set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all fifteen views.
    target.tv_or = Utils.findRequiredViewAsType(source, R.id.tv_or, "field 'tv_or'", TextView.class);
    target.mRlMan = Utils.findRequiredViewAsType(source, R.id.rl_man, "field 'mRlMan'", RelativeLayout.class);
    target.mRlWoman = Utils.findRequiredViewAsType(source, R.id.rl_woman, "field 'mRlWoman'", RelativeLayout.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    target.mText16 = Utils.findRequiredViewAsType(source, R.id.text_16, "field 'mText16'", TextView.class);
    target.mText20 = Utils.findRequiredViewAsType(source, R.id.text_20, "field 'mText20'", TextView.class);
    target.mText25 = Utils.findRequiredViewAsType(source, R.id.text_25, "field 'mText25'", TextView.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
    target.mRlChooseSex = Utils.findRequiredViewAsType(source, R.id.rl_choose_sex, "field 'mRlChooseSex'", RelativeLayout.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mIvSexTag = Utils.findRequiredViewAsType(source, R.id.iv_sex_tag, "field 'mIvSexTag'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.mRlSex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'mRlSex'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoActivity target = this.target;
    // Unbinding twice throws. Fields are nulled only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields the constructor assigns, so a field added to one list must also be
    // added to the other.
    target.tv_or = null;
    target.mRlMan = null;
    target.mRlWoman = null;
    target.mTvNickname = null;
    target.mText = null;
    target.mText16 = null;
    target.mText20 = null;
    target.mText25 = null;
    target.mTvNext = null;
    target.mRlChooseSex = null;
    target.mIvHead = null;
    target.mIvSexTag = null;
    target.iv_right = null;
    target.iv_left = null;
    target.mRlSex = null;
  }
}

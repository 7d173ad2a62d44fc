/*
 * Connects ChallengeCreateActivity's annotated fields and its onViewClicked handler to the views
 * under a given root. The constructor looks up each required view and stores it in the matching
 * activity field. For the five clickable views it also keeps a private reference and installs a
 * debouncing listener that forwards the clicked view to onViewClicked. unbind undoes all of this:
 * it nulls every activity field and removes each click listener, and it can succeed only once per
 * binding.
 */
package com.telvavex.mkyd.ui.challenge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.DrawableCenterTextView;
import com.telvavex.mkyd.R;

public class ChallengeCreateActivity_ViewBinding implements Unbinder {
  private ChallengeCreateActivity target;

  private View viewChallengeTarget;

  private View viewChallengeDays;

  private View viewChallengeTimes;

  private View viewChallengeConfirm;

  /**
   * The agreement text view has no activity field, so this is the only reference through which
   * unbind can detach its listener.
   */
  private View viewChallengeUserAgreement;

  @UiThread
  public ChallengeCreateActivity_ViewBinding(ChallengeCreateActivity target) {
    // Searches the whole window's view tree, so the activity's layout must already be attached.
    // The activity's ButterKnife.bind(this) call, made after inflating into the container, relies
    // on that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeCreateActivity_ViewBinding(final ChallengeCreateActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent or the view has another type; the quoted text
    // names the field in that error.
    target.mChallengeMoneyEt = Utils.findRequiredViewAsType(source, R.id.et_challenge_money, "field 'mChallengeMoneyEt'", EditText.class);
    // Clickable views are looked up once and then cast, so the same instance receives both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_challenge_target, "field 'mChallengeTargetTv' and method 'onViewClicked'");
    target.mChallengeTargetTv = Utils.castView(view, R.id.tv_challenge_target, "field 'mChallengeTargetTv'", DrawableCenterTextView.class);
    viewChallengeTarget = view;
    // ButterKnife's debouncing listener ignores a click that follows too soon after one it has
    // handled, which keeps a fast double tap from opening a dialog or submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_challenge_days, "field 'mChallengeDaysTv' and method 'onViewClicked'");
    target.mChallengeDaysTv = Utils.castView(view, R.id.tv_challenge_days, "field 'mChallengeDaysTv'", DrawableCenterTextView.class);
    viewChallengeDays = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_challenge_times, "field 'mChallengeTimesTv' and method 'onViewClicked'");
    target.mChallengeTimesTv = Utils.castView(view, R.id.tv_challenge_times, "field 'mChallengeTimesTv'", DrawableCenterTextView.class);
    viewChallengeTimes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mChallengeTypeParentRg = Utils.findRequiredViewAsType(source, R.id.rg_challenge_type_parent, "field 'mChallengeTypeParentRg'", RadioGroup.class);
    target.mChallengeTypeRmbRb = Utils.findRequiredViewAsType(source, R.id.rb_challenge_type_rmb, "field 'mChallengeTypeRmbRb'", RadioButton.class);
    target.mChallengeTypeBeanRb = Utils.findRequiredViewAsType(source, R.id.rb_challenge_type_bean, "field 'mChallengeTypeBeanRb'", RadioButton.class);
    target.mChallengeUserAgreeCb = Utils.findRequiredViewAsType(source, R.id.cb_challenge_user_agreement, "field 'mChallengeUserAgreeCb'", CheckBox.class);
    target.mChallengeShareCb = Utils.findRequiredViewAsType(source, R.id.cb_challenge_share, "field 'mChallengeShareCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_challenge_confirm, "field 'mChallengeConfirmTv' and method 'onViewClicked'");
    target.mChallengeConfirmTv = Utils.castView(view, R.id.tv_challenge_confirm, "field 'mChallengeConfirmTv'", TextView.class);
    viewChallengeConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tvTotalFee, "field 'tvTotalFee'", TextView.class);
    target.etRecom = Utils.findRequiredViewAsType(source, R.id.etRecom, "field 'etRecom'", EditText.class);
    target.cbSync = Utils.findRequiredViewAsType(source, R.id.cbSync, "field 'cbSync'", CheckBox.class);
    // Bound only for its click, which leads to the user agreement page.
    view = Utils.findRequiredView(source, R.id.tv_challenge_user_agreement, "method 'onViewClicked'");
    viewChallengeUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeCreateActivity target = this.target;
    // target is cleared by the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's bound fields are null, and any later use of them would throw
    // NullPointerException.
    target.mChallengeMoneyEt = null;
    target.mChallengeTargetTv = null;
    target.mChallengeDaysTv = null;
    target.mChallengeTimesTv = null;
    target.mChallengeTypeParentRg = null;
    target.mChallengeTypeRmbRb = null;
    target.mChallengeTypeBeanRb = null;
    target.mChallengeUserAgreeCb = null;
    target.mChallengeShareCb = null;
    target.mChallengeConfirmTv = null;
    target.tvTotalFee = null;
    target.etRecom = null;
    target.cbSync = null;

    // Removing the listeners stops these views from calling back into the activity once it has
    // been released.
    viewChallengeTarget.setOnClickListener(null);
    viewChallengeTarget = null;
    viewChallengeDays.setOnClickListener(null);
    viewChallengeDays = null;
    viewChallengeTimes.setOnClickListener(null);
    viewChallengeTimes = null;
    viewChallengeConfirm.setOnClickListener(null);
    viewChallengeConfirm = null;
    viewChallengeUserAgreement.setOnClickListener(null);
    viewChallengeUserAgreement = null;
  }
}

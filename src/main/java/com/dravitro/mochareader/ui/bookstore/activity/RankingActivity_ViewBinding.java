/*
 * Butter Knife binding for RankingActivity. The constructor finds each of the ten views by id
 * under a source view and writes it into the activity's package-visible fields. Every lookup is
 * required, so a missing view or a view of the wrong type fails at bind time. unbind drops the
 * activity reference and nulls every field, and the activity's scroll listener checks for those
 * nulls. A second unbind throws.
 */
package com.dravitro.mochareader.ui.bookstore.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.mochareader.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class RankingActivity_ViewBinding implements Unbinder {
  private RankingActivity activity;

  @UiThread
  public RankingActivity_ViewBinding(RankingActivity activity) {
    // The source defaults to the window's decor view, so the activity's layout must already be in
    // place when this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RankingActivity_ViewBinding(RankingActivity activity, View source) {
    this.activity = activity;

    // The quoted field description is used in the error message when the view is absent or of
    // another type.
    activity.mPager = Utils.findRequiredViewAsType(source, R.id.rank_view_pager, "field 'mPager'", ViewPager.class);
    activity.tab_rank = Utils.findRequiredViewAsType(source, R.id.tab_rank, "field 'tab_rank'", ScrollIndicatorView.class);
    activity.mIvPersonImage = Utils.findRequiredViewAsType(source, R.id.iv_person_image, "field 'mIvPersonImage'", ImageView.class);
    activity.mTxtLeftTitle = Utils.findRequiredViewAsType(source, R.id.txt_left_title, "field 'mTxtLeftTitle'", TextView.class);
    activity.imgInvite = Utils.findRequiredViewAsType(source, R.id.img_invite, "field 'imgInvite'", ImageView.class);
    activity.rl_invite = Utils.findRequiredViewAsType(source, R.id.rl_invite, "field 'rl_invite'", RelativeLayout.class);
    activity.tTitleName = Utils.findRequiredViewAsType(source, R.id.t_title_name, "field 'tTitleName'", TextView.class);
    activity.imgSetting = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    activity.mRlSetting = Utils.findRequiredViewAsType(source, R.id.rl_setting, "field 'mRlSetting'", RelativeLayout.class);
    activity.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RankingActivity target = activity;
    // Clearing the reference before nulling the fields makes any second unbind throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // After this point, RankingActivity's offset listener sees the null views and returns early.
    target.mPager = null;
    target.tab_rank = null;
    target.mIvPersonImage = null;
    target.mTxtLeftTitle = null;
    target.imgInvite = null;
    target.rl_invite = null;
    target.tTitleName = null;
    target.imgSetting = null;
    target.mRlSetting = null;
    target.rlTitle = null;
  }
}

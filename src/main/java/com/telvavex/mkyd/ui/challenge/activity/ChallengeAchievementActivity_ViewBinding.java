/*
 * ButterKnife binding for the achievement screen. The constructor finds each view by id under a
 * root view, which defaults to the window's decor view, checks its type and stores it in the
 * activity's package-visible fields. unbind sets those fields back to null.
 */
package com.telvavex.mkyd.ui.challenge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;

public class ChallengeAchievementActivity_ViewBinding implements Unbinder {
  private ChallengeAchievementActivity target;

  @UiThread
  public ChallengeAchievementActivity_ViewBinding(ChallengeAchievementActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeAchievementActivity_ViewBinding(ChallengeAchievementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has a different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_challenge_title, "field 'tvTitle'", TextView.class);
    target.tvFinishDays = Utils.findRequiredViewAsType(source, R.id.tv_finish_days, "field 'tvFinishDays'", TextView.class);
    target.tvReadTime = Utils.findRequiredViewAsType(source, R.id.tv_read_time, "field 'tvReadTime'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.tvSharePoster = Utils.findRequiredViewAsType(source, R.id.tv_share_poster, "field 'tvSharePoster'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeAchievementActivity target = this.target;
    // target is cleared before the fields, so a second unbind call fails this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvTitle = null;
    target.tvFinishDays = null;
    target.tvReadTime = null;
    target.tvRank = null;
    target.tvReward = null;
    target.tvSharePoster = null;
  }
}

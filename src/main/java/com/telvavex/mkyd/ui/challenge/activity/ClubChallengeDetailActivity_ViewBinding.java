/*
 * Looks up ClubChallengeDetailActivity's title bar, challenge text fields, join and sponsor
 * buttons and the rank and sponsor lists by id, and stores them in the activity's fields. The
 * constructor fills them, and unbind() clears them again. unbind() may run only once per binding.
 */
package com.telvavex.mkyd.ui.challenge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;

/** Binds ClubChallengeDetailActivity's views. */
public class ClubChallengeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound until unbind() runs; it is null afterwards, which is how a
   * second unbind() is detected.
   */
  private ClubChallengeDetailActivity target;

  @UiThread
  public ClubChallengeDetailActivity_ViewBinding(ClubChallengeDetailActivity target) {
    // Without an explicit root, views are searched in the whole window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClubChallengeDetailActivity_ViewBinding(final ClubChallengeDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the layout or the view is not
    // of the named class, so a layout change surfaces here at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_challenge_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_challenge_desc, "field 'tvDesc'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_challenge_time, "field 'tvTime'", TextView.class);
    target.tvPool = Utils.findRequiredViewAsType(source, R.id.tv_challenge_pool, "field 'tvPool'", TextView.class);
    target.tvNums = Utils.findRequiredViewAsType(source, R.id.tv_challenge_nums, "field 'tvNums'", TextView.class);
    target.rvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rvRank'", RecyclerView.class);
    target.rvSponsor = Utils.findRequiredViewAsType(source, R.id.rv_sponsor, "field 'rvSponsor'", RecyclerView.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
    target.tvSponsor = Utils.findRequiredViewAsType(source, R.id.tv_sponsor, "field 'tvSponsor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubChallengeDetailActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // activity alive.
    this.target = null;

    target.titleBar = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvTime = null;
    target.tvPool = null;
    target.tvNums = null;
    target.rvRank = null;
    target.rvSponsor = null;
    target.tvJoin = null;
    target.tvSponsor = null;
  }
}

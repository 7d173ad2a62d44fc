/*
 * ButterKnife binding for the challenge list screen. It finds the title bar, refresh layout, list
 * and create button under a root, the decor view by default, and assigns them to the activity.
 * unbind sets them back to null.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvavex.mkyd.R;

/** Binds ChallengeTabActivity's views. */
public class ChallengeTabActivity_ViewBinding implements Unbinder {
  private ChallengeTabActivity target;

  @UiThread
  public ChallengeTabActivity_ViewBinding(ChallengeTabActivity target) {
    // The root is the whole window, so the content view must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeTabActivity_ViewBinding(final ChallengeTabActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the field name in the message, if the id is missing or the view is
    // a different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCreateChallenge = Utils.findRequiredViewAsType(source, R.id.tv_create_challenge, "field 'tvCreateChallenge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeTabActivity target = this.target;
    // target is nulled before the fields, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvCreateChallenge = null;
  }
}

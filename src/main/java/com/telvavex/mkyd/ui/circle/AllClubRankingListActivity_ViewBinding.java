/*
 * Connects AllClubRankingListActivity's magicIndicator and viewpager fields to views in its window
 * and clears them in unbind. Each lookup throws an exception naming the field if the id is missing
 * or the view has another type. unbind clears target first, so a second call throws.
 */
package com.telvavex.mkyd.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AllClubRankingListActivity_ViewBinding implements Unbinder {
  private AllClubRankingListActivity target;

  @UiThread
  public AllClubRankingListActivity_ViewBinding(AllClubRankingListActivity target) {
    // The decor view is the search root, so the layout must already be in the window when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllClubRankingListActivity_ViewBinding(AllClubRankingListActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllClubRankingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so calling unbind a second time fails at the
    // check above.
    this.target = null;

    target.magicIndicator = null;
    target.viewpager = null;
  }
}

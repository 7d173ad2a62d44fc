/*
 * Binds the FrameLayout that holds the lottery fragment into ClubLotteryMainActivity and clears it
 * in unbind. There is no click wiring, so unbind only resets that one field after checking that
 * the bindings are still live.
 */
package com.telvavex.mkyd.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;

public class ClubLotteryMainActivity_ViewBinding implements Unbinder {
  private ClubLotteryMainActivity target;

  @UiThread
  public ClubLotteryMainActivity_ViewBinding(ClubLotteryMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClubLotteryMainActivity_ViewBinding(ClubLotteryMainActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no main_lottery_fragment FrameLayout, which the
    // activity's fragment transaction needs.
    target.mainLotteryFragment = Utils.findRequiredViewAsType(source, R.id.main_lottery_fragment, "field 'mainLotteryFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubLotteryMainActivity target = this.target;
    // A repeated unbind throws here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLotteryFragment = null;
  }
}

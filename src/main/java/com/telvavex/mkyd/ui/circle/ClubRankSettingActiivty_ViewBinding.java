/*
 * Looks up each required view of ClubRankSettingActiivty in a root view and stores it in the
 * activity's matching field. Three of those views, tvExchange, tvBottom and tv_Start_times, also
 * get click listeners that forward to the activity's single onViewClicked(View), which receives
 * the tapped view and so can tell them apart. The one-argument constructor takes the window's
 * decor view as the root, so it needs the content view to be set already. unbind() may run only
 * once: it nulls every field and detaches the three listeners.
 */
package com.telvavex.mkyd.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dravitro.baselibrary.widget.CenterOverStrikingTextView;
import com.dravitro.baselibrary.widget.DrawableCenterTextView;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;

/** Binds ClubRankSettingActiivty's views and sends its clicks to onViewClicked(View). */
public class ClubRankSettingActiivty_ViewBinding implements Unbinder {
  /**
   * The activity being bound, held until unbind(). Null means the bindings are already cleared,
   * and unbind() checks for that.
   */
  private ClubRankSettingActiivty target;

  /**
   * The three clickable views are kept here, apart from the activity's fields, so that unbind()
   * can still remove their listeners after it has nulled those fields.
   */
  private View tvStartTimesView;
  private View tvExchangeView;
  private View tvBottomView;

  @UiThread
  public ClubRankSettingActiivty_ViewBinding(ClubRankSettingActiivty target) {
    // The decor view contains the whole window, so every id in the activity's layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClubRankSettingActiivty_ViewBinding(final ClubRankSettingActiivty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error message.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBarLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.tvLimitNum = Utils.findRequiredViewAsType(source, R.id.tvLimitNum, "field 'tvLimitNum'", TextView.class);
    target.Rgroup = Utils.findRequiredViewAsType(source, R.id.Rgroup, "field 'Rgroup'", RadioGroup.class);
    target.rbtn1 = Utils.findRequiredViewAsType(source, R.id.rbtn1, "field 'rbtn1'", RadioButton.class);
    target.rbtn2 = Utils.findRequiredViewAsType(source, R.id.rbtn2, "field 'rbtn2'", RadioButton.class);
    target.rbtn3 = Utils.findRequiredViewAsType(source, R.id.rbtn3, "field 'rbtn3'", RadioButton.class);
    target.RgroupPay = Utils.findRequiredViewAsType(source, R.id.RgroupPay, "field 'RgroupPay'", RadioGroup.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    // Clickable views are found as plain views and cast afterwards, so the uncast view can be kept
    // for unbind(). The message also names the click method that needs the view.
    view = Utils.findRequiredView(source, R.id.tvExchange, "field 'tvExchange' and method 'onViewClicked'");
    target.tvExchange = Utils.castView(view, R.id.tvExchange, "field 'tvExchange'", TextView.class);
    tvExchangeView = view;
    // ButterKnife's debouncing listener lets only one click through at a time, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etReward = Utils.findRequiredViewAsType(source, R.id.etReward, "field 'etReward'", EditText.class);
    target.tvSendUnit = Utils.findRequiredViewAsType(source, R.id.tv_send_unit, "field 'tvSendUnit'", TextView.class);
    target.tvSendNum = Utils.findRequiredViewAsType(source, R.id.tv_send_num, "field 'tvSendNum'", CenterOverStrikingTextView.class);
    target.rvReward = Utils.findRequiredViewAsType(source, R.id.rvReward, "field 'rvReward'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvBottom, "field 'tvBottom' and method 'onViewClicked'");
    target.tvBottom = Utils.castView(view, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    tvBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Start_times, "field 'tv_Start_times' and method 'onViewClicked'");
    target.tv_Start_times = Utils.castView(view, R.id.tv_Start_times, "field 'tv_Start_times'", DrawableCenterTextView.class);
    tvStartTimesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFeeLayout = Utils.findRequiredViewAsType(source, R.id.llFeeLayout, "field 'llFeeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubRankSettingActiivty target = this.target;
    // A second unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call sees the bindings as already
    // gone.
    this.target = null;

    target.title_bar = null;
    target.etName = null;
    target.tvLimitNum = null;
    target.Rgroup = null;
    target.rbtn1 = null;
    target.rbtn2 = null;
    target.rbtn3 = null;
    target.RgroupPay = null;
    target.tvUnit = null;
    target.tvBalance = null;
    target.tvExchange = null;
    target.etReward = null;
    target.tvSendUnit = null;
    target.tvSendNum = null;
    target.rvReward = null;
    target.tvBottom = null;
    target.tv_Start_times = null;
    target.llFeeLayout = null;

    // Removing each listener drops the anonymous class that holds a reference to the activity.
    tvStartTimesView.setOnClickListener(null);
    tvStartTimesView = null;

    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;

    tvBottomView.setOnClickListener(null);
    tvBottomView = null;
  }
}

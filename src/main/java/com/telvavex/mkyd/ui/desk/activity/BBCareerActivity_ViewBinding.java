/*
 * Binds the views in BBCareerActivity's layout to the activity's fields, wires three click
 * handlers, and undoes all of it in unbind. The constructor looks up each view by resource id
 * under a source view. ButterKnife's Utils throws if a view is missing or has the wrong type, and
 * the message names the field. Each of the three clickable views gets a DebouncingOnClickListener
 * that forwards to target.onViewClicked, and is also kept here so unbind can detach it. unbind may
 * be called once after construction. It nulls every bound field and removes the listeners.
 */
package com.telvavex.mkyd.ui.desk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.CenterOverStrikingTextView;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.widget.GestureLayout;

public class BBCareerActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses null as the marker that the bindings
   * were already cleared.
   */
  private BBCareerActivity target;

  /**
   * These three views are kept so unbind can remove their listeners. The cancel view has no field
   * on the activity, so cancelView is its only reference here.
   */
  private View shareView;
  private View downView;
  private View cancelView;

  /**
   * Searches from the activity window's decor view, so the activity's content view must already be
   * set or the required lookups below throw.
   */
  @UiThread
  public BBCareerActivity_ViewBinding(BBCareerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BBCareerActivity_ViewBinding(final BBCareerActivity target, View source) {
    this.target = target;

    // Temporary holder reused for the three clickable views, which need both a field assignment
    // and a listener.
    View view;
    // The string argument only feeds the exception message when the lookup or type check fails.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBarLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycler'", RecyclerView.class);
    target.gesLayout = Utils.findRequiredViewAsType(source, R.id.gesLayout, "field 'gesLayout'", GestureLayout.class);
    target.ivCareerWord1 = Utils.findRequiredViewAsType(source, R.id.ivCareerWord1, "field 'ivCareerWord1'", ImageView.class);
    target.ivCareerPlant1 = Utils.findRequiredViewAsType(source, R.id.ivCareerPlant1, "field 'ivCareerPlant1'", ImageView.class);
    target.ivCareerPerson1 = Utils.findRequiredViewAsType(source, R.id.ivCareerPerson1, "field 'ivCareerPerson1'", ImageView.class);
    target.ivCareercat1 = Utils.findRequiredViewAsType(source, R.id.ivCareercat1, "field 'ivCareercat1'", ImageView.class);
    target.tvCareerIn1 = Utils.findRequiredViewAsType(source, R.id.tvCareerIn1, "field 'tvCareerIn1'", TextView.class);
    target.ivClock2 = Utils.findRequiredViewAsType(source, R.id.ivClock2, "field 'ivClock2'", ImageView.class);
    // The view under this id must be a CenterOverStrikingTextView or a subclass, otherwise the
    // type check throws.
    target.tvTodayReadTime = Utils.findRequiredViewAsType(source, R.id.tvTodayReadTime, "field 'tvTodayReadTime'", CenterOverStrikingTextView.class);
    target.tvWeekReadTime = Utils.findRequiredViewAsType(source, R.id.tvWeekReadTime, "field 'tvWeekReadTime'", CenterOverStrikingTextView.class);
    target.tvTotalReadTime = Utils.findRequiredViewAsType(source, R.id.tvTotalReadTime, "field 'tvTotalReadTime'", CenterOverStrikingTextView.class);
    target.ivBook2 = Utils.findRequiredViewAsType(source, R.id.ivBook2, "field 'ivBook2'", ImageView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.ivCat2 = Utils.findRequiredViewAsType(source, R.id.ivCat2, "field 'ivCat2'", ImageView.class);
    target.ivTiZi2 = Utils.findRequiredViewAsType(source, R.id.ivTiZi2, "field 'ivTiZi2'", ImageView.class);
    target.ivPerson2 = Utils.findRequiredViewAsType(source, R.id.ivPerson2, "field 'ivPerson2'", ImageView.class);
    target.ivLight3 = Utils.findRequiredViewAsType(source, R.id.ivLight3, "field 'ivLight3'", ImageView.class);
    target.tvSerialRead = Utils.findRequiredViewAsType(source, R.id.tvSerialRead, "field 'tvSerialRead'", CenterOverStrikingTextView.class);
    target.ivSofa3 = Utils.findRequiredViewAsType(source, R.id.ivSofa3, "field 'ivSofa3'", ImageView.class);
    target.ivCat3 = Utils.findRequiredViewAsType(source, R.id.ivCat3, "field 'ivCat3'", ImageView.class);
    target.ivPerson3 = Utils.findRequiredViewAsType(source, R.id.ivPerson3, "field 'ivPerson3'", ImageView.class);
    target.ivBook3 = Utils.findRequiredViewAsType(source, R.id.ivBook3, "field 'ivBook3'", ImageView.class);
    target.ivGuang3 = Utils.findRequiredViewAsType(source, R.id.ivGuang3, "field 'ivGuang3'", ImageView.class);
    target.tvJoinTime = Utils.findRequiredViewAsType(source, R.id.tvJoinTime, "field 'tvJoinTime'", CenterOverStrikingTextView.class);
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tvPraiseNum, "field 'tvPraiseNum'", CenterOverStrikingTextView.class);
    target.ivLine4 = Utils.findRequiredViewAsType(source, R.id.ivLine4, "field 'ivLine4'", ImageView.class);
    target.ivWoman4 = Utils.findRequiredViewAsType(source, R.id.ivWoman4, "field 'ivWoman4'", ImageView.class);
    target.ivman4 = Utils.findRequiredViewAsType(source, R.id.ivman4, "field 'ivman4'", ImageView.class);
    target.ivPraise4 = Utils.findRequiredViewAsType(source, R.id.ivPraise4, "field 'ivPraise4'", ImageView.class);
    target.tvCostCoin = Utils.findRequiredViewAsType(source, R.id.tvCostCoin, "field 'tvCostCoin'", CenterOverStrikingTextView.class);
    target.tvReadBook = Utils.findRequiredViewAsType(source, R.id.tvReadBook, "field 'tvReadBook'", CenterOverStrikingTextView.class);
    target.ivRoad5 = Utils.findRequiredViewAsType(source, R.id.ivRoad5, "field 'ivRoad5'", ImageView.class);
    target.ivPlantLeft5 = Utils.findRequiredViewAsType(source, R.id.ivPlantLeft5, "field 'ivPlantLeft5'", ImageView.class);
    target.ivPerson5 = Utils.findRequiredViewAsType(source, R.id.ivPerson5, "field 'ivPerson5'", ImageView.class);
    target.ll5 = Utils.findRequiredViewAsType(source, R.id.ll5, "field 'll5'", LinearLayout.class);
    target.ivPlantRight5 = Utils.findRequiredViewAsType(source, R.id.ivPlantRight5, "field 'ivPlantRight5'", ImageView.class);
    target.ivColorBg6 = Utils.findRequiredViewAsType(source, R.id.ivColorBg6, "field 'ivColorBg6'", ImageView.class);
    target.ivWord6 = Utils.findRequiredViewAsType(source, R.id.ivWord6, "field 'ivWord6'", ImageView.class);
    // Done in two steps, a lookup and then a cast, so the same View can both fill the field and
    // receive a listener.
    view = Utils.findRequiredView(source, R.id.tvShareCareer, "field 'tvShareCareer' and method 'onViewClicked'");
    target.tvShareCareer = Utils.castView(view, R.id.tvShareCareer, "field 'tvShareCareer'", TextView.class);
    shareView = view;
    // Debouncing drops a click that arrives while an earlier debounced click is still pending, so
    // a rapid double tap calls onViewClicked once. The activity tells the three views apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivlogo6 = Utils.findRequiredViewAsType(source, R.id.ivlogo6, "field 'ivlogo6'", ImageView.class);
    target.ivPersonLeft6 = Utils.findRequiredViewAsType(source, R.id.ivPersonLeft6, "field 'ivPersonLeft6'", ImageView.class);
    target.ivPersonRight6 = Utils.findRequiredViewAsType(source, R.id.ivPersonRight6, "field 'ivPersonRight6'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    // The lookup uses the resource id tv_user_name, not the field name, so renaming the field does
    // not change which view is bound.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", CenterOverStrikingTextView.class);
    target.tvTotalReadTimeDialog = Utils.findRequiredViewAsType(source, R.id.tv_total_read_time_dialog, "field 'tvTotalReadTimeDialog'", CenterOverStrikingTextView.class);
    target.ivShareCode = Utils.findRequiredViewAsType(source, R.id.ivShareCode, "field 'ivShareCode'", ImageView.class);
    target.recyclerShare = Utils.findRequiredViewAsType(source, R.id.recycler_share, "field 'recyclerShare'", RecyclerView.class);
    target.recyclerClub = Utils.findRequiredViewAsType(source, R.id.recycler_club, "field 'recyclerClub'", RecyclerView.class);
    target.rlBB1 = Utils.findRequiredViewAsType(source, R.id.rlBB1, "field 'rlBB1'", RelativeLayout.class);
    target.rlBB2 = Utils.findRequiredViewAsType(source, R.id.rlBB2, "field 'rlBB2'", RelativeLayout.class);
    target.rlBB3 = Utils.findRequiredViewAsType(source, R.id.rlBB3, "field 'rlBB3'", RelativeLayout.class);
    target.rlBB4 = Utils.findRequiredViewAsType(source, R.id.rlBB4, "field 'rlBB4'", RelativeLayout.class);
    target.rlBB5 = Utils.findRequiredViewAsType(source, R.id.rlBB5, "field 'rlBB5'", RelativeLayout.class);
    target.rlBB6 = Utils.findRequiredViewAsType(source, R.id.rlBB6, "field 'rlBB6'", RelativeLayout.class);
    target.llShareDialog = Utils.findRequiredViewAsType(source, R.id.llShareDialog, "field 'llShareDialog'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivDown, "field 'ivDown' and method 'onViewClicked'");
    target.ivDown = Utils.castView(view, R.id.ivDown, "field 'ivDown'", ImageView.class);
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no type check, so a view of any class under viewLine is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    // Bound only for its click handler and assigned to no activity field.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The CallSuper annotation means an overriding subclass must call this method so the fields and
   * listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    BBCareerActivity target = this.target;
    // A second call to unbind throws, because target is cleared before any other work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any activity code that reads these fields gets null, so view access after
    // unbind must be guarded.
    target.title_bar = null;
    target.recycler = null;
    target.gesLayout = null;
    target.ivCareerWord1 = null;
    target.ivCareerPlant1 = null;
    target.ivCareerPerson1 = null;
    target.ivCareercat1 = null;
    target.tvCareerIn1 = null;
    target.ivClock2 = null;
    target.tvTodayReadTime = null;
    target.tvWeekReadTime = null;
    target.tvTotalReadTime = null;
    target.ivBook2 = null;
    target.ll2 = null;
    target.ivCat2 = null;
    target.ivTiZi2 = null;
    target.ivPerson2 = null;
    target.ivLight3 = null;
    target.tvSerialRead = null;
    target.ivSofa3 = null;
    target.ivCat3 = null;
    target.ivPerson3 = null;
    target.ivBook3 = null;
    target.ivGuang3 = null;
    target.tvJoinTime = null;
    target.tvPraiseNum = null;
    target.ivLine4 = null;
    target.ivWoman4 = null;
    target.ivman4 = null;
    target.ivPraise4 = null;
    target.tvCostCoin = null;
    target.tvReadBook = null;
    target.ivRoad5 = null;
    target.ivPlantLeft5 = null;
    target.ivPerson5 = null;
    target.ll5 = null;
    target.ivPlantRight5 = null;
    target.ivColorBg6 = null;
    target.ivWord6 = null;
    target.tvShareCareer = null;
    target.ivlogo6 = null;
    target.ivPersonLeft6 = null;
    target.ivPersonRight6 = null;
    target.ivCover = null;
    target.tvUserName = null;
    target.tvTotalReadTimeDialog = null;
    target.ivShareCode = null;
    target.recyclerShare = null;
    target.recyclerClub = null;
    target.rlBB1 = null;
    target.rlBB2 = null;
    target.rlBB3 = null;
    target.rlBB4 = null;
    target.rlBB5 = null;
    target.rlBB6 = null;
    target.llShareDialog = null;
    target.scrollView = null;
    target.llBottom = null;
    target.ivDown = null;
    target.viewLine = null;

    // The anonymous listeners capture target. Detaching them keeps the views from holding the
    // activity reachable after unbind.
    shareView.setOnClickListener(null);
    shareView = null;
    downView.setOnClickListener(null);
    downView = null;
    cancelView.setOnClickListener(null);
    // After this line the binding holds no reference to the activity or to any of its views.
    cancelView = null;
  }
}

/*
 * Binds CircleDateCountActivity's fields to the views of its layout and routes taps on five rows
 * to its onViewClicked. rlIncomeInfo and rlBookInfo are stored in activity fields and given
 * listeners, while rlSignInfo, rlReadInfo and rlIntegralInfo only get listeners. The five clicked
 * views are also kept here, because unbind needs them to remove the listeners after it has nulled
 * the activity's fields.
 */
package com.telvavex.mkyd.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;

public class CircleDateCountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  private CircleDateCountActivity activity;

  /**
   * Held only so unbind can detach the click listeners; the activity has no field for three of
   * these views.
   */
  private View rlIncomeInfoView;
  private View rlBookInfoView;
  private View rlSignInfoView;
  private View rlReadInfoView;
  private View rlIntegralInfoView;

  @UiThread
  public CircleDateCountActivity_ViewBinding(CircleDateCountActivity activity) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CircleDateCountActivity_ViewBinding(final CircleDateCountActivity activity, View source) {
    this.activity = activity;

    activity.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBarLayout.class);
    activity.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tvPersonNum, "field 'tvPersonNum'", TextView.class);
    activity.tvIncomeNum = Utils.findRequiredViewAsType(source, R.id.tvIncomeNum, "field 'tvIncomeNum'", TextView.class);
    activity.tvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tvIntegralNum, "field 'tvIntegralNum'", TextView.class);
    // includeLine is looked up without a cast, since its field is a plain View.
    activity.includeLine = Utils.findRequiredView(source, R.id.includeLine, "field 'includeLine'");
    View view;
    // One lookup serves both the field and the listener: findRequiredView fetches the view,
    // castView checks that it is a RelativeLayout, and the same view then gets the click handler.
    // If the id is missing, the message text names both uses in the error.
    view = Utils.findRequiredView(source, R.id.rlIncomeInfo, "field 'rlIncomeInfo' and method 'onViewClicked'");
    activity.rlIncomeInfo = Utils.castView(view, R.id.rlIncomeInfo, "field 'rlIncomeInfo'", RelativeLayout.class);
    rlIncomeInfoView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which passes
    // the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBookInfo, "field 'rlBookInfo' and method 'onViewClicked'");
    activity.rlBookInfo = Utils.castView(view, R.id.rlBookInfo, "field 'rlBookInfo'", RelativeLayout.class);
    rlBookInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tvReadNum, "field 'tvReadNum'", TextView.class);
    activity.tvSignNum = Utils.findRequiredViewAsType(source, R.id.tvSignNum, "field 'tvSignNum'", TextView.class);
    activity.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
    activity.ivReadNext = Utils.findRequiredViewAsType(source, R.id.ivReadNext, "field 'ivReadNext'", ImageView.class);
    activity.ivSignNext = Utils.findRequiredViewAsType(source, R.id.ivSignNext, "field 'ivSignNext'", ImageView.class);
    // Found only for its click handler; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.rlSignInfo, "method 'onViewClicked'");
    rlSignInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlReadInfo, "method 'onViewClicked'");
    rlReadInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlIntegralInfo, "method 'onViewClicked'");
    rlIntegralInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleDateCountActivity activity = this.activity;
    // Calling unbind twice throws, since the first call cleared this.activity.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.title_bar = null;
    activity.tvPersonNum = null;
    activity.tvIncomeNum = null;
    activity.tvIntegralNum = null;
    activity.includeLine = null;
    activity.rlIncomeInfo = null;
    activity.rlBookInfo = null;
    activity.tvReadNum = null;
    activity.tvSignNum = null;
    activity.tvIntegral = null;
    activity.ivReadNext = null;
    activity.ivSignNext = null;

    // Listeners are removed because each anonymous listener holds the activity; leaving them on
    // the views would keep the activity reachable through them.
    rlIncomeInfoView.setOnClickListener(null);
    rlIncomeInfoView = null;
    rlBookInfoView.setOnClickListener(null);
    rlBookInfoView = null;
    rlSignInfoView.setOnClickListener(null);
    rlSignInfoView = null;
    rlReadInfoView.setOnClickListener(null);
    rlReadInfoView = null;
    rlIntegralInfoView.setOnClickListener(null);
    rlIntegralInfoView = null;
  }
}

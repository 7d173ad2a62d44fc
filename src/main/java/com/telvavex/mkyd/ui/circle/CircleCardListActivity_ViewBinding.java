/*
 * Connects CircleCardListActivity's eight view fields to the views of its layout and clears them
 * again on unbind. Each field is looked up by id under a root view and cast to the field's type.
 * unbind sets every one of those fields back to null and may run only once.
 */
package com.telvavex.mkyd.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.telvavex.mkyd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleCardListActivity_ViewBinding implements Unbinder {
  private CircleCardListActivity activity;

  @UiThread
  public CircleCardListActivity_ViewBinding(CircleCardListActivity activity) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // must already be set when this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CircleCardListActivity_ViewBinding(CircleCardListActivity activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    activity.tInformation1 = Utils.findRequiredViewAsType(source, R.id.t_information1, "field 'tInformation1'", BoldTypeFaceNumberTextView.class);
    activity.tInformation1Desc = Utils.findRequiredViewAsType(source, R.id.t_information1_desc, "field 'tInformation1Desc'", TextView.class);
    activity.tInformation2 = Utils.findRequiredViewAsType(source, R.id.t_information2, "field 'tInformation2'", BoldTypeFaceNumberTextView.class);
    activity.tInformation2Desc = Utils.findRequiredViewAsType(source, R.id.t_information2_desc, "field 'tInformation2Desc'", TextView.class);
    activity.tInformation3 = Utils.findRequiredViewAsType(source, R.id.t_information3, "field 'tInformation3'", BoldTypeFaceNumberTextView.class);
    activity.tInformation3Desc = Utils.findRequiredViewAsType(source, R.id.t_information3_desc, "field 'tInformation3Desc'", TextView.class);
    activity.recyclerClubCard = Utils.findRequiredViewAsType(source, R.id.recycler_club_card, "field 'recyclerClubCard'", RecyclerView.class);
    activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleCardListActivity activity = this.activity;
    // The activity reference doubles as the bound flag: it is cleared first, so a second unbind
    // finds it null and throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tInformation1 = null;
    activity.tInformation1Desc = null;
    activity.tInformation2 = null;
    activity.tInformation2Desc = null;
    activity.tInformation3 = null;
    activity.tInformation3Desc = null;
    activity.recyclerClubCard = null;
    activity.refreshLayout = null;
  }
}

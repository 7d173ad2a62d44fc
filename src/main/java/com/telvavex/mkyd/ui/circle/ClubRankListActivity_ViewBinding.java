/*
 * Binds ClubRankListActivity's seventeen view fields by id and routes five clickable areas to its
 * onViewClicked. Two of those areas, rlSelect and rlSet, are also fields. rlHelp, rlBack and
 * rlShop are found only to take clicks. The five clickable views are kept here so unbind can
 * remove their listeners after nulling the activity's fields.
 */
package com.telvavex.mkyd.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvavex.mkyd.R;

/** Binds ClubRankListActivity's views and sends its clicks to onViewClicked(View). */
public class ClubRankListActivity_ViewBinding implements Unbinder {
  private ClubRankListActivity target;

  /**
   * These references exist only so unbind can detach the listeners, since three of the views have
   * no field in the activity.
   */
  private View rlHelpView;
  private View rlSelectView;
  private View rlBackView;
  private View rlShopView;
  private View rlSetView;

  @UiThread
  public ClubRankListActivity_ViewBinding(ClubRankListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClubRankListActivity_ViewBinding(final ClubRankListActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view, first as the field's value, then as the
    // listener's owner.
    View view;
    target.common_head = Utils.findRequiredViewAsType(source, R.id.common_head, "field 'common_head'", CommonHeaderView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_Name, "field 'tvNickName'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", BoldTypeFaceNumberTextView.class);
    target.tvReadTime = Utils.findRequiredViewAsType(source, R.id.tvReadTime, "field 'tvReadTime'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.llGender = Utils.findRequiredViewAsType(source, R.id.llGender, "field 'llGender'", LinearLayout.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.ivGender, "field 'ivGender'", ImageView.class);
    target.ivGenderOut = Utils.findRequiredViewAsType(source, R.id.ivGenderOut, "field 'ivGenderOut'", ImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tvRightText, "field 'tvRightText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Found untyped first so the same view can take both a cast field and a listener. Its error
    // text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.rlSelect, "field 'rlSelect' and method 'onViewClicked'");
    target.rlSelect = Utils.castView(view, R.id.rlSelect, "field 'rlSelect'", RelativeLayout.class);
    rlSelectView = view;
    // ButterKnife's debouncing listener ignores a click that comes too soon after another, so a
    // fast double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five areas call the same method with the clicked view, so the activity must tell
        // them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvSelectName = Utils.findRequiredViewAsType(source, R.id.tvSelectName, "field 'tvSelectName'", TextView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rvTitle, "field 'rvTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlSet, "field 'rlSet' and method 'onViewClicked'");
    target.rlSet = Utils.castView(view, R.id.rlSet, "field 'rlSet'", RelativeLayout.class);
    rlSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Needed only for its click, so no cast is done and no field is set.
    view = Utils.findRequiredView(source, R.id.rlHelp, "method 'onViewClicked'");
    rlHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShop, "method 'onViewClicked'");
    rlShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubRankListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw before any field is touched.
    this.target = null;

    target.common_head = null;
    target.rlRoot = null;
    target.tvNickName = null;
    target.tvRank = null;
    target.tvReadTime = null;
    target.tvAge = null;
    target.llGender = null;
    target.ivGender = null;
    target.ivGenderOut = null;
    target.ivArrow = null;
    target.tvRightText = null;
    target.refreshLayout = null;
    target.rlSelect = null;
    target.tvSelectName = null;
    target.rvTitle = null;
    target.rlSet = null;
    target.recyclerView = null;

    // Each listener holds the activity through the captured target, so removing it keeps the views
    // from referring to the activity after unbind.
    rlHelpView.setOnClickListener(null);
    rlHelpView = null;

    rlSelectView.setOnClickListener(null);
    rlSelectView = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;

    rlShopView.setOnClickListener(null);
    rlShopView = null;

    rlSetView.setOnClickListener(null);
    rlSetView = null;
  }
}

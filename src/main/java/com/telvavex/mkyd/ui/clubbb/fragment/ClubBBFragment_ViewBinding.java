package com.telvavex.mkyd.ui.clubbb.fragment;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvavex.mkyd.R;

/** Binds ClubBBFragment's views and sends its clicks to onViewClicked(View). */
public class ClubBBFragment_ViewBinding implements Unbinder {
  private ClubBBFragment target;

  private View ivSearchView;
  private View ivMessageAllReadView;
  private View ivThemeChangeView;
  private View ivClubHomeView;
  private View llPopContainerView;
  private View imgPopCloseView;

  @UiThread
  public ClubBBFragment_ViewBinding(final ClubBBFragment target, View source) {
    this.target = target;

    View view;
    target.mRvDesk = Utils.findRequiredViewAsType(source, R.id.rv_desk, "field 'mRvDesk'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_club_home, "field 'ivClubHome' and method 'onViewClicked'");
    target.ivClubHome = Utils.castView(view, R.id.iv_club_home, "field 'ivClubHome'", ImageView.class);
    ivClubHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pop_close, "field 'img_pop_close' and method 'onViewClicked'");
    target.img_pop_close = Utils.castView(view, R.id.img_pop_close, "field 'img_pop_close'", ImageView.class);
    imgPopCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message_all_read, "field 'ivMessageAllRead' and method 'onViewClicked'");
    target.ivMessageAllRead = Utils.castView(view, R.id.iv_message_all_read, "field 'ivMessageAllRead'", ImageView.class);
    ivMessageAllReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTitleRoot = Utils.findRequiredViewAsType(source, R.id.ll_title_root, "field 'llTitleRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_theme_change, "field 'ivThemeChange' and method 'onViewClicked'");
    target.ivThemeChange = Utils.castView(view, R.id.iv_theme_change, "field 'ivThemeChange'", ImageView.class);
    ivThemeChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.v_arrow = Utils.findRequiredViewAsType(source, R.id.v_arrow, "field 'v_arrow'", View.class);
    target.t_pop_title = Utils.findRequiredViewAsType(source, R.id.t_pop_title, "field 't_pop_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pop_container, "field 'll_pop_container' and method 'onViewClicked'");
    target.ll_pop_container = Utils.castView(view, R.id.ll_pop_container, "field 'll_pop_container'", LinearLayout.class);
    llPopContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_popup_root = Utils.findRequiredViewAsType(source, R.id.rl_popup_root, "field 'rl_popup_root'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubBBFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvDesk = null;
    target.ivClubHome = null;
    target.img_pop_close = null;
    target.ivMessageAllRead = null;
    target.llTitleRoot = null;
    target.ivSearch = null;
    target.ivThemeChange = null;
    target.v_arrow = null;
    target.t_pop_title = null;
    target.ll_pop_container = null;
    target.rl_popup_root = null;
    target.refreshLayout = null;

    ivSearchView.setOnClickListener(null);
    ivSearchView = null;

    ivMessageAllReadView.setOnClickListener(null);
    ivMessageAllReadView = null;

    ivThemeChangeView.setOnClickListener(null);
    ivThemeChangeView = null;

    ivClubHomeView.setOnClickListener(null);
    ivClubHomeView = null;

    llPopContainerView.setOnClickListener(null);
    llPopContainerView = null;

    imgPopCloseView.setOnClickListener(null);
    imgPopCloseView = null;
  }
}

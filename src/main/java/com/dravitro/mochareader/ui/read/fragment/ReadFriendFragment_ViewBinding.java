/*
 * Fills each @BindView field of ReadFriendFragment by finding its view by id in the given root
 * view, and nulls those fields again on unbind. The fragment holds the instance as its Unbinder
 * and calls unbind() in onDestroyView.
 */
package com.dravitro.mochareader.ui.read.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.mochareader.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class ReadFriendFragment_ViewBinding implements Unbinder {
  private ReadFriendFragment target;

  @UiThread
  public ReadFriendFragment_ViewBinding(ReadFriendFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the expected
    // type, with the field name in the message.
    target.mTabRead = Utils.findRequiredViewAsType(source, R.id.tab_read, "field 'mTabRead'", FixedIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.read_view_pager, "field 'viewPager'", ViewPager.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    target.mTitleSearch = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'mTitleSearch'", ImageView.class);
    target.mTitleOriginate = Utils.findRequiredViewAsType(source, R.id.title_originate, "field 'mTitleOriginate'", ImageView.class);
    target.rlFind = Utils.findRequiredViewAsType(source, R.id.rl_find, "field 'rlFind'", RelativeLayout.class);
    target.rlOriginate = Utils.findRequiredViewAsType(source, R.id.rl_originate, "field 'rlOriginate'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadFriendFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabRead = null;
    target.viewPager = null;
    target.rlTab = null;
    target.mTitleSearch = null;
    target.mTitleOriginate = null;
    target.rlFind = null;
    target.rlOriginate = null;
  }
}

/*
 * Connects the five @BindView fields of BBOfficialActivity to their layout views by id, and clears
 * them on unbind. The one-argument constructor searches from the window's decor view.
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind nulls the
 * target first, so calling it a second time throws IllegalStateException.
 */
package com.telvavex.mkyd.ui.clubbb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.imsdk.ui.ChatInputView;
import com.telvavex.mkyd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BBOfficialActivity_ViewBinding implements Unbinder {
  private BBOfficialActivity target;

  @UiThread
  public BBOfficialActivity_ViewBinding(BBOfficialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BBOfficialActivity_ViewBinding(BBOfficialActivity target, View source) {
    this.target = target;

    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBarLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.inputPanel = Utils.findRequiredViewAsType(source, R.id.chatInput, "field 'inputPanel'", ChatInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BBOfficialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.llRoot = null;
    target.mRefreshLayout = null;
    target.listview = null;
    target.inputPanel = null;
  }
}

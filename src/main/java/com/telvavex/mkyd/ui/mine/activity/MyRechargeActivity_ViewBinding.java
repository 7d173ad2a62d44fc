/*
 * ButterKnife binding that fills MyRechargeActivity's three @BindView fields from a view tree and
 * clears them again on unbind.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class MyRechargeActivity_ViewBinding implements Unbinder {
  private MyRechargeActivity target;

  @UiThread
  public MyRechargeActivity_ViewBinding(MyRechargeActivity target) {
    // Uses the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRechargeActivity_ViewBinding(MyRechargeActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or has the wrong view type.
    target.tCommit = Utils.findRequiredViewAsType(source, R.id.t_commit, "field 'tCommit'", TextView.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerview, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.checkExchange = Utils.findRequiredViewAsType(source, R.id.check_exchange, "field 'checkExchange'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRechargeActivity target = this.target;
    // A second unbind throws, because target is cleared to null on the first one before the fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tCommit = null;
    target.easyRecyclerView = null;
    target.checkExchange = null;
  }
}

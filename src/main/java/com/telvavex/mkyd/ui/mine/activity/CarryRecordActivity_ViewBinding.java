/*
 * Binds CarryRecordActivity's five @BindView fields to views in its layout and clears them again
 * on unbind. There are no click listeners, so unbind only nulls fields. Each lookup throws if its
 * id is missing or the view has the wrong type. A second unbind throws.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;

public class CarryRecordActivity_ViewBinding implements Unbinder {
  private CarryRecordActivity target;

  @UiThread
  public CarryRecordActivity_ViewBinding(CarryRecordActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must be inflated
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarryRecordActivity_ViewBinding(CarryRecordActivity target, View source) {
    this.target = target;

    target.rvCarry = Utils.findRequiredViewAsType(source, R.id.rv_carry, "field 'rvCarry'", RecyclerView.class);
    target.rl_vip_discount_root = Utils.findRequiredViewAsType(source, R.id.rl_vip_discount_root, "field 'rl_vip_discount_root'", RelativeLayout.class);
    target.t_vip_discount = Utils.findRequiredViewAsType(source, R.id.t_vip_discount, "field 't_vip_discount'", TextView.class);
    target.t_vip_count_down = Utils.findRequiredViewAsType(source, R.id.t_vip_count_down, "field 't_vip_count_down'", TextView.class);
    target.t_use_discount = Utils.findRequiredViewAsType(source, R.id.t_use_discount, "field 't_use_discount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarryRecordActivity target = this.target;
    // Clearing target first makes any later unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCarry = null;
    target.rl_vip_discount_root = null;
    target.t_vip_discount = null;
    target.t_vip_count_down = null;
    target.t_use_discount = null;
  }
}

/*
 * Binds MyBalanceActivity's @BindView fields to views in its layout and clears them again on
 * unbind. Each lookup uses Butter Knife's findRequiredViewAsType, which fails with the quoted
 * field description when a view id is missing or has the wrong type.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.mkyd.R;

public class MyBalanceActivity_ViewBinding implements Unbinder {
    private MyBalanceActivity target;

    @UiThread
    public MyBalanceActivity_ViewBinding(MyBalanceActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBalanceActivity_ViewBinding(MyBalanceActivity target, View source) {
        this.target = target;

        target.rlRechargeRecord = Utils.findRequiredViewAsType(source, R.id.rl_recharge_record, "field 'rlRechargeRecord'", RelativeLayout.class);
        target.rlBuyRecord = Utils.findRequiredViewAsType(source, R.id.rl_buy_record, "field 'rlBuyRecord'", RelativeLayout.class);
        target.rlRewardRecord = Utils.findRequiredViewAsType(source, R.id.rl_reward_record, "field 'rlRewardRecord'", RelativeLayout.class);
        target.tBalance = Utils.findRequiredViewAsType(source, R.id.t_balance, "field 'tBalance'", TextView.class);
        target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
        target.tCoffeeBalance = Utils.findRequiredViewAsType(source, R.id.t_coffee_balance, "field 'tCoffeeBalance'", TextView.class);
        target.btnExchangeCoffee = Utils.findRequiredViewAsType(source, R.id.btn_exchange_coffee, "field 'btnExchangeCoffee'", Button.class);
        target.rlExchangeRecord = Utils.findRequiredViewAsType(source, R.id.rl_exchange_record, "field 'rlExchangeRecord'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBalanceActivity target = this.target;
        // A second unbind is rejected: the first call nulls target, so each binding instance can
        // be unbound once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views once it is unbound.
        target.rlRechargeRecord = null;
        target.rlBuyRecord = null;
        target.rlRewardRecord = null;
        target.tBalance = null;
        target.btnRecharge = null;
        target.tCoffeeBalance = null;
        target.btnExchangeCoffee = null;
        target.rlExchangeRecord = null;
    }
}

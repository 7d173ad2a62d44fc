/*
 * Connects MyIncomeActivity's annotated fields to their views by id and routes clicks on the help
 * icon, the exchange-pocket button and the exchange-coffee link to onViewClicked through
 * debouncing listeners. The three clickable views are kept so that unbind can detach their
 * listeners and clear the activity's fields. Binding can be cleared only once.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;

public class MyIncomeActivity_ViewBinding implements Unbinder {
    private MyIncomeActivity target;

    private View helpView;
    private View exchangePocketView;
    private View exchangeCoffeeView;

    @UiThread
    public MyIncomeActivity_ViewBinding(MyIncomeActivity target) {
        // With no root view given, the search starts from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyIncomeActivity_ViewBinding(final MyIncomeActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description identifies the field when the required view cannot be found as
        // this type.
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBarLayout.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
        // Finding and casting are split because the same view also gets a click listener and is
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onViewClicked'");
        target.ivHelp = Utils.castView(view, R.id.iv_help, "field 'ivHelp'", ImageView.class);
        helpView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding them to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exchange_pocket, "field 'btnExchangePocket' and method 'onViewClicked'");
        target.btnExchangePocket = Utils.castView(view, R.id.btn_exchange_pocket, "field 'btnExchangePocket'", Button.class);
        exchangePocketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exchange_coffee, "field 'tvExchangeCoffee' and method 'onViewClicked'");
        target.tvExchangeCoffee = Utils.castView(view, R.id.tv_exchange_coffee, "field 'tvExchangeCoffee'", TextView.class);
        exchangeCoffeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyIncomeActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_bar = null;
        target.tvTotalMoney = null;
        target.ivHelp = null;
        target.btnExchangePocket = null;
        target.tvExchangeCoffee = null;

        // Detaching the listeners stops the views from holding the closures that refer to the
        // activity.
        helpView.setOnClickListener(null);
        helpView = null;
        exchangePocketView.setOnClickListener(null);
        exchangePocketView = null;
        exchangeCoffeeView.setOnClickListener(null);
        exchangeCoffeeView = null;
    }
}

/*
 * Binds IntegralShopActivity's annotated view fields to the views found under a root view, and
 * routes clicks on the back, help, exchange and exchange-record views to onViewClicked. The
 * constructor looks up every required view by id and casts it to the field's type. It keeps the
 * four clickable views so unbind can remove their listeners. unbind clears all bound fields and
 * the target; a second call throws because target is already null.
 */
package com.telvavex.mkyd.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.telvavex.mkyd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralShopActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that is how a repeated unbind is detected.
     */
    private IntegralShopActivity target;

    /**
     * The four clickable views are kept only so unbind can detach their listeners.
     */
    private View viewIvBack;
    private View viewIvHelp;
    private View viewTvExchangeRecord;
    private View viewTvExchange;

    @UiThread
    public IntegralShopActivity_ViewBinding(IntegralShopActivity target) {
        // With no explicit root, lookups search the activity's whole window through its decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralShopActivity_ViewBinding(final IntegralShopActivity target, View source) {
        this.target = target;

        // This local is reused for each clickable id: it is found once, cast into the activity
        // field and kept in a field for unbind.
        View view;
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", BoldTypeFaceNumberTextView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // Each click listener forwards the view to onViewClicked, which picks the action by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivHelp, "field 'ivHelp' and method 'onViewClicked'");
        target.ivHelp = Utils.castView(view, R.id.ivHelp, "field 'ivHelp'", ImageView.class);
        viewIvHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvExchange, "field 'tvExchange' and method 'onViewClicked'");
        target.tvExchange = Utils.castView(view, R.id.tvExchange, "field 'tvExchange'", TextView.class);
        viewTvExchange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvExchangeRecord, "field 'tvExchangeRecord' and method 'onViewClicked'");
        target.tvExchangeRecord = Utils.castView(view, R.id.tvExchangeRecord, "field 'tvExchangeRecord'", ImageView.class);
        viewTvExchangeRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvUsageIntegral = Utils.findRequiredViewAsType(source, R.id.tvUsageIntegral, "field 'tvUsageIntegral'", TextView.class);
        target.tvUsageIntegra2 = Utils.findRequiredViewAsType(source, R.id.tvUsageIntegra2, "field 'tvUsageIntegra2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralShopActivity target = this.target;
        // Unbinding twice is an error rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity drop its references to the views.
        target.tvTotalNum = null;
        target.ivBack = null;
        target.refreshLayout = null;
        target.tvTitle = null;
        target.ivHelp = null;
        target.toolbar = null;
        target.appBar = null;
        target.recyclerView = null;
        target.tvExchange = null;
        target.tvExchangeRecord = null;
        target.tvUsageIntegral = null;
        target.tvUsageIntegra2 = null;

        // Removing the listeners breaks their link back to the activity, which each anonymous
        // listener holds through target.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvHelp.setOnClickListener(null);
        viewIvHelp = null;
        viewTvExchange.setOnClickListener(null);
        viewTvExchange = null;
        viewTvExchangeRecord.setOnClickListener(null);
        viewTvExchangeRecord = null;
    }
}

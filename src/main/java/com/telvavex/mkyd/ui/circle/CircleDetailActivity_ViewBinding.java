/*
 * Wires CircleDetailActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's fields and attaches debounced click listeners, and unbind undoes all of it.
 * Lookups fail fast: the required-view helpers throw when an id is missing or the view has the
 * wrong type, and they quote the field text in the message. Three views forward clicks to
 * onBottomViewClicked and five to onViewClicked, each passing the clicked view so the handler can
 * tell them apart. unbind may run only once.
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

import com.dravitro.baselibrary.widget.NoScrollViewPager;
import com.dravitro.imsdk.ui.ChatInput;
import com.dravitro.imsdk.ui.VoiceSendingView;
import com.telvavex.mkyd.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CircleDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set in the constructor and cleared in unbind, where null
     * marks the binding as already released.
     */
    private CircleDetailActivity target;

    /**
     * Views that received a click listener, kept so unbind can remove those listeners. Each is the
     * same object placed in the matching activity field, except rl_back and rvSetting, which have
     * no activity field.
     */
    private View viewIvNewBag;
    private View viewRvMessage;
    private View viewLlMessageNumDown;
    private View viewLlMessageAit;
    private View viewRvShopMall;
    private View viewTvAnnounce;
    private View viewRlBack;
    private View viewRvSetting;

    @UiThread
    public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
        // Searches the window's decor view, so every id is looked up across the whole window
        // content, which must already hold the inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
        this.target = target;

        // Reused for each view that gets both a field and a listener. It holds the uncast lookup
        // result, so the listener goes on the same view the field points to.
        View view;
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTab'", MagicIndicator.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
        target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'titleView'", TextView.class);
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
        target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
        target.rvInputAbove = Utils.findRequiredViewAsType(source, R.id.rvInputAbove, "field 'rvInputAbove'", RecyclerView.class);
        // The lookup and the cast are split so the raw view can be kept for unbind. The
        // description names both the field and the handler because the view serves both roles.
        view = Utils.findRequiredView(source, R.id.ivNewBag, "field 'ivNewBag' and method 'onBottomViewClicked'");
        target.ivNewBag = Utils.castView(view, R.id.ivNewBag, "field 'ivNewBag'", ImageView.class);
        viewIvNewBag = view;
        // The debouncing listener drops a second tap that arrives before the first click has been
        // handled, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomViewClicked(v);
            }
        });

        target.inputPanel = Utils.findRequiredViewAsType(source, R.id.input_panel, "field 'inputPanel'", ChatInput.class);
        target.voiceSendingView = Utils.findRequiredViewAsType(source, R.id.voice_sending, "field 'voiceSendingView'", VoiceSendingView.class);
        target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
        // This cast requires the view under rvMessage to be a RelativeLayout; any other type makes
        // binding throw.
        view = Utils.findRequiredView(source, R.id.rvMessage, "field 'rvMessage' and method 'onViewClicked'");
        target.rvMessage = Utils.castView(view, R.id.rvMessage, "field 'rvMessage'", RelativeLayout.class);
        viewRvMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.ivMessageRedPoint = Utils.findRequiredViewAsType(source, R.id.ivMessageRedPoint, "field 'ivMessageRedPoint'", ImageView.class);
        target.imgMessage = Utils.findRequiredViewAsType(source, R.id.imgMessage, "field 'imgMessage'", ImageView.class);
        // llMessageNumDown and llMessageAit share onBottomViewClicked with ivNewBag, so the
        // handler has to branch on the view id to tell the three apart.
        view = Utils.findRequiredView(source, R.id.llMessageNumDown, "field 'llMessageNumDown' and method 'onBottomViewClicked'");
        target.llMessageNumDown = Utils.castView(view, R.id.llMessageNumDown, "field 'llMessageNumDown'", LinearLayout.class);
        viewLlMessageNumDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomViewClicked(v);
            }
        });

        target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tvMessageNum, "field 'tvMessageNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llMessageAit, "field 'llMessageAit' and method 'onBottomViewClicked'");
        target.llMessageAit = Utils.castView(view, R.id.llMessageAit, "field 'llMessageAit'", LinearLayout.class);
        viewLlMessageAit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomViewClicked(v);
            }
        });

        target.tvMessageAit = Utils.findRequiredViewAsType(source, R.id.tvMessageAit, "field 'tvMessageAit'", TextView.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.llRight, "field 'llRight'", LinearLayout.class);
        target.rlVip = Utils.findRequiredViewAsType(source, R.id.rlVip, "field 'rlVip'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rvShopMall, "field 'rvShopMall' and method 'onViewClicked'");
        target.rvShopMall = Utils.castView(view, R.id.rvShopMall, "field 'rvShopMall'", RelativeLayout.class);
        viewRvShopMall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tvAnnounce, "field 'tvAnnounce' and method 'onViewClicked'");
        target.tvAnnounce = Utils.castView(view, R.id.tvAnnounce, "field 'tvAnnounce'", TextView.class);
        viewTvAnnounce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Only the click is bound here. No activity field receives rl_back, so afterwards the view
        // is reachable only through viewRlBack.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        viewRlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Same pattern for rvSetting, the fifth view routed to onViewClicked after rvMessage,
        // rvShopMall, tvAnnounce and rl_back.
        view = Utils.findRequiredView(source, R.id.rvSetting, "method 'onViewClicked'");
        viewRvSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CircleDetailActivity target = this.target;
        // A second unbind call throws, because the first call nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before any field is cleared, so the binding stops
        // counting as active as its first step.
        this.target = null;

        // Nulling the activity's view fields stops it from holding the view tree after unbinding.
        // Code that reads these fields later sees null.
        target.mTab = null;
        target.viewpager = null;
        target.imgMore = null;
        target.titleView = null;
        target.img_back = null;
        target.ll_layout = null;
        target.rvInputAbove = null;
        target.ivNewBag = null;
        target.inputPanel = null;
        target.voiceSendingView = null;
        target.rl_top = null;
        target.rvMessage = null;
        target.ivMessageRedPoint = null;
        target.imgMessage = null;
        target.llMessageNumDown = null;
        target.tvMessageNum = null;
        target.llMessageAit = null;
        target.tvMessageAit = null;
        target.llRight = null;
        target.rlVip = null;
        target.rvShopMall = null;
        target.rl_root = null;
        target.tvAnnounce = null;

        // Each listener is removed before its reference is dropped. The anonymous listeners
        // capture the activity and would otherwise stay attached to views that outlive the
        // binding.
        viewIvNewBag.setOnClickListener(null);
        viewIvNewBag = null;
        viewRvMessage.setOnClickListener(null);
        viewRvMessage = null;
        viewLlMessageNumDown.setOnClickListener(null);
        viewLlMessageNumDown = null;
        viewLlMessageAit.setOnClickListener(null);
        viewLlMessageAit = null;
        viewRvShopMall.setOnClickListener(null);
        viewRvShopMall = null;
        viewTvAnnounce.setOnClickListener(null);
        viewTvAnnounce = null;
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
        viewRvSetting.setOnClickListener(null);
        viewRvSetting = null;
    }
}

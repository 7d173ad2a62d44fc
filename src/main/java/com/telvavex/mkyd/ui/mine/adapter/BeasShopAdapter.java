/*
 * Section adapter for the book-bean exchange shop grid. Header rows show a group name. Content
 * rows render the child goods bean wrapped in a MyBeanShopSection as a half-screen-width card. The
 * card's cover style follows the goods type, and it carries price and label badges and an exchange
 * button. Clicks on that button reach the adapter's child-click listener, not a handler in this
 * class.
 */
package com.telvavex.mkyd.ui.mine.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravitro.baselibrary.adapter.BaseSectionQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.widget.RoundImageView;
import com.dravitro.baselibrary.widget.qmui.layout.QMUIFrameLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.module.MyBeanShopSection;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BeansShopResponse;

/**
 * 书豆兑换
 */
public class BeasShopAdapter extends BaseSectionQuickAdapter<MyBeanShopSection, BaseViewHolder> {

    /**
     * Passes the content layout, the header layout and a null list, so the adapter has no rows
     * until data is supplied.
     */
    public BeasShopAdapter() {
        super(R.layout.item_integral_shop, R.layout.item_beans_shop_textview, null);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MyBeanShopSection item) {
        helper.setText(R.id.tvGroupName, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBeanShopSection item) {
        BeansShopResponse.GroupBean.ChildBean t = item.t;
        FrameLayout container_layout = helper.getView(R.id.frame_container);
        // Two cards share the screen width minus 40dp of margins, and the height keeps a 162:106
        // ratio. For example, on a 1080px screen at 3x density: (1080 - 120) / 2 = 480 wide, and
        // 480 * 106 / 162 = 314 high after integer division.
        int width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 2;
        int height = width * 106 / 162;
        // The cast requires the container's parent to be a RelativeLayout. The existing params
        // object is changed in place rather than passed back through setLayoutParams.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container_layout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        QMUIFrameLayout shadow = helper.getView(R.id.shadow);
        ImageView img_covering = helper.getView(R.id.img_covering);
        RoundImageView img_covering2 = helper.getView(R.id.ivIntegralImg);
        // Type 1 shows the shadowed frame and loads the cover as a book icon. Every other type
        // shows the rounded image with the generic loader.
        if (1 == t.getType()) {
            img_covering2.setVisibility(View.GONE);
            shadow.setVisibility(View.VISIBLE);
            GlideImageLoader.loadBookIcon(t.getCoverImg(), img_covering);
        } else {
            img_covering2.setVisibility(View.VISIBLE);
            shadow.setVisibility(View.GONE);
            GlideImageLoader.display(t.getCoverImg(), img_covering2);
        }
        helper.setText(R.id.tv_toReward, t.getButtonName());
        helper.setText(R.id.tv_rewardName, t.getGoodsName());
        helper.setText(R.id.tv_need_num, String.format("x%s", t.getCoin()));
        // The button stays visible either way; only its enabled state follows the exchange flag.
        if (t.isExchangeFlag()) {
            helper.setTextEnable(R.id.tv_toReward,true);
        }else {
            helper.setTextEnable(R.id.tv_toReward,false);
        }

        // The text is set even when the original price is missing, but the view is shown only when
        // the price is non-empty.
        helper.setTextLineWithText(R.id.tvOriPrice, String.format("原价%s", t.getOriginalPrice()));
        helper.setGone(R.id.tvOriPrice,!TextUtil.isEmpty(t.getOriginalPrice()));

        if (TextUtil.isEmpty(t.getGoodsLabel())) {
            helper.setGone(R.id.tvLimitBuy, false);
        } else {
            helper.setGone(R.id.tvLimitBuy, true);
            helper.setText(R.id.tvLimitBuy, t.getGoodsLabel());
            // A missing label colour falls back to a fixed default. Color.parseColor throws
            // IllegalArgumentException for a malformed colour string.
            helper.setBackgroundColor(R.id.tvLimitBuy, TextUtil.isEmpty(t.getLabelColor()) ?
                    Color.parseColor("#f03737") :
                    Color.parseColor(t.getLabelColor()));
        }

        // This registration is what makes taps on the button reach the adapter's child-click
        // callback.
        helper.addOnClickListener(R.id.tv_toReward);
    }

}

/*
 * Binds each points-shop item to one row. buttonText decides the button label, and convert sets
 * that label, enables or disables the button to match it, and registers the button as a child
 * click so the owning screen receives the tap. Type 8 is handled apart from all other types, both
 * in the label and in the points line.
 */
package com.telvavex.mkyd.ui.circle.adapter;

import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.IntegralShopResponse;

/**
 * A good of the club's points shop: picture, description, price in points and the exchange
 * button. Links (type 8) say "去看看"; goods that cannot be exchanged show a disabled "已兑完".
 */
public class IntegralShopAdapter extends BaseQuickAdapter<IntegralShopResponse.ListBean, BaseViewHolder> {

    public IntegralShopAdapter() {
        super(R.layout.item_integral_shop);
    }

    /**
     * The text of the exchange button of an item.
     */
    public static String buttonText(IntegralShopResponse.ListBean item) {
        // Type 8 is checked first, so its label ignores exchangeFlag entirely.
        if (item.getType() == 8) {
            return "去看看";
        }
        return item.isExchangeFlag() ? "兑换" : "已兑完";
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralShopResponse.ListBean item) {
        GlideImageLoader.display(item.getCoverImg(), (ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_reward_desc, item.getRewardDesc());
        // The second argument is false only for type 8, so link rows treat the points line
        // differently from goods rows.
        helper.setGone(R.id.tv_integral, item.getType() != 8);
        // The points text is written for every row, type 8 included, so a recycled row never keeps
        // an older item's value.
        helper.setText(R.id.tv_integral, item.getIntegral() + "积分");
        helper.setText(R.id.tv_exchange, buttonText(item));
        // The enabled state mirrors the label: only the "已兑完" rows are disabled. For example, type
        // 3 with exchangeFlag false shows "已兑完" and is disabled, while type 8 is always enabled.
        helper.getView(R.id.tv_exchange).setEnabled(item.getType() == 8 || item.isExchangeFlag());
        // The button is registered on every bind; the tap goes to whatever
        // OnItemChildClickListener the owner has set on the adapter.
        helper.addOnClickListener(R.id.tv_exchange);
    }
}

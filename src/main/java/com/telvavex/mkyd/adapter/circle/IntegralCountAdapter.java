/*
 * Lists score statistics per source, with each source name and its points, and dims the sources
 * whose count is zero or below.
 */
package com.telvavex.mkyd.adapter.circle;

import android.support.v4.content.ContextCompat;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.IntegralCountResponse;

public class IntegralCountAdapter extends BaseQuickAdapter<IntegralCountResponse.IntegralStatsListBean, BaseViewHolder> {
    public IntegralCountAdapter(boolean bCoin) {
        super(R.layout.item_integral_count);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralCountResponse.IntegralStatsListBean item) {
        helper.setText(R.id.tvSource, item.getAcName());
        // A count of zero or below hides the points and uses color_text3 for the name; a positive
        // count shows the points and uses color_text1.
        if (item.getIntegralNum() <= 0) {
            helper.setVisible(R.id.tvIntegral, false);
            helper.setTextColor(R.id.tvSource, ContextCompat.getColor(mContext, R.color.color_text3));
        } else {
            helper.setVisible(R.id.tvIntegral, true);
            helper.setTextColor(R.id.tvSource, ContextCompat.getColor(mContext, R.color.color_text1));
        }
        // The text is set even when hidden, so the view always holds this item's value; 30 becomes
        // "30分".
        helper.setText(R.id.tvIntegral, String.format("%s分", item.getIntegralNum()));

    }
}

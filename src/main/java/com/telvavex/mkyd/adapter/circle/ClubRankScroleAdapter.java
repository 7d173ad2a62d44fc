/*
 * Lists score rules from ClubRankHelpResponse, one per item_rank_help_scrole row, showing the rule
 * name, the points it gives and its note.
 */
package com.telvavex.mkyd.adapter.circle;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubRankHelpResponse;

public class ClubRankScroleAdapter extends BaseQuickAdapter<ClubRankHelpResponse.RuleBean, BaseViewHolder> {
    public ClubRankScroleAdapter() {
        super(R.layout.item_rank_help_scrole);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubRankHelpResponse.RuleBean item) {
        // Prefixing the integral with "" passes it to setText as a CharSequence, so the number
        // itself is shown.
        helper.setText(R.id.tv1,item.getName())
                .setText(R.id.tv2,""+item.getIntegral())
                .setText(R.id.tv3,item.getNote());
    }
}

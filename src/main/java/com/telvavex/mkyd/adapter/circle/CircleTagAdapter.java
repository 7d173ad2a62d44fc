/*
 * Renders club type names as tags separated by divider lines.
 */
package com.telvavex.mkyd.adapter.circle;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyTypeResponse;

public class CircleTagAdapter extends BaseQuickAdapter<ReadingPartyTypeResponse.ClubTypeListEntity, BaseViewHolder> {
    public CircleTagAdapter() {
        super(R.layout.item_circle_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadingPartyTypeResponse.ClubTypeListEntity item) {
        helper.setText(R.id.tvTag, item.clubTypeName);
        // The last row hides its divider and the others show it again because rows are recycled;
        // e.g. with 4 items, only position 3 hides it.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            helper.setGone(R.id.vLine, false);
        }else {
            helper.setVisible(R.id.vLine, true);
        }
    }

}

/*
 * Fills one adapter_draw_part_item row per lottery participant. The base adapter calls convert for
 * each item it binds, and convert sets up the avatar header view and then the name and code-count
 * texts.
 */
package com.telvavex.mkyd.ui.circle.adapter;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.DrawsUserListEntity;

/**
 * A participant of a lottery: avatar with head frame, VIP and identity marks, nickname and how
 * many lottery codes the member holds.
 */
public class DrawPartListAdapter extends BaseQuickAdapter<DrawsUserListEntity, BaseViewHolder> {

    public DrawPartListAdapter() {
        super(R.layout.adapter_draw_part_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawsUserListEntity item) {
        CommonHeaderView commonHeaderView = helper.getView(R.id.common_head);
        GlideImageLoader.loadImageToHeader(item.getHeadPic(), commonHeaderView.getImgHead());
        // Only a vipFlag of exactly 1 shows the VIP mark; 0, 2 or any other value gives 0. The
        // head frame is passed in either case.
        commonHeaderView.setIsVip(item.vipFlag == 1 ? 1 : 0, item.getHeadFrame());
        // The identity mark shows only when the flag is exactly the string "2"; null or "1" gives
        // 0.
        commonHeaderView.setIsIdentify("2".equals(item.getIdentifyFlag()) ? 1 : 0);
        // The count is appended to a fixed suffix, so lotteryCodeNum 3 shows as "3个抽奖码".
        helper.setText(R.id.t_name, item.getNickName())
                .setText(R.id.t_code_num, item.lotteryCodeNum + "个抽奖码");
    }
}

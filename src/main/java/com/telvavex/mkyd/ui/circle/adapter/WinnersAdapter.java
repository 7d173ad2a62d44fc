/*
 * Binds prize-draw winner rows. Each row has a header view with avatar, VIP frame and verification
 * badge, plus the winner's nickname and the name of the prize won.
 */
package com.telvavex.mkyd.ui.circle.adapter;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.DrawsUserListEntity;

public class WinnersAdapter extends BaseQuickAdapter<DrawsUserListEntity, BaseViewHolder> {

    public WinnersAdapter() {
        super(R.layout.adapter_winners_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawsUserListEntity item) {
        CommonHeaderView commonHeaderView = helper.getView(R.id.common_head);
        GlideImageLoader.loadImageToHeader(item.getHeadPic(), commonHeaderView.getImgHead());
        helper.setText(R.id.t_name, item.getNickName())
                .setText(R.id.t_draw_name, item.drawerGoodName)
        ;
        // Any vipFlag other than 1 is passed as 0, so the header only ever sees 1 or 0.
        commonHeaderView.setIsVip(item.vipFlag == 1 ? 1 : 0, item.getHeadFrame());
        // "2" 为加V用户
        if ("2".equals(item.getIdentifyFlag())) {
            commonHeaderView.setIsIdentify(1);
        } else {
            // Passing 0 explicitly resets a badge left on a recycled header.
            commonHeaderView.setIsIdentify(0);
        }


    }
}

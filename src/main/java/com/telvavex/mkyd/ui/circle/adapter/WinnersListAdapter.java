/*
 * Binds a compact winner list in which each row shows a round avatar, the nickname and the name of
 * the draw option the user won.
 */
package com.telvavex.mkyd.ui.circle.adapter;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;

import de.hdodenhof.circleimageview.CircleImageView;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.DrawsUserListEntity;

public class WinnersListAdapter extends BaseQuickAdapter<DrawsUserListEntity,BaseViewHolder> {

    public WinnersListAdapter(){
        super(R.layout.adapter_winners_list_item);
    }
    @Override
    protected void convert(BaseViewHolder helper, DrawsUserListEntity item) {
        CircleImageView circleHeaderView = helper.getView(R.id.image_head);
        // Uses the same header loader as WinnersAdapter but on a plain CircleImageView, so no VIP
        // frame or badge is drawn.
        GlideImageLoader.loadImageToHeader(item.getHeadPic(),circleHeaderView);
        helper.setText(R.id.t_name,item.getNickName())
                .setText(R.id.t_win,item.getDrawsOptionName());
    }
}

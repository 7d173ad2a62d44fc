/*
 * Binds each VIP privilege entry to a list row, loading the image whose address comes from getCoin
 * into a circular view and showing the entry's name as text.
 */
package com.telvavex.mkyd.ui.vip.adapter;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;

import de.hdodenhof.circleimageview.CircleImageView;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.vip.QueryVipListResponse;

public class VipPrivilegeAdapter extends BaseQuickAdapter<QueryVipListResponse.VipPrivilegeBean,BaseViewHolder> {

    public VipPrivilegeAdapter() {
        super(R.layout.adapter_vip_privilege_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryVipListResponse.VipPrivilegeBean item) {
        CircleImageView imageView = helper.getView(R.id.cir_head);
        // The image source is whatever getCoin returns, passed unchanged to the loader for the
        // circular view.
        GlideImageLoader.loadImageToCircleHeader(item.getCoin(),imageView);
        helper.setText(R.id.t_content,item.getName());
    }
}

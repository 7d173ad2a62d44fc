/*
 * Binds share targets into the shared base_item_share row through BaseQuickAdapter, which inflates
 * that layout for every item. convert sets the icon from the entity's drawable resource id and the
 * label from its name.
 */
package com.dravitro.baselibrary.adapter;

import com.dravitro.baselibrary.R;
import com.dravitro.baselibrary.share.ShareEntity;

/**
 * The row of share targets: icon with its name under it.
 */
public class CommonShareAdapter extends BaseQuickAdapter<ShareEntity, BaseViewHolder> {

    public CommonShareAdapter() {
        super(R.layout.base_item_share);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareEntity item) {
        helper.setImageResource(R.id.iv_base_share_icon, item.getResources());
        helper.setText(R.id.tv_base_share_name, item.getName());
    }
}

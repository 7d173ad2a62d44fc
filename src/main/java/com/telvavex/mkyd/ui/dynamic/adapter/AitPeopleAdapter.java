/*
 * Lists people for selection, mixing section header rows with person rows. Header entries use
 * item_ait_people_section and show their header text. Person entries use item_ait_people and show
 * avatar, name, checkbox and sex badge. Avatar taps reach the host list through the child click
 * registered on common_head.
 */
package com.telvavex.mkyd.ui.dynamic.adapter;

import android.widget.CheckBox;

import com.dravitro.baselibrary.adapter.BaseSectionQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.telvavex.mkyd.R;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.AitPeopleListResponse;

public class AitPeopleAdapter extends BaseSectionQuickAdapter<AitPeopleSection, BaseViewHolder> {

    public AitPeopleAdapter(List<AitPeopleSection> data) {
        super(R.layout.item_ait_people, R.layout.item_ait_people_section,data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, AitPeopleSection item) {
        helper.setText(R.id.t_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, AitPeopleSection item) {
        CommonHeaderView commonHead = helper.getView(R.id.common_head);
        CheckBox cbButton = helper.getView(R.id.cb_check);
        helper.addOnClickListener(R.id.common_head);
        // The checkbox is set from isSelect on every bind because rows are reused; a selection not
        // stored back in isSelect is lost when the row is bound again.
        cbButton.setChecked(item.t.isSelect);
        GlideImageLoader.loadImageToCircleHeader(item.t.headPic, commonHead.getImgHead());
        helper.setText(R.id.t_name, item.t.nickName);

        // Only "1" picks the boy icon and background; any other value, null included, gets the
        // girl ones.
        if ("1".equals(item.t.sex)) {
            helper.setImageResource(R.id.img_sex, R.drawable.icon_boy_16);
            helper.setBackgroundRes(R.id.ll_sex, R.drawable.shape_boy_bg);

        } else {
            helper.setImageResource(R.id.img_sex, R.drawable.icon_gril_16);
            helper.setBackgroundRes(R.id.ll_sex, R.drawable.shape_girl_bg);
        }
    }
}

/*
 * Binds user search results into the same item_ait_people row as AitPeopleAdapter. On top of
 * checkbox, name, avatar and sex badge, it adds a verification badge, an age label and a VIP
 * avatar frame. Avatar taps go to the host through the child click on common_head.
 */
package com.telvavex.mkyd.ui.dynamic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchUserResponse;

public class AitSearchPeopleAdapter extends BaseContainerRecyclerAdapter<SearchUserResponse.ListEntity, BaseViewHolder> {
    public AitSearchPeopleAdapter(Context context) {
        super(context, R.layout.item_ait_people);

    }
    @Override
    protected void convert(BaseViewHolder helper, SearchUserResponse.ListEntity item) {
        CommonHeaderView commonHead = helper.getView(R.id.common_head);
        CheckBox cbButton = helper.getView(R.id.cb_check);
        helper.addOnClickListener(R.id.common_head);
        cbButton.setChecked(item.isSelect);
        helper.setText(R.id.t_name, item.nickname);
        GlideImageLoader.loadImageToCircleHeader(item.headpic, commonHead.getImgHead());
        // identifyFlag "1" passes 0 to setIsIdentify, and every other value, null included, passes
        // 1.
        if ("1".equals(item.identifyFlag)) {
            commonHead.setIsIdentify(0);
        } else {
            commonHead.setIsIdentify(1);
        }
        // The age shows only when birth is non-empty and parses in format5; otherwise the label is
        // hidden. setGone(id, true) makes a view visible and false removes it.
        if (!TextUtils.isEmpty(item.birth)) {
            if (TimeUtils.isValidDate(item.birth, TimeUtils.format5)) {
                //显示年龄
                helper.setGone(R.id.t_age, true);
                // Age is current year minus birth year with month and day ignored, so someone
                // whose birthday has not yet come this year is counted one year older.
                helper.setText(R.id.t_age, String.valueOf(TimeUtils.getYear(TimeUtils.getNowString(TimeUtils.format5))
                        - TimeUtils.getYear(item.birth)));
            } else {
                //隐藏年龄
                helper.setGone(R.id.t_age, false);
            }
        } else {
            //隐藏年龄
            helper.setGone(R.id.t_age, false);
        }
        // headFrame is passed in both cases; only the first argument differs.
        if ("1".equals(item.vipFlag)) {
            //头像是Vip
            commonHead.setIsVip(1, item.headFrame);
        } else {
            //头像不是Vip
            commonHead.setIsVip(0, item.headFrame);
        }
        //设置性别
        if ("1".equals(item.sex)) {
            helper.setImageResource(R.id.img_sex, R.drawable.icon_boy_16);
            helper.setBackgroundRes(R.id.ll_sex, R.drawable.shape_boy_bg);
        } else {
            helper.setImageResource(R.id.img_sex, R.drawable.icon_gril_16);
            helper.setBackgroundRes(R.id.ll_sex, R.drawable.shape_girl_bg);
        }
    }
}

/*
 * Binds each withdrawal amount option as a cell showing the price in yuan. The item's checked flag
 * drives the check icon, the root's selected state and the amount's colour together, so a checked
 * cell stands out in the main colour.
 */
package com.telvavex.mkyd.adapter.circle;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.mine.beans.MyRechargeBean;

public class WithdrawAdapter extends BaseQuickAdapter<MyRechargeBean, BaseViewHolder> {

    public WithdrawAdapter() {
        super(R.layout.item_withdraw_money);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRechargeBean bean) {
        helper.setVisible(R.id.img_check,bean.isCheck());
        helper.setText(R.id.t_num,bean.getPrice()+"元");
        // Setting selected on the root lets state-based drawables on it follow the checked flag.
        helper.getView(R.id.rl_root).setSelected(bean.isCheck());
        if (bean.isCheck())
            helper.setTextColor(R.id.t_num,mContext.getResources().getColor(R.color.color_main_tone));
        else
        helper.setTextColor(R.id.t_num,mContext.getResources().getColor(R.color.color_text1));
    }

}

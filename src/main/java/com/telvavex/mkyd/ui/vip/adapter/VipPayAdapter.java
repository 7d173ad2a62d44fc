/*
 * Binds each VIP plan entry from the list response into one horizontally laid out card. Each card
 * gets its labels and prices, a recommendation badge decided by the plan's description text, a
 * selected state for the plan flagged as the default, and an outer margin only on the first and
 * last cards. The adapter base class calls convert once for each position it shows.
 */
package com.telvavex.mkyd.ui.vip.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.widget.qmui.layout.QMUIFrameLayout;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.vip.QueryVipListResponse;

public class VipPayAdapter extends BaseQuickAdapter<QueryVipListResponse.ListBean,BaseViewHolder> {

    public VipPayAdapter() {
        super(R.layout.adapter_vip_pay_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryVipListResponse.ListBean item) {
        helper.setText(R.id.t_tag,item.getDiscountDesc())
                .setText(R.id.t_premiums,item.getSendDesc())
                .setText(R.id.t_time,item.getVipDesc())
                .setText(R.id.t_time_unit,item.getVipUnit())
                .setText(R.id.tv_price,item.getDiscountPrice()/100f+"")
                .setText(R.id.t_old_price,item.getOriginalPrice()/100f+"元");
        // The badge depends on the description being exactly the string "90"; both branches call
        // setGone so a recycled card does not keep the previous item's badge state.
        if("90".equals(item.getVipDesc())){
            helper.setGone(R.id.img_recommend,true);
        }else {
            helper.setGone(R.id.img_recommend,false);
        }
        TextView oldPriceTxt=helper.getView(R.id.t_old_price);
        oldPriceTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        RelativeLayout rlRoot = helper.getView(R.id.rl_root);
        rlRoot.setSelected(item.getDefaultChoose() == 1);
        final QMUIFrameLayout frameLayout=helper.getView(R.id.qmui_layout);
        RecyclerView.LayoutParams params=(RecyclerView.LayoutParams)frameLayout.getLayoutParams();
        // Position is checked before the last-item case, so a list with one item gets only the
        // left 8dp margin; middle cards are reset to zero because views are reused.
        if(helper.getLayoutPosition()==0){
            params.setMargins(SizeUtils.dp2px(8),0,0,0);
        }else if(helper.getLayoutPosition()==getData().size()-1){
            params.setMargins(0,0,SizeUtils.dp2px(8),0);
        }else {
            params.setMargins(0,0,0,0);
        }

    }
}

/*
 * Shows one recharge option in a selectable list. The constructor inflates item_recharge and
 * caches the root, the check mark and two text views. setData renders the bean's amount and price
 * and reflects its isCheck flag. setData reads the selection state from the bean only at bind
 * time, so whatever toggles isCheck must rebind the row for the change to appear.
 */
package com.telvavex.mkyd.ui.mine.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.mine.beans.MyRechargeBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class RechargeViewHolder extends BaseViewHolder<MyRechargeBean> {

    public RelativeLayout rl_root;
    public ImageView img_check;
    public TextView t_num;
    public TextView t_price;

    public RechargeViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_recharge);
        rl_root = $(R.id.rl_root);
        img_check = $(R.id.img_check);
        t_num = $(R.id.t_num);
        t_price = $(R.id.t_price);
    }


    @Override
    public void setData(MyRechargeBean data) {
        // The check mark, the root's selected state and the text colours all follow isCheck. Both
        // branches set the colour so a reused holder never keeps the previous item's colour.
        img_check.setVisibility(data.isCheck() ? View.VISIBLE : View.GONE);
        rl_root.setSelected(data.isCheck());
        // num and price are appended unchanged, so num 6 and price 6 show "6杯摩卡" and "6元".
        t_num.setText(data.getNum() + "杯摩卡");
        t_price.setText(data.getPrice() + "元");
        if (data.isCheck()) {
            t_num.setTextColor(getContext().getResources().getColor(R.color.ff3CBEBE));
            t_price.setTextColor(getContext().getResources().getColor(R.color.ff3CBEBE));
        } else{
            t_num.setTextColor(getContext().getResources().getColor(R.color.text_33));
            t_price.setTextColor(getContext().getResources().getColor(R.color.text_33));
        }
    }
}

/*
 * Binds club tag strings into tag chips. When firstChangeColor is set, only the chip at position 0
 * gets the main-tone colour and every other chip gets color_text2.
 */
package com.telvavex.mkyd.ui.circle.adapter;

import android.support.v4.content.ContextCompat;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

/**
 * The setter does not refresh the list, so rows bound before a change keep their old colour until
 * rebound.
 */
public class ClubInfoTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    //首个是否ui变化
    private boolean firstChangeColor=false;
    public ClubInfoTagAdapter() {
        super(R.layout.layout_book_detail_tags);

    }

    public void setFirstChangeColor(boolean firstChangeColor) {
        this.firstChangeColor = firstChangeColor;
    }

    @Override
    protected void convert(BaseViewHolder helper, String tagsEntity) {


        // Both branches set a colour because holders are recycled and a reused first-row view
        // would otherwise keep the highlight.
        if(helper.getAdapterPosition()==0&&firstChangeColor) {
            helper.setTextColor(R.id.tvTags, ContextCompat.getColor(mContext,R.color.color_main_tone));
        }else{
            helper.setTextColor(R.id.tvTags, ContextCompat.getColor(mContext,R.color.color_text2));
        }
        helper.setText(R.id.tvTags, tagsEntity);
    }


}

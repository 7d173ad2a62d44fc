/*
 * Shows a list of option strings and highlights the one equal to typeName with a tip icon and the
 * main tone color.
 */
package com.telvavex.mkyd.adapter.bookmenu;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

public class SelectOpenAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Compared against each row's text in convert; when it equals no item, no row is highlighted.
     */
    private String typeName;

    public SelectOpenAdapter(String typeName) {
        super(R.layout.item_reading_party_type);
        this.typeName = typeName;
    }


    /**
     * Changes only the field; rows redraw with the new highlight once the caller notifies the
     * adapter.
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.t_type, item);
        if (TextUtils.equals(typeName, item)) {
            helper.setVisible(R.id.ivShowTips, true);
            helper.setTextColor(R.id.t_type,ContextCompat.getColor(mContext,R.color.color_main_tone));
        } else {
            helper.setVisible(R.id.ivShowTips, false);
            helper.setTextColor(R.id.t_type,ContextCompat.getColor(mContext,R.color.color_text1));
        }
    }


}

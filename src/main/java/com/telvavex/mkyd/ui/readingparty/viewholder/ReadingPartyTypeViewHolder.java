/*
 * Binds one club type entry to a recycler row by showing its clubTypeName in a single text view.
 */
package com.telvavex.mkyd.ui.readingparty.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavex.mkyd.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyTypeResponse;

/**
 * 读书会分类
 */

public class ReadingPartyTypeViewHolder extends BaseViewHolder<ReadingPartyTypeResponse.ClubTypeListEntity>{


    TextView tvType;

    public ReadingPartyTypeViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_reading_party_type);

        // The lookup searches the row inflated by the super call, so it must run after that call.
        tvType=$(R.id.t_type);
    }

    /**
     * data must not be null, since its field is read without a check.
     */
    @Override
    public void setData(final ReadingPartyTypeResponse.ClubTypeListEntity data) {
        // An empty clubTypeName leaves the view's existing text in place.
        if(!TextUtils.isEmpty(data.clubTypeName)){
            tvType.setText(data.clubTypeName);
        }

    }
}

/*
 * Binds one reading club to a list row: its logo, name, description, member count with a suffix,
 * and a state label shown only when data.isJoin is true. An empty name or description is written
 * as an empty string, so a reused row does not keep the text of the club it showed before.
 */
package com.dravitro.mochareader.ui.readingparty.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.mochareader.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyResponse;

public class ReadingPartyViewHolder extends BaseViewHolder<ReadingPartyResponse.ClubListEntity>{

    ImageView imgIcon;
    TextView tTitle,tPeopleNum,tDesc,tState;

    public ReadingPartyViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_reading_party);
        imgIcon=$(R.id.img_icon);
        tTitle=$(R.id.t_title);
        tPeopleNum=$(R.id.t_people_num);
        tDesc=$(R.id.t_desc);
        tState=$(R.id.t_state);
    }

    @Override
    public void setData(final ReadingPartyResponse.ClubListEntity data) {
        if(!TextUtils.isEmpty(data.clubName)){
            tTitle.setText(data.clubName);
        }else{
            tTitle.setText("");
        }
        // The suffix is appended to whatever DecimalNumber2Sort returns for memberNum.
        tPeopleNum.setText(Utils.DecimalNumber2Sort(data.memberNum)+"读友");
        // GONE rather than INVISIBLE, so the label takes no space for clubs the user has not
        // joined.
        tState.setVisibility(data.isJoin ? View.VISIBLE : View.GONE);
        if(!TextUtils.isEmpty(data.clubDesc)){
            tDesc.setText(data.clubDesc);
        }else{
            tDesc.setText("");
        }
        GlideImageLoader.display(data.clubLogo,imgIcon);
    }
}

/*
 * Renders one user search result as a list row and forwards follow and avatar taps to a
 * caller-supplied listener. setData sets the avatar, name, verification badge and colour, and the
 * counts. It hides the follow button on the signed-in user's own row, using the stored user id,
 * and styles the button from the follow-state flag. Click listeners are attached again on every
 * bind, so each tap reports the entry currently shown.
 */
package com.dravitro.mochareader.ui.search.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.mochareader.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchUserResponse;

public class SearchUserViewHolder extends BaseViewHolder<SearchUserResponse.ListEntity> {
    public CircleImageView img_head;
    public TextView t_name;
    public TextView t_desc;
    public TextView t_production;
    public TextView t_fans;
    public TextView t_reading;
    public TextView t_focus;
    SearchUserClickListener click_listener;
    ImageView img_identify;
    /**
     * The holder's owner implements this; focusClick also receives the adapter data position so
     * the owner can find the row to update after a follow change.
     */
    public interface SearchUserClickListener {
        void focusClick(SearchUserResponse.ListEntity listEntity, int position);
        void headClick(SearchUserResponse.ListEntity listEntity);
    }
    /**
     * click_listener may be null; both click handlers check it and then do nothing.
     */
    public SearchUserViewHolder(ViewGroup parent,SearchUserClickListener click_listener) {
        super(parent, R.layout.item_search_user);
        this.click_listener = click_listener;
        t_name = $(R.id.t_name);
        img_head = $(R.id.img_head);
        t_desc = $(R.id.t_desc);
        t_production = $(R.id.t_production);
        t_reading = $(R.id.t_reading);
        t_fans = $(R.id.t_fans);
        t_focus = $(R.id.t_focus);
        img_identify = $(R.id.img_identify);
    }

    @Override
    public void setData(final SearchUserResponse.ListEntity listEntity) {
        // The avatar loads only for a non-empty headpic; otherwise the image view is cleared.
        if(!TextUtils.isEmpty(listEntity.headpic)) {
            GlideImageLoader.display(listEntity.headpic,img_head);
        }else {
            img_head.setImageDrawable(null);
        }
        if(!TextUtils.isEmpty(listEntity.nickname)) {
            t_name.setText(listEntity.nickname);
        }
        // Cleared before the identify check so that only rows taking the else branch with a
        // non-empty identifyName show text here.
        t_desc.setText("");
        // identifyFlag "1" hides the badge and uses the text_33 colour; any other value, including
        // null, shows the badge in color_EA7033.
        if("1".equals(listEntity.identifyFlag)){
            img_identify.setVisibility(View.GONE);
            t_name.setTextColor(getContext().getResources().getColor(R.color.text_33));
        }else {
            img_identify.setVisibility(View.VISIBLE);
            t_name.setTextColor(getContext().getResources().getColor(R.color.color_EA7033));
            if(!TextUtils.isEmpty(listEntity.identifyName)){
                t_desc.setText(listEntity.identifyName);
            }
        }

        // The counts are concatenated as they are, so a null count field would appear as "null".
        t_production.setText("作品："+listEntity.totalWorks+"本");
        t_fans.setText("粉丝："+listEntity.fansNum);
        t_reading.setText("读物："+listEntity.totalReadings+"本");
        // Re-set on every bind so the closure captures the current listEntity; getDataPosition is
        // read at click time, not at bind time.
        t_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(click_listener!=null){
                    click_listener.focusClick(listEntity,getDataPosition());
                }
            }
        });
        img_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(click_listener!=null){
                    click_listener.headClick(listEntity);
                }
            }
        });

        // userid must be non-null or this throws. INVISIBLE rather than GONE keeps the button's
        // space, so the row layout does not shift on the user's own entry.
        if((listEntity.userid).equals(SPConfig.getUserInfo(getContext(),"userid"))){//自己不能关注自己
            t_focus.setVisibility(View.INVISIBLE);
        }else {
            t_focus.setVisibility(View.VISIBLE);
        }

        // eachFlag must be non-null. For a value other than "0", "1" or "2" no branch runs, and
        // the button keeps whatever text and style the previous bind gave it.
        if(listEntity.eachFlag.equals("0")){//未关注
            t_focus.setText("关注");
            t_focus.setBackgroundResource(R.drawable.border_fans_true_5dcaad_50);
            t_focus.setTextColor(getContext().getResources().getColor(R.color.white));
        }else if(listEntity.eachFlag.equals("1")){//已关注
            t_focus.setText("已关注");
            t_focus.setBackgroundResource(R.drawable.border_fans_false_999_50);
            t_focus.setTextColor(getContext().getResources().getColor(R.color.text_99));
        }else if(listEntity.eachFlag.equals("2")){//互相关注
            t_focus.setText("互相关注");
            t_focus.setBackgroundResource(R.drawable.border_fans_false_999_50);
            t_focus.setTextColor(getContext().getResources().getColor(R.color.text_99));
        }
    }
}

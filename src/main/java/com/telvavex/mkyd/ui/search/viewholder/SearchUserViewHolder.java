/*
 * Binds a user search result to a row: the avatar with identity and VIP decoration, the name,
 * author tag, sex icon, dynamic and fan counts, and a follow button whose text follows eachFlag.
 * Taps on the follow button and on the header go to a SearchUserClickListener. The follow button
 * is hidden on the signed-in user's own entry, found by comparing against the userid kept in
 * SPConfig.
 */
package com.telvavex.mkyd.ui.search.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchUserResponse;

public class SearchUserViewHolder extends BaseViewHolder<SearchUserResponse.ListEntity> {

    public TextView t_name;
    public TextView t_author_tag;
    public CommonHeaderView common_head;
    public ImageView img_sex;
    public TextView t_dynamic;
    public TextView t_fans;
    public TextView t_focus;

    /**
     * Optional; when it is null, taps on the follow button and the header do nothing.
     */
    SearchUserClickListener clickListener;

    public SearchUserViewHolder(ViewGroup parent, SearchUserClickListener clickListener) {
        super(parent, R.layout.item_search_user);
        this.clickListener=clickListener;
        t_name=$(R.id.t_name);
        t_author_tag=$(R.id.t_author_tag);
        common_head=$(R.id.common_head);
        img_sex=$(R.id.img_sex);
        t_dynamic=$(R.id.t_dynamic);
        t_fans=$(R.id.t_fans);
        t_focus=$(R.id.t_focus);
    }

    @Override
    public void setData(final SearchUserResponse.ListEntity data) {
        if (!TextUtils.isEmpty(data.headpic)) {
            // The image view's tag holds the userid whose avatar was last loaded into it, so
            // rebinding a reused row to the same user skips a new load.
            Object headTag=common_head.getImgHead().getTag();
            if (headTag==null||!headTag.equals(data.userid)) {
                // The tag is emptied before the load and set only after the loader call returns.
                common_head.getImgHead().setTag(null);
                GlideImageLoader.loadImageToCircleHeader(data.headpic, common_head.getImgHead());
                common_head.getImgHead().setTag(data.userid);
            }
        }else {
            // With no headpic, both the tag and the image are cleared. A later bind to any user
            // then loads again, and the previous user's avatar is not left showing.
            common_head.getImgHead().setTag(null);
            common_head.getImgHead().setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(data.nickname)){
            t_name.setText(data.nickname);
        }
        // The mapping is inverted: identifyFlag "1" passes 0 to setIsIdentify, and any other
        // value, including null, passes 1.
        if ("1".equals(data.identifyFlag)){
            common_head.setIsIdentify(0);
        }else{
            common_head.setIsIdentify(1);
        }
        t_author_tag.setVisibility(data.authorFlag.equals("2")?View.VISIBLE:View.GONE);
        // Sex "1" and "2" pick the boy and girl icons; any other value leaves the icon the reused
        // row last showed.
        if ("1".equals(data.sex)){
            img_sex.setImageResource(R.drawable.boy);
        }else if ("2".equals(data.sex)){
            img_sex.setImageResource(R.drawable.girl);
        }
        if ("1".equals(data.vipFlag)){
            // headFrame is passed in both branches. Only the first argument changes: 1 for vipFlag
            // "1" and 0 otherwise.
            common_head.setIsVip(1,data.headFrame);
        }else {
            common_head.setIsVip(0,data.headFrame);
        }
        t_dynamic.setText(Utils.formatTosepara(data.dynamicNum)+"动态"+" | ");
        t_fans.setText(Utils.formatTosepara(data.fansNum)+"粉丝");
        t_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The data position is read when the button is tapped, not when the row is bound.
                if (clickListener!=null)
                    clickListener.focusClick(data,getDataPosition());
            }
        });
        common_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null)
                    clickListener.headClick(data);
            }
        });

        if (data.userid.equals(SPConfig.getUserInfo(getContext(),"userid"))){
            // INVISIBLE rather than GONE keeps the button's space, so the row has the same layout
            // on the user's own entry.
            t_focus.setVisibility(View.INVISIBLE);
        }else {
            t_focus.setVisibility(View.VISIBLE);
        }
        // eachFlag "0" shows the filled "+ 关注" button, while "1" shows "已关注" and "2" shows "互相关注",
        // both in the grey outline style. Any other value keeps the reused row's previous text and
        // style.
        if (data.eachFlag.equals("0")){
            t_focus.setText("+ 关注");
            t_focus.setBackgroundResource(R.drawable.border_fans_true_5dcaad_50);
            t_focus.setTextColor(getContext().getResources().getColor(R.color.white));
        }else if (data.eachFlag.equals("1")){
            t_focus.setText("已关注");
            t_focus.setBackgroundResource(R.drawable.border_fans_false_999_50);
            t_focus.setTextColor(getContext().getResources().getColor(R.color.color_text3));
        }else if (data.eachFlag.equals("2")){
            t_focus.setText("互相关注");
            t_focus.setBackgroundResource(R.drawable.border_fans_false_999_50);
            t_focus.setTextColor(getContext().getResources().getColor(R.color.color_text3));
        }
    }

    /**
     * focusClick receives the entry and its data position; headClick receives only the entry.
     */
    public interface SearchUserClickListener{
        void focusClick(SearchUserResponse.ListEntity data,int position);

        void headClick(SearchUserResponse.ListEntity data);
    }

}

/*
 * Binds a member row in the sign-in list. It sets the nickname, identity badge, VIP frame and a
 * cumulative sign-in count whose number and unit are coloured. It then styles a follow button from
 * the user's follow status. The button is hidden on the current user's own row, and taps on the
 * button and the header are forwarded to the adapter's child-click listener.
 */
package com.telvavex.mkyd.adapter.circle;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SignListResponse;

public class SignDateListAdapter extends BaseQuickAdapter<SignListResponse.ClubMember, BaseViewHolder> {
    /**
     * Compared against each row's user id; it must be non-null because equals is called on it.
     */
    private String currentUserId;

    public SignDateListAdapter(String currentUserId) {
        super(R.layout.item_sign_member);
        this.currentUserId = currentUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignListResponse.ClubMember item) {
        CommonHeaderView img_head = helper.getView(R.id.common_head);
        helper.setText(R.id.tv_club_member_name, item.getNickName());

        // "1" turns the badge off and "2" turns it on. Any other value makes no call, so the
        // header keeps whatever state it already had.
        if ("1".equals(item.getIdentifyFlag())) {
            img_head.setIsIdentify(0);
        } else if ("2".equals(item.getIdentifyFlag())) {
            img_head.setIsIdentify(1);
        }
        if (item.getVipFlag()==1) {
            img_head.setIsVip(1, item.getHeadFrame());
        } else {
            img_head.setIsVip(0, item.getHeadFrame());
        }
        String stringBuilder="累计签到"+item.getSignNum()+"天";
        //实例化SpannableString
        SpannableString spannableString = new SpannableString(stringBuilder);
        //利用ForegroundColorSpan设置文字颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FC980C"));
        // Colouring starts at index 4, after the four-character prefix. For example, a count of 12
        // colours "12" and the final unit character.
        spannableString.setSpan(colorSpan, 4, stringBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_club_member_tag,spannableString);
        GlideImageLoader.loadImageToHeader(item.getHeadPic(), img_head.getImgHead());
        // The follow status must be non-null, since equals is called on it. "1" and "2" share the
        // grey followed style with different labels; any other value shows the green follow style
        // with the add icon.
        if (item.getUserFocusStatus().equals("1")){
            helper.setText(R.id.btn_remove_club_member,"已关注");
            helper.setBackgroundRes(R.id.ll_focus_state,R.drawable.shape_14_full_0f000000);
            helper.setTextColor(R.id.btn_remove_club_member,Color.parseColor("#99000000"));
            helper.setGone(R.id.img_focus_add,false);
        }else if (item.getUserFocusStatus().equals("2")){
            helper.setText(R.id.btn_remove_club_member,"相互关注");
            helper.setBackgroundRes(R.id.ll_focus_state,R.drawable.shape_14_full_0f000000);
            helper.setTextColor(R.id.btn_remove_club_member,Color.parseColor("#99000000"));
            helper.setGone(R.id.img_focus_add,false);
        }else {
            helper.setText(R.id.btn_remove_club_member,"关注");
            helper.setBackgroundRes(R.id.ll_focus_state,R.drawable.shape_14_full_3cbebe);
            helper.setTextColor(R.id.btn_remove_club_member,Color.parseColor("#ffffff"));
            helper.setGone(R.id.img_focus_add,true);
        }
        // In BaseViewHolder, setVisible(false) makes the view INVISIBLE, so the button keeps its
        // space on the user's own row.
        if (currentUserId.equals(item.getUserid())){
            helper.setVisible(R.id.ll_focus_state,false);
        }else {
            helper.setVisible(R.id.ll_focus_state,true);
        }
        // Registering these ids routes taps to the host's item-child click listener instead of the
        // whole-row click.
        helper.addOnClickListener(R.id.ll_focus_state);
        helper.addOnClickListener(R.id.common_head);
    }
}

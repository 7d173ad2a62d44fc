/*
 * Binds one reply in a comment thread to a list row: avatar, nickname, a time line and content.
 * When a reply target is present, the content is prefixed with the target's nickname in grey. The
 * identifyFlag picks between plain styling and a badge with an orange name, and a tap on the
 * avatar is passed to the listener with the row's current data position.
 */
package com.dravitro.mochareader.ui.dynamic.viewholder;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.mochareader.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentDetailResponse;

public class DynamicCommentDetailViewHolder extends BaseViewHolder<DynamicCommentDetailResponse.ListEntity> {
    /**
     * May be null; the avatar click checks for that before calling it.
     */
    DynamicCommentDetailListener listener;
    CircleImageView headImage;
    TextView nameText;
    TextView timeText;
    TextView contentText;
    ImageView identifyImage;
    public DynamicCommentDetailViewHolder(ViewGroup parent , DynamicCommentDetailListener listener) {
        super(parent, R.layout.item_dynamic_comment_detail);
        this.listener = listener;
        headImage = (CircleImageView) $(R.id.img_head);
        nameText = (TextView) $(R.id.t_name);
        timeText = (TextView)$(R.id.t_time);
        contentText = (TextView)$(R.id.t_content);
        identifyImage = (ImageView)$(R.id.img_identify);
    }

    @Override
    public void setData(DynamicCommentDetailResponse.ListEntity data) {
        // The avatar is loaded only when the URL is non-empty.
        if (TextUtils.isEmpty(data.headPic) == false)
            GlideImageLoader.display(data.headPic , headImage);

        // Only the exact string "1" selects plain styling. A null or any other flag shows the
        // badge.
        if ("1".equals(data.identifyFlag)){//显示正常逻辑
            identifyImage.setVisibility(View.GONE);
            nameText.setTextColor(getContext().getResources().getColor(R.color.text_66));
            if (TextUtils.isEmpty(data.createdate) == false)
                timeText.setText(TimeUtils.getFriendlyTimeSpanByNow(data.createdate));//时间显示
        }else{//显示图标
            identifyImage.setVisibility(View.VISIBLE);
            nameText.setTextColor(getContext().getResources().getColor(R.color.color_EA7033));
            if (TextUtils.isEmpty(data.createdate) == false){
                // With a badge, the time line becomes identifyName passed through
                // Utils.replaceStringEnd with 8, then two spaces, then the friendly time. Without
                // identifyName, only the time is shown.
                if (TextUtils.isEmpty(data.identifyName) == false)
                    timeText.setText(Utils.replaceStringEnd(8 , data.identifyName)+"  "+TimeUtils.getFriendlyTimeSpanByNow(data.createdate));
                else
                    timeText.setText(TimeUtils.getFriendlyTimeSpanByNow(data.createdate));
            }

        }

        if (TextUtils.isEmpty(data.content) == false){
            //在评论前面加上回复对象的昵称
            if (TextUtils.isEmpty(data.toNickname) == false){//回复对象名字不为空
                // Builds the reply prefix, then the target's nickname, then a full-width colon,
                // then the content.
                String content = "回复"+data.toNickname+"："+data.content;
                SpannableString spannableString = new SpannableString(content);
                // onClick is empty; the span recolours the nickname to text_99 and removes the
                // underline.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext().getResources().getColor(R.color.text_99));
                        ds.setUnderlineText(false);//去掉下划线
                    }
                };
                // The prefix is two characters, so the span covers exactly the nickname. With
                // toNickname "abc", the text is "回复abc：hi" and the span runs from 2 to 5.
                spannableString.setSpan(clickableSpan, 2, data.toNickname.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentText.setText(spannableString);
            }else
                contentText.setText(data.content);//动态内容
        }

        if (TextUtils.isEmpty(data.nickName) == false)
            nameText.setText(data.nickName);//昵称

        // getDataPosition is read at click time, so the listener gets the row's position when it
        // is tapped.
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.clickHead(getDataPosition() , data);
            }
        });
    }

    public interface DynamicCommentDetailListener{
        void clickHead(int position, DynamicCommentDetailResponse.ListEntity item);
    }
}

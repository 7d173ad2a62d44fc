/*
 * Binds one reply in a comment thread: the avatar, a name styled by identity, relative time and
 * text. When the reply targets another user, the text is prefixed with a reply marker and that
 * user's name, and the name is recoloured grey without an underline. Avatar taps go to an optional
 * listener together with the data position.
 */
package com.telvavex.mkyd.ui.readingparty.viewholder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TimeUtils;
import com.telvavex.mkyd.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.PostCommentDetailResponse;
import singapore.alpha.wzb.tlibrary.net.utils.Utils;

/**
 * 动态评论详情列表item
 */
public class PostCommentDetailViewHolder extends BaseViewHolder<PostCommentDetailResponse.CommentListEntity> {

    CircleImageView headImage;
    ImageView identifyImage;
    TextView nameText;
    TextView timeText;
    TextView contentText;

    PostCommentDetailListener listener;

    public PostCommentDetailViewHolder(ViewGroup parent, PostCommentDetailListener listener) {
        super(parent, R.layout.item_dynamic_comment_detail);
        this.listener = listener;
        headImage = $(R.id.img_head);
        nameText = $(R.id.t_name);
        timeText = $(R.id.t_time);
        contentText = $(R.id.t_content);
        identifyImage = $(R.id.img_identify);
    }

    @Override
    public void setData(final PostCommentDetailResponse.CommentListEntity item) {
        if(!TextUtils.isEmpty(item.headPic)){
            GlideImageLoader.display(item.headPic, headImage);
        }
        // Flag "1" is the plain style. Any other value, null included, shows the badge and the
        // accent colour.
        if("1".equals(item.identifyFlag)){
            //普通用户
            identifyImage.setVisibility(View.GONE);
            nameText.setTextColor(getContext().getResources().getColor(R.color.text_66));
        }else {
            identifyImage.setVisibility(View.VISIBLE);
            nameText.setTextColor(getContext().getResources().getColor(R.color.color_EA7033));
        }

        // Empty content leaves the previous text on a recycled row, and toUserName is only looked
        // at when there is content.
        if(!TextUtils.isEmpty(item.content)){
            if(!TextUtils.isEmpty(item.toUserName)){
                // Example: toUserName "Ann" and content "hi" give "回复Ann：hi". The span runs from
                // index 2, just after the two-character prefix, to 2+3=5, so it covers exactly the
                // name.
                String content = "回复"+item.toUserName+"："+item.content;
                SpannableString spaceContent = new SpannableString(content);
                // The span's onClick is empty, so the span only changes how the name is drawn.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Utils.getContext().getResources().getColor(R.color.text_99));
                        ds.setUnderlineText(false);//无下划线
                    }

                    @Override
                    public void onClick(View widget) {

                    }
                };
                spaceContent.setSpan(clickableSpan, 2, item.toUserName.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentText.setText(spaceContent);
            }else {
                contentText.setText(item.content);
            }

        }
        if(!TextUtils.isEmpty(item.createDate)){
            timeText.setText(TimeUtils.getFriendlyTimeSpanByNow(item.createDate));
        }

        if(!TextUtils.isEmpty(item.nickName)){
            nameText.setText(item.nickName);
        }

        // The listener is checked when tapped, so with a null listener avatar taps do nothing.
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.clickHead(getDataPosition(), item);
                }
            }
        });
    }

    public interface PostCommentDetailListener{
        void clickHead(int position, PostCommentDetailResponse.CommentListEntity item);
    }

}

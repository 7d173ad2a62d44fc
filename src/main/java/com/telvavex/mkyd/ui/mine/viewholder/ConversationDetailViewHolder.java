/*
 * Binds one comment of a conversation thread into a row inflated from item_conversation_detail,
 * showing avatar, nickname, content and a relative post time. Rows differ by identifyFlag: "1"
 * gives a gray name with no badge, and any other value shows the identity badge, an orange name
 * and the identity name before the time. Avatar taps go to the optional listener with the row
 * position and the bound entity.
 */
package com.telvavex.mkyd.ui.mine.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.telvavex.mkyd.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationCommentResponse;

public class ConversationDetailViewHolder extends BaseViewHolder<ConversationCommentResponse.ListEntity> {
    private CircleImageView headImage;
    private TextView nameText;
    private TextView contentText;
    private TextView timeText;
    private ImageView identifyImage;
    /**
     * Optional; the click handler checks it for null, so a holder built without one ignores avatar
     * taps.
     */
    ConversationDetailClickListener clickListener;

    public ConversationDetailViewHolder(ViewGroup parent, ConversationDetailClickListener listener) {
        super(parent, R.layout.item_conversation_detail);
        this.clickListener = listener;

        headImage = $(R.id.img_head);
        nameText = $(R.id.t_name);
        contentText = $(R.id.t_content);
        timeText = $(R.id.t_time);
        identifyImage = $(R.id.img_identify);

    }

    @Override
    public void setData(ConversationCommentResponse.ListEntity conversationItemResponse) {
        // The avatar is only loaded when a URL is present; an empty headPic shows the default.
        if (!TextUtils.isEmpty(conversationItemResponse.headPic)) {

            RequestOptions requestOptions = new RequestOptions()
                    .error(R.drawable.iv_visitor_men);
            GlideImageLoader.display(conversationItemResponse.headPic, headImage);
        } else {
            Glide.with(getContext()).clear(headImage);
            headImage.setImageResource(R.drawable.iv_visitor_men);
        }
        // Both branches set badge visibility and name color explicitly, because holders are
        // recycled and would otherwise keep the previous comment's styling.
        if ("1".equals(conversationItemResponse.identifyFlag)) {
            identifyImage.setVisibility(View.GONE);
            nameText.setTextColor(getContext().getResources().getColor(R.color.text_66));
            // With an empty creatdate the time text is not set, so it keeps whatever the holder
            // last showed.
            if (!TextUtils.isEmpty(conversationItemResponse.creatdate)) {
                timeText.setText(TimeUtils.getFriendlyTimeSpanByNow(conversationItemResponse.creatdate));
            }
        } else {
            identifyImage.setVisibility(View.VISIBLE);
            nameText.setTextColor(getContext().getResources().getColor(R.color.color_EA7033));
            if (!TextUtils.isEmpty(conversationItemResponse.creatdate)) {
                if (!TextUtils.isEmpty(conversationItemResponse.identifyName)) {
                    // The identity name goes through Utils.replaceStringEnd with 8 and is joined
                    // to the relative time by two spaces.
                    timeText.setText(Utils.replaceStringEnd(8, conversationItemResponse.identifyName) + "  " + TimeUtils.getFriendlyTimeSpanByNow(conversationItemResponse.creatdate));
                } else {
                    timeText.setText(TimeUtils.getFriendlyTimeSpanByNow(conversationItemResponse.creatdate));
                }
            }
        }
        // Empty content and nickname are written as empty strings rather than skipped, which
        // clears text left over from a recycled row.
        if (!TextUtils.isEmpty(conversationItemResponse.content)) {
            contentText.setText(conversationItemResponse.content);
        } else {
            contentText.setText("");
        }
        if (!TextUtils.isEmpty(conversationItemResponse.nickName)) {
            nameText.setText(conversationItemResponse.nickName);
        } else {
            nameText.setText("");
        }

        // The handler is replaced on every bind so it captures this item; the position is read
        // when the tap happens, not at bind time.
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.clickHead(getDataPosition(), conversationItemResponse);
                }
            }
        });
    }

    public interface ConversationDetailClickListener {
        void clickHead(int pos, ConversationCommentResponse.ListEntity conversationItemResponse);
    }
}

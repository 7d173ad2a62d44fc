/*
 * Binds one conversation post into a row inflated from item_my_conversation: author avatar and
 * name, identity styling, and the post text. The text gets a full-text label when it wraps to
 * three or more lines, followed by a preview of its comments and the comment count. The mode
 * string from the constructor picks the action icon: "1" shows a more button, and other values
 * show a collection toggle. Every tap goes to the optional ConversationClickListener with the
 * bound entity, and each bind replaces all handlers so they refer to the current item.
 */
package com.telvavex.mkyd.ui.mine.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.widget.MyMessageCommentListView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MyMessageCommentResponse;

public class ConversationViewHolder extends BaseViewHolder<ConversationListResponse.ListEntity> {
    private CircleImageView headImage;
    private ImageView commentImage;
    private TextView nameText;
    private TextView contentText;
    private TextView timeText;
    private TextView expandText;
    private ImageView moreImage;
    private ImageView identifyImage;
    private ImageView deleteImage;
    private MyMessageCommentListView commentListView;
    private TextView commentCountText;
    private RelativeLayout rootLayout;
    ConversationClickListener clickListener;
    /**
     * Compared through mode.equals, so it must be non-null whenever setData runs.
     */
    String mode;

    public ConversationViewHolder(ViewGroup parent, ConversationClickListener listener, String mode) {
        super(parent, R.layout.item_my_conversation);
        this.clickListener = listener;
        this.mode = mode;

        headImage = $(R.id.img_head);
        commentImage = $(R.id.img_comment);
        rootLayout = $(R.id.rl_root);
        nameText = $(R.id.t_name);
        moreImage = $(R.id.img_more);
        deleteImage = $(R.id.img_delete);
        contentText = $(R.id.t_content);
        timeText = $(R.id.t_time);
        expandText = $(R.id.t_all);
        commentListView = $(R.id.comments);
        commentCountText = $(R.id.t_comment_size);
        identifyImage = $(R.id.img_identify);
    }

    @Override
    public void setData(ConversationListResponse.ListEntity conversationItemResponse) {
        // Each branch sets both icons' visibility because recycled holders keep the prior row's
        // state. In the non-"1" mode the delete icon doubles as the collection indicator, filled
        // or empty according to isCollection.
        if (mode.equals("1")) {
            deleteImage.setVisibility(View.GONE);
            moreImage.setVisibility(View.VISIBLE);
        } else {
            deleteImage.setVisibility(View.VISIBLE);
            moreImage.setVisibility(View.GONE);
            if (conversationItemResponse.isCollection()) {
                deleteImage.setImageResource(R.drawable.icon_collection_pre);
            } else {
                deleteImage.setImageResource(R.drawable.icon_collection_nor);
            }
        }

        // identifyFlag "1" marks an ordinary author: no badge, gray name, time only. Any other
        // value, null included, shows the badge and the orange name and puts the identity name
        // ahead of the time.
        if ("1".equals(conversationItemResponse.identifyFlag)) {
            identifyImage.setVisibility(View.GONE);
            nameText.setTextColor(getContext().getResources().getColor(R.color.text_66));
            timeText.setText(TimeUtils.getFriendlyTimeSpanByNow(conversationItemResponse.talkDate));
        } else {
            identifyImage.setVisibility(View.VISIBLE);
            nameText.setTextColor(getContext().getResources().getColor(R.color.color_EA7033));
            if (!TextUtils.isEmpty(conversationItemResponse.identifyName)) {
                timeText.setText(Utils.replaceStringEnd(8, conversationItemResponse.identifyName) + "  " + TimeUtils.getFriendlyTimeSpanByNow(conversationItemResponse.talkDate));
            } else {
                timeText.setText(TimeUtils.getFriendlyTimeSpanByNow(conversationItemResponse.talkDate));
            }
        }

        if (!TextUtils.isEmpty(conversationItemResponse.headPic)) {
            GlideImageLoader.display(conversationItemResponse.headPic, headImage);
        } else {
            // Clearing Glide's request before setting the default stops an older load for a
            // previous item from landing on this recycled avatar.
            Glide.with(getContext()).clear(headImage);
            headImage.setImageResource(R.drawable.iv_visitor_men);
        }
        if (!TextUtils.isEmpty(conversationItemResponse.talkContent)) {
            contentText.setText(conversationItemResponse.talkContent);
            // The line count is only known after layout, so the check waits for the next pre-draw
            // pass. The listener removes itself first so it runs once per bind, and returning true
            // lets that frame draw. Example: text wrapping to 4 lines shows the full-text label,
            // and 2 lines hides it.
            contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (contentText.getLineCount() >= 3) {
                        expandText.setText("全文");
                        expandText.setVisibility(View.VISIBLE);
                    } else {
                        expandText.setVisibility(View.GONE);
                    }
                    return true;
                }
            });
        } else {
            // Without text the label is hidden right away, since no pre-draw check is queued to
            // hide it.
            contentText.setText("");
            expandText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(conversationItemResponse.nickName)) {
            nameText.setText(conversationItemResponse.nickName);
        } else {
            nameText.setText("");
        }

        // Each server comment is copied field by field into a MyMessageCommentResponse, the type
        // the preview widget takes, and commenttimes is passed along as the count. An empty list
        // hides the preview widget instead.
        if (conversationItemResponse.comment.size() != 0) {
            List<MyMessageCommentResponse> listData = new ArrayList<>();
            for (int i = 0; i < conversationItemResponse.comment.size(); i++) {
                MyMessageCommentResponse entity = new MyMessageCommentResponse();
                entity.setContent(conversationItemResponse.comment.get(i).content);
                entity.setCreatdate(conversationItemResponse.comment.get(i).creatdate);
                entity.setTalkHeadPic(conversationItemResponse.comment.get(i).headPic);
                entity.setUserid(conversationItemResponse.comment.get(i).userid);
                entity.setTalkNickname(conversationItemResponse.comment.get(i).nickName);
                listData.add(entity);
            }
            commentListView.setDatas(listData, conversationItemResponse.commenttimes);
            commentListView.setVisibility(View.VISIBLE);
        } else {
            commentListView.setVisibility(View.GONE);
        }
        // The count label shows commenttimes whether or not previews are visible, including 0.
        commentCountText.setText(String.valueOf(conversationItemResponse.commenttimes));

        // The more and delete icons both report itemMoreClick with getDataPosition; mode leaves
        // only one of them visible.
        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.itemMoreClick(conversationItemResponse, getDataPosition());
                }
            }
        });

        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.itemMoreClick(conversationItemResponse, getDataPosition());
                }
            }
        });

        // Tapping the row body asks for the comment view with false, while the comment icon and
        // count label below pass true. These three handlers use getAdapterPosition, unlike the
        // icon handlers above.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.itemCommentClick(false, conversationItemResponse, getAdapterPosition());
                }
            }
        });

        // Avatar taps pass only the entity, without a position.
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.itemHeadClick(conversationItemResponse);
                }
            }
        });

        commentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.itemCommentClick(true, conversationItemResponse, getAdapterPosition());
                }
            }
        });

        commentCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.itemCommentClick(true, conversationItemResponse, getAdapterPosition());
                }
            }
        });
    }

    public interface ConversationClickListener {
        void itemMoreClick(ConversationListResponse.ListEntity conversationItemResponse, int position);

        void itemHeadClick(ConversationListResponse.ListEntity conversationItemResponse);

        void itemCommentClick(boolean isEtCommentVisibility, ConversationListResponse.ListEntity conversationItemResponse, int pos);

    }
}

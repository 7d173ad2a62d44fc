/*
 * Binds one top-level comment on a post: the avatar, a name coloured by identity flag, the floor
 * number, relative time, the like state and count, and a preview of nested replies. The replies
 * are copied into MyMessageCommentResponse objects so the shared comment-list widget can draw them
 * together with the total reply count. Taps on the avatar, like area and reply preview go to an
 * optional PostCommentItemClick; like and reply taps also pass the data position.
 */
package com.dravitro.mochareader.ui.readingparty.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.widget.MyMessageCommentListView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.MyMessageCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PostCommentResponse;

/**
 * 动态评论列表item
 */
public class PostDetailCommentViewHolder extends BaseViewHolder<PostCommentResponse.CommentListEntity> {
    ImageView headImage;
    ImageView identifyImage;
    TextView nameText;
    TextView timeText;
    TextView contentText;
    LinearLayout likeLayout;
    ImageView likeImage;
    TextView likeCountText;
    TextView floorText;
    MyMessageCommentListView commentListView;

    /**
     * Public and may be null; every click handler checks it when tapped, not when bound.
     */
    public PostCommentItemClick postCommentItemClick;

    public PostDetailCommentViewHolder(ViewGroup parent, PostCommentItemClick postCommentItemClick) {
        super(parent, R.layout.item_post_detail_comment);
        this.postCommentItemClick = postCommentItemClick;
        headImage = $(R.id.img_head);
        nameText = $(R.id.t_name);
        timeText = $(R.id.t_time);
        likeLayout = $(R.id.ll_like);
        likeImage = $(R.id.img_like);
        likeCountText = $(R.id.t_like);
        contentText = $(R.id.t_content);
        commentListView = $(R.id.comments);
        floorText = $(R.id.t_floor);
        identifyImage = $(R.id.img_identify);
    }

    @Override
    public void setData(final PostCommentResponse.CommentListEntity item) {
        // An empty head picture skips loading, leaving whatever image the recycled view showed
        // last.
        if(!TextUtils.isEmpty(item.headPic)){
            GlideImageLoader.loadImageToHeader(item.headPic, headImage);
        }
        // Flag "1" gives the plain-user style. Every other value, null included, shows the
        // identity badge and the accent name colour.
        if("1".equals(item.identifyFlag)){
            //普通用户
            identifyImage.setVisibility(View.GONE);
            nameText.setTextColor(getContext().getResources().getColor(R.color.text_66));
        }else {
            identifyImage.setVisibility(View.VISIBLE);
            nameText.setTextColor(getContext().getResources().getColor(R.color.color_EA7033));
        }
        // Example: floor 3 is shown as "3楼".
        floorText.setText(item.floor+"楼");
        if(!TextUtils.isEmpty(item.content)){
            contentText.setText(item.content);
        }
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(postCommentItemClick!=null){
                    postCommentItemClick.clickHeader(item);
                }
            }
        });
        // Like taps pass getDataPosition rather than getAdapterPosition, together with the bound
        // item.
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(postCommentItemClick!=null){
                    postCommentItemClick.clickLike(item, getDataPosition());
                }
            }
        });

        if(!TextUtils.isEmpty(item.nickName)){
            nameText.setText(item.nickName);
        }
        if(!TextUtils.isEmpty(item.createDate)){
            timeText.setText(TimeUtils.getFriendlyTimeSpanByNow(item.createDate));

        }
        // The icon and the count colour both follow item.agree. The count comes straight from
        // praiseTimes, so a like shows only after the item is updated and rebound.
        likeImage.setImageResource(item.agree? R.drawable.icon_good_main_true: R.drawable.icon_good_black);
        likeCountText.setTextColor(item.agree? getContext().getResources().getColor(R.color.color_warning) :getContext().getResources().getColor(R.color.color_727272));
        likeCountText.setText(String.valueOf(item.praiseTimes));
        // A null or empty reply list hides the preview. A hidden view receives no taps, so a
        // listener left over from an earlier bind cannot fire.
        if (item.commentListOfComment == null || item.commentListOfComment.size() == 0) {
            commentListView.setVisibility(View.GONE);
        } else {
            // Each nested reply is copied field by field into the widget's message model. Fields
            // that are not copied keep the model's defaults.
            List<MyMessageCommentResponse> list = new ArrayList<>();
            for (int i = 0; i < item.commentListOfComment.size(); i++) {
                MyMessageCommentResponse m = new MyMessageCommentResponse();
                m.setContent(item.commentListOfComment.get(i).content);
                m.setCreatdate(item.commentListOfComment.get(i).createDate);
                m.setTalkHeadPic(item.commentListOfComment.get(i).headPic);
                m.setUserid(item.commentListOfComment.get(i).userid);
                m.setTalkNickname(item.commentListOfComment.get(i).nickName);
                m.setTalktouserid(item.commentListOfComment.get(i).touserid);
                m.setTalktousername(item.commentListOfComment.get(i).toUserName);
                list.add(m);
            }
            // The total count commentTimes is passed along with the previews instead of being
            // derived from the list size.
            commentListView.setDatas(list,item.commentTimes);

            commentListView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(postCommentItemClick!=null){
                        postCommentItemClick.clickCommentDetail(item, getDataPosition());
                    }
                }
            });
            commentListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Host callbacks. The like and reply-detail callbacks also carry the data position so the host
     * can find the item.
     */
    public interface PostCommentItemClick{
        void clickHeader(PostCommentResponse.CommentListEntity item);
        void clickLike(PostCommentResponse.CommentListEntity item, int position);
        void clickCommentDetail(PostCommentResponse.CommentListEntity item, int position);
    }

}

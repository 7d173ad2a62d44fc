/*
 * Binds one top-level comment of a dynamic to a list row: avatar, name, an identity-dependent time
 * line, content, a like button with its count, and a nested list of replies. The replies are
 * copied into MyMessageCommentResponse objects for MyMessageCommentListView. Taps on the avatar,
 * the like area and the reply list are forwarded to the DynamicItemClick callback, and each
 * null-checks it.
 */
package com.dravitro.mochareader.ui.dynamic.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.widget.MyMessageCommentListView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MyMessageCommentResponse;

public class DynamicDetailCommentViewHolder extends BaseViewHolder<DynamicCommentResponse.ListEntity> {
    ImageView headImage;
    TextView nameText;
    TextView timeText;
    LinearLayout likeLayout;
    ImageView likeImage;
    TextView likeText;
    TextView contentText;
    MyMessageCommentListView commentListView;
    ImageView identifyImage;
    /**
     * Receives all three kinds of tap. It may be null, in which case taps do nothing.
     */
    public DynamicItemClick dynamicItemClick;
    public DynamicDetailCommentViewHolder(ViewGroup parent, DynamicItemClick dynamicItemClick) {
        super(parent, R.layout.item_dynamic_detail_comment);
        this.dynamicItemClick = dynamicItemClick;
        headImage = (ImageView)$(R.id.img_head);
        nameText = (TextView)$(R.id.t_name);
        timeText = (TextView)$(R.id.t_time);
        likeLayout = (LinearLayout)$(R.id.ll_like);
        likeImage = (ImageView)$(R.id.img_like);
        likeText = (TextView)$(R.id.t_like);
        contentText = (TextView)$(R.id.t_content);
        commentListView = (MyMessageCommentListView)$(R.id.comments);
        identifyImage = (ImageView) $(R.id.img_identify);
    }

    @Override
    public void setData(final DynamicCommentResponse.ListEntity data) {
        if (TextUtils.isEmpty(data.headPic) == false)
            GlideImageLoader.loadImageToHeader(data.headPic, headImage);//头像
        // "1" gives the plain grey name with the badge hidden. Any other value shows the badge and
        // colours the name orange.
        if ("1".equals(data.identifyFlag)){//显示正常逻辑
            identifyImage.setVisibility(View.GONE);
            nameText.setTextColor(getContext().getResources().getColor(R.color.text_66));
            if (TextUtils.isEmpty(data.createdate) == false)
                timeText.setText(TimeUtils.getFriendlyTimeSpanByNow(data.createdate));//时间显示
        }else{//显示图标
            identifyImage.setVisibility(View.VISIBLE);
            nameText.setTextColor(getContext().getResources().getColor(R.color.color_EA7033));
            if (TextUtils.isEmpty(data.createdate) == false){
                // The badge line joins the shortened identifyName and the friendly time with two
                // spaces.
                if (TextUtils.isEmpty(data.identifyName) == false)
                    timeText.setText(Utils.replaceStringEnd(8 , data.identifyName)+"  "+TimeUtils.getFriendlyTimeSpanByNow(data.createdate));
                else
                    timeText.setText(TimeUtils.getFriendlyTimeSpanByNow(data.createdate));
            }

        }
        if (TextUtils.isEmpty(data.content) == false)
            contentText.setText(data.content);//动态内容

        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dynamicItemClick != null)
                    dynamicItemClick.clickHeader(data);
            }
        });

        // Passes the entity and its position at tap time, so the handler can update this row's
        // like state.
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dynamicItemClick !=null)
                    dynamicItemClick.clickLike(data , getDataPosition());
            }
        });//点赞

        if (TextUtils.isEmpty(data.nickName) == false)
            nameText.setText(data.nickName);//昵称
        // praiseStatus 1 means liked: the main "good" icon and the warning colour. Any other value
        // shows the black icon and grey text.
        likeImage.setImageResource(data.praiseStatus == 1 ? R.drawable.icon_good_main_true : R.drawable.icon_good_black);//点赞图标显示
        likeText.setTextColor(data.praiseStatus == 1 ? getContext().getResources().getColor(R.color.color_warning) : getContext().getResources().getColor(R.color.color_727272));//点赞字体颜色
        // praisetimes is shown as its decimal string, so 0 is shown as "0".
        likeText.setText(String.valueOf(data.praisetimes));

        // A null or empty reply list hides the nested view. Any replies make it visible again,
        // because the holder can be reused for a row with no replies.
        if (data.commentListOfComment == null || data.commentListOfComment.size() == 0)
            commentListView.setVisibility(View.GONE);
        else {
            // Copies each reply's content, date, avatar, user ids and nicknames into the
            // message-comment shape that MyMessageCommentListView takes.
            List<MyMessageCommentResponse> commentList = new ArrayList<>();
            for (int i=0 ; i<data.commentListOfComment.size() ; i++){
                MyMessageCommentResponse messageCommentResponse = new MyMessageCommentResponse();
                messageCommentResponse.setContent(data.commentListOfComment.get(i).content);
                messageCommentResponse.setCreatdate(data.commentListOfComment.get(i).createdate);
                messageCommentResponse.setTalkHeadPic(data.commentListOfComment.get(i).headPic);
                messageCommentResponse.setUserid(data.commentListOfComment.get(i).userid);
                messageCommentResponse.setTalkNickname(data.commentListOfComment.get(i).nickName);
                messageCommentResponse.setTalktouserid(data.commentListOfComment.get(i).touserid);
                messageCommentResponse.setTalktousername(data.commentListOfComment.get(i).toNickName);
                commentList.add(messageCommentResponse);
            }

            // Passes commenttimes along with the copied list, so the widget gets both the replies
            // and the total comment count.
            commentListView.setDatas(commentList , data.commenttimes);
            // A tap anywhere on the reply list opens the comment detail for this row.
            commentListView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dynamicItemClick != null)
                        dynamicItemClick.clickCommentDetail(data , getDataPosition());
                }
            });
            commentListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Implemented by the list's owner: liking a comment, opening its reply thread, and opening the
     * commenter's profile.
     */
    public interface DynamicItemClick{
        void clickLike(DynamicCommentResponse.ListEntity data , int position);
        void clickCommentDetail(DynamicCommentResponse.ListEntity data , int position);
        void clickHeader(DynamicCommentResponse.ListEntity data);
    }
}

/*
 * Binds one reply in a comment's reply list to a recycled row: avatar, nickname, a time line that
 * may carry an identity label, VIP frame, reply text and like state. setData runs on each bind and
 * reuses the avatar's tag to skip reloading the same image. Its click handlers pass the row's
 * current data position and the bound entity to the listener given at construction, which may be
 * null. When the reply names a target user, the text gets a reply prefix and the target name is
 * recoloured through a span.
 */
package com.telvavex.mkyd.ui.dynamic.viewholder;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentDetailResponse;

/**
 * description：评论分页
 */
public class DynamicCommentDetailViewHolder extends BaseViewHolder<DynamicCommentDetailResponse.ListEntity> {

    /**
     * Receives head and like clicks. It is set once in the constructor and checked for null on
     * every click, so a null listener turns both clicks into no-ops.
     */
    DynamicCommentDetailListener listener;  // 动态评论详细监听
    CommonHeaderView headView;  // 头像
    TextView nameText;  // 昵称
    TextView timeText; // 时间
    TextView contentText;   // 内容
    LinearLayout likeLayout;    // 赞
    ImageView likeIcon;    // 赞 图标
    TextView likeCount; // 赞 数量

    // item 布局
    public DynamicCommentDetailViewHolder(ViewGroup parent, DynamicCommentDetailListener initListener) {
        super(parent, R.layout.item_dynamic_comment_detail); // 布局
        listener = initListener;

        //  id
        headView = $(R.id.common_head);
        nameText = $(R.id.t_name);
        timeText = $(R.id.t_time);
        contentText = $(R.id.t_content);
        likeLayout = $(R.id.ll_like);
        likeIcon = $(R.id.img_like);
        likeCount = $(R.id.t_like);
    }


    /**
     * Fields with empty values are skipped, so a recycled holder keeps the text from its previous
     * bind. An empty avatar clears the image.
     */
    public void setData(final DynamicCommentDetailResponse.ListEntity entity) {
        if (!TextUtils.isEmpty(entity.headPic)) {    // 设置头像
            // The avatar's tag holds the comment id it was last loaded for. When the ids match,
            // the load is skipped, so rebinding the same comment does not restart the image
            // request. Example: a tag equal to the bound dynamiccommentid skips; a different id or
            // a null tag reloads.
            Object obj = headView.getImgHead().getTag();
            if (obj == null || !obj.equals(entity.dynamiccommentid)) {
                headView.getImgHead().setTag(null);
                GlideImageLoader.loadImageToCircleHeader(entity.headPic, headView.getImgHead());
                headView.getImgHead().setTag(entity.dynamiccommentid);
            }
        } else {
            // Clearing both the tag and the drawable means a later bind with an avatar always
            // reloads, and no old face shows in the meantime.
            headView.getImgHead().setTag(null);
            headView.getImgHead().setImageDrawable(null);
        }

        // identifyFlag "1" passes 0 to setIsIdentify and any other value passes 1. Only the second
        // case adds the identity name to the time line, shortened by replaceStringEnd with 8.
        if ("1".equals(entity.identifyFlag)) { // 设置认证描述
            headView.setIsIdentify(0);  // 是否是认证，
            if (!TextUtils.isEmpty(entity.createdate)) {
                timeText.setText(TimeUtils.getFriendlyTimeSpanByNow(entity.createdate));
            }
        } else {
            headView.setIsIdentify(1);
            if (!TextUtils.isEmpty(entity.createdate)) {

                if (!TextUtils.isEmpty(entity.identifyName)) {
                    // The label and the relative time are joined by two spaces.
                    timeText.setText(Utils.replaceStringEnd(8, entity.identifyName) + "  " + TimeUtils.getFriendlyTimeSpanByNow(entity.createdate));
                } else {
                    timeText.setText(TimeUtils.getFriendlyTimeSpanByNow(entity.createdate));
                }

            }
        }

        // Both branches pass headFrame; only the first argument differs: 1 for vipFlag "1" and 0
        // for anything else.
        if ("1".equals(entity.vipFlag)) { // 是否vip
            headView.setIsVip(1, entity.headFrame);
        } else { // 不是 vip
            headView.setIsVip(0, entity.headFrame);
        }

        if (!TextUtils.isEmpty(entity.content)) { // 评论内容
            if (!TextUtils.isEmpty(entity.toNickname)) {
                // The text is built as the reply prefix, the target nickname, a full-width colon,
                // and then the content with its HTML turned into plain text. Calling toString
                // drops any markup spans.
                String result = "回复" + entity.toNickname + "：" + Html.fromHtml(entity.content).toString();
                SpannableString spannableString = new SpannableString(result);
                // The span's click does nothing; it exists so that updateDrawState can recolour
                // the name and remove its underline.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // The colour is read through an application-wide context rather than the
                        // holder's.
                        ds.setColor(singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext().getResources().getColor(R.color.color_text3));
                        ds.setUnderlineText(false);
                    }
                };
                // The span covers only the target nickname. It starts at index 2, right after the
                // two-character prefix, and ends the name's length later. Example: a 4-character
                // name gives a span from 2 to 6, leaving the colon and content uncoloured.
                spannableString.setSpan(clickableSpan, 2, 2 + entity.toNickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentText.setText(spannableString); // 设置评论内容
            } else {
                contentText.setText(Html.fromHtml(entity.content).toString()); // 设置评论内容
            }
            // Visibility is set in both branches, so a recycled row that was hidden for an empty
            // reply shows again.
            contentText.setVisibility(View.VISIBLE);
        } else {
            contentText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(entity.nickName)) {  // 设置姓名
            nameText.setText(entity.nickName);
        }


        // 设置头像点击监听
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickHead(getDataPosition(), entity);
                }
            }
        });


        // 赞 图标和数量
        likeIcon.setImageResource(entity.praiseStatus == 1 ? R.drawable.icon_good_main_true : R.drawable.icon_good_black);
        likeCount.setTextColor(entity.praiseStatus == 1 ? getContext().getResources().getColor(R.color.color_main_tone) : getContext().getResources().getColor(R.color.color_text2));
        likeCount.setText(String.valueOf(entity.praisetimes)); // 设置赞的总数
        // A zero count hides the number while the icon stays visible.
        likeCount.setVisibility(entity.praisetimes == 0 ? View.GONE : View.VISIBLE);


        likeLayout.setOnClickListener(new View.OnClickListener() { // 点击了赞
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickLike(getDataPosition(), entity);
                }
            }
        });


    }

    /**
     * Row click callbacks. Both receive the data position read at click time and the entity bound
     * at that moment.
     */
    public interface DynamicCommentDetailListener {
        /**
         * 点击昵称和头像
         *
         * @param dataPosition
         * @param entity
         */
        void clickHead(int dataPosition, DynamicCommentDetailResponse.ListEntity entity);

        /**
         * 点击赞
         *
         * @param dataPosition
         * @param entity
         */
        void clickLike(int dataPosition, DynamicCommentDetailResponse.ListEntity entity);
    }
}

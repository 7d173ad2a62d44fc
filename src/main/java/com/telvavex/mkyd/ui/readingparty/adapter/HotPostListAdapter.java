/*
 * Binds hot posts to rows with a title, a like and reply count, an author name, the time since the
 * last reply and an optional rounded picture. Any non-null level other than "0" puts a "顶" tag on
 * the title. Taps on the row root go to the adapter's child click listener.
 */
package com.telvavex.mkyd.ui.readingparty.adapter;

import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.widget.TagTextView;
import com.telvavex.mkyd.R;

import java.util.Arrays;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyPostResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

public class HotPostListAdapter extends BaseQuickAdapter<ReadingPartyPostResponse.PostList, BaseViewHolder> {
    public HotPostListAdapter() {
        super(R.layout.item_hot_post_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadingPartyPostResponse.PostList item) {
        TagTextView tagTextView = helper.getView(R.id.item_hot_post_tv_level);
        // A null level is handled like "0", so the title is shown without a tag.
        if (item.getLevel() != null && !item.getLevel().equals("0")) {
            tagTextView.setContentAndTag(item.getPostTitle(), Arrays.asList("顶"));
        } else {
            tagTextView.setContentAndTag(item.getPostTitle(), null);
        }
        // The count label comes from a string resource that takes two values: the like count, then
        // the comment count.
        helper.setText(R.id.item_hot_post_tv_num, String.format(mContext.getString(R.string.reading_party_item_hot_post_tv_num),item.getAgreeNum(),item.getCommentNum() ));
        helper.setText(R.id.item_hot_post_tv_nick_name, item.getNickName());
        // The reply time is shown as a span relative to now, not as the raw value.
        helper.setText(R.id.item_hot_post_tv_time, TimeUtils.getFriendlyTimeSpanByNow(item.getReplyTime()));
        // An image is loaded only when a post image is present. Otherwise the image view is cleared.
        if (!StringUtils.isEmpty(item.getPostImg())) {
            GlideImageLoader.loadRoundDefaultCornorImage(item.getPostImg(), (ImageView) helper.getView(R.id.item_hot_post_iv_post_img));
        } else {
            ((ImageView) helper.getView(R.id.item_hot_post_iv_post_img)).setImageDrawable(null);
        }
        // Registers the root for child clicks, so a tap on the row is passed to the adapter's
        // child click listener.
        helper.addOnClickListener(R.id.rl_root);
    }
}

/*
 * Binds discussion posts to rows with a title, like and reply counts, author name, reply time and
 * an optional picture. A post whose level is anything but "0" gets a "顶" tag shown beside its
 * title.
 */
package com.dravitro.mochareader.ui.readingparty.adapter;

import android.view.View;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.TagTextView;
import com.dravitro.mochareader.R;

import java.util.Arrays;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyPostResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

public class ReadPartyDiscussAdapter extends BaseQuickAdapter<ReadingPartyPostResponse.PostList, BaseViewHolder> {
    public ReadPartyDiscussAdapter() {
        super(R.layout.item_read_party_discuss);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadingPartyPostResponse.PostList item) {
        TagTextView tagTextView = helper.getView(R.id.tv_discuss_title);
        // Only the exact string "0" counts as an untagged post; every other level value adds the
        // tag.
        if (item.getLevel().equals("0")) {
            tagTextView.setContentAndTag(item.getPostTitle(), null);
        } else {
            tagTextView.setContentAndTag(item.getPostTitle(), Arrays.asList("顶"));
        }
        // The like count and reply count go into one label, in that order, split by a full-width
        // bar.
        helper.setText(R.id.tv_zan_num, String.format("%s 赞 ｜ %s 回复", item.getAgreeNum(), item.getCommentNum()));
        helper.setText(R.id.tv_discuss_name, item.getNickName());
        helper.setText(R.id.tv_discuss_time, item.getReplyTime());
        ImageView imageViewDiscuss = helper.getView(R.id.iv_discuss);
        if (!StringUtils.isEmpty(item.getPostImg())) {
            imageViewDiscuss.setVisibility(View.VISIBLE);
            GlideImageLoader.loadRoundImage(item.getPostImg(), imageViewDiscuss);
        } else {
            // INVISIBLE instead of GONE keeps the picture's space, so rows with and without a
            // picture keep the same layout.
            imageViewDiscuss.setVisibility(View.INVISIBLE);
        }

    }
}

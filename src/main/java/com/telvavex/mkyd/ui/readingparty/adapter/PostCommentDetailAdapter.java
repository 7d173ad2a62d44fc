/*
 * Lists the replies to one comment. Every row is a PostCommentDetailViewHolder, and all rows share
 * the one listener given at construction, so taps in any row reach the same screen.
 */
package com.telvavex.mkyd.ui.readingparty.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.ui.readingparty.viewholder.PostCommentDetailViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.PostCommentDetailResponse;

/**
 * The replies to one comment of a reading party post.
 */
public class PostCommentDetailAdapter extends RecyclerArrayAdapter<PostCommentDetailResponse.CommentListEntity> {
    private final PostCommentDetailViewHolder.PostCommentDetailListener listener;

    public PostCommentDetailAdapter(Context context, PostCommentDetailViewHolder.PostCommentDetailListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so every reply row is built with the same holder and listener.
        return new PostCommentDetailViewHolder(parent, listener);
    }
}

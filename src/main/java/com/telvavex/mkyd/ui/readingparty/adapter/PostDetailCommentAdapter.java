/*
 * Lists the comments of a post. Every row is a PostDetailCommentViewHolder, and all rows share the
 * single click handler given at construction.
 */
package com.telvavex.mkyd.ui.readingparty.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.ui.readingparty.viewholder.PostDetailCommentViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.PostCommentResponse;

/**
 * The comments of a reading party post.
 */
public class PostDetailCommentAdapter extends RecyclerArrayAdapter<PostCommentResponse.CommentListEntity> {
    private final PostDetailCommentViewHolder.PostCommentItemClick itemClick;

    public PostDetailCommentAdapter(Context context, PostDetailCommentViewHolder.PostCommentItemClick itemClick) {
        super(context);
        this.itemClick = itemClick;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored; all comments use one holder type and report taps to the same
        // handler.
        return new PostDetailCommentViewHolder(parent, itemClick);
    }
}

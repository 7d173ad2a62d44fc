/*
 * Conversation list adapter built on RecyclerArrayAdapter. Every row is a ConversationViewHolder,
 * which gets the click listener and title passed to this adapter's constructor. The two nested
 * holders describe a user-info placeholder header and a create header that shows a toast when
 * tapped. OnCreateViewHolder never builds them and does not read the type constants.
 */
package com.telvavex.mkyd.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dravitro.baselibrary.util.ToastUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.mine.viewholder.ConversationViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationListResponse;

/**
 * description: 消息适配器
 */

public class ConversationAdapter extends RecyclerArrayAdapter<ConversationListResponse.ListEntity> {
    /**
     * These type values are public, static and not final, so any code can reassign them.
     */
    public static int TYPE_HEADER = 1;
    public static int TYPE_CREATE = 2;
    public static int TYPE_ITEM = 3;

    private ConversationViewHolder.ConversationClickListener clickListener;
    private String title;

    public ConversationAdapter(Context context, ConversationViewHolder.ConversationClickListener clickListener, String title) {
        super(context);
        this.clickListener = clickListener;
        this.title = title;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored. Every holder shares the same listener instance and title string.
        return new ConversationViewHolder(parent, clickListener, title);
    }

    static class UserInfoHeaderViewHolder extends BaseViewHolder {


        public UserInfoHeaderViewHolder(ViewGroup parent) {
            super(parent, R.layout.user_info_header_placeholder);
        }
    }

    static class CreateHeaderViewHolder extends BaseViewHolder {

        RelativeLayout createLayout;


        public CreateHeaderViewHolder(ViewGroup parent) {
            super(parent, R.layout.listview_header_placeholder);

            createLayout = (RelativeLayout) $(R.id.rl_create);

        }

        /**
         * The click listener is set again on every bind, replacing the previous one. A tap only
         * shows a short "创建新消息" (create new message) toast.
         */
        @Override
        public void setData(Object object) {

            createLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showShort("创建新消息");
                }
            });
        }
    }
}

/*
 * Shows one club row with a cover, name, member count and a join button whose look and label
 * follow the joined flag. The adapter creates the row with a listener. setData rebinds the row
 * and, when a listener exists, routes row taps and join-button taps to it with the row's current
 * position.
 */
package com.dravitro.mochareader.ui.read.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.mochareader.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryClubClassfyListResponse;

/**
 * 某一类读友会中的一个：封面、名称、人数和加入/已加入按钮
 */
public class BookshortagehortageHolder extends BaseViewHolder<QueryClubClassfyListResponse.ClassfyListEntity> {

    private View rootLayout;
    private ImageView coverImage;
    private TextView clubNameText;
    private TextView readNumText;
    private TextView followText;
    private OnBookShortageListener listener;

    public BookshortagehortageHolder(ViewGroup parent, OnBookShortageListener listener) {
        // Uses the join-club item layout; its tv_mine_create label is hidden for every row of this
        // list.
        super(parent, R.layout.apdater_join_club_item);
        this.listener = listener;
        rootLayout = $(R.id.rl_root);
        coverImage = $(R.id.iv_covering);
        clubNameText = $(R.id.tv_club_name);
        readNumText = $(R.id.tv_read_num);
        followText = $(R.id.tv_follow);
        $(R.id.tv_mine_create).setVisibility(View.GONE);
    }

    @Override
    public void setData(QueryClubClassfyListResponse.ClassfyListEntity data) {
        super.setData(data);
        GlideImageLoader.loadRoundDefaultCornorImage(data.getClubLogo(), coverImage);
        clubNameText.setText(data.getClubName());
        // The member count is followed by the readers word, so 12 is shown as "12读友".
        readNumText.setText(data.getMemberNum() + "读友");
        // Selected (the filled look) while not joined yet, like the joined-clubs list.
        if (data.isJoinClub()) {
            followText.setSelected(false);
            followText.setText("已加入");
        } else {
            followText.setSelected(true);
            followText.setText("+ 加入");
        }
        // When listener is null nothing is attached, so taps on the row and the button do nothing.
        if (listener != null) {
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at tap time, so the position stays right after
                    // rows are inserted or removed; it is NO_POSITION (-1) while the row is being
                    // removed.
                    listener.onItemClick(getAdapterPosition());
                }
            });
            followText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped join button goes along with its position.
                    listener.onFollowClick(view, getAdapterPosition());
                }
            });
        }
    }

    public interface OnBookShortageListener {
        void onItemClick(int position);

        void onFollowClick(View view, int position);
    }
}

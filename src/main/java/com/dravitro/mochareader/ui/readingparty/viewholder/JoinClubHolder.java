/*
 * Recycler row for a club: it shows the logo, name and member count. The post type decides whether
 * a creator badge or a join button appears. Taps on the whole row and on the join button go to an
 * optional listener, keyed by adapter position.
 */
package com.dravitro.mochareader.ui.readingparty.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.mochareader.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;

public class JoinClubHolder extends BaseViewHolder<QueryminejoinclublistResponse.JoinClubListEntity> {

    private RelativeLayout rootLayout;
    private ImageView coverImage;
    private TextView clubNameText;
    private TextView readNumText;
    private TextView mineCreateText;
    private TextView followText;
    /**
     * Optional; when it is null, no click handlers are attached, so the row and button do nothing
     * on tap.
     */
    private OnJoinClubListener listener;

    public JoinClubHolder(ViewGroup parent, OnJoinClubListener listener) {
        super(parent, R.layout.apdater_join_club_item);
        this.listener = listener;
        rootLayout = $(R.id.rl_root);
        coverImage = $(R.id.iv_covering);
        clubNameText = $(R.id.tv_club_name);
        readNumText = $(R.id.tv_read_num);
        mineCreateText = $(R.id.tv_mine_create);
        followText = $(R.id.tv_follow);
    }

    @Override
    public void setData(QueryminejoinclublistResponse.JoinClubListEntity data) {
        super.setData(data);
        GlideImageLoader.loadRoundDefaultCornorImage(data.getClubLogo(), coverImage);
        clubNameText.setText(data.getClubName());
        readNumText.setText(data.getMemberNum()+"读友");
        // Post type "1" shows the creator badge and hides the join button. Any other value, null
        // included, shows the button.
        if("1".equals(data.getPostType())){
            mineCreateText.setVisibility(View.VISIBLE);
            followText.setVisibility(View.GONE);
        }else {
            followText.setVisibility(View.VISIBLE);
            mineCreateText.setVisibility(View.GONE);
        }
        // The selected state drives the button's look: unselected once the user has joined,
        // selected while the club can still be joined.
        if(data.isJoinClub()){
            followText.setSelected(false);
            followText.setText("已加入");
        }else {
            followText.setSelected(true);
            followText.setText("+ 加入");
        }
        // Handlers are rebound on every bind and read getAdapterPosition only when tapped, so they
        // report the row's current position even after items shift.
        if(listener!=null){
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onJoinItemClick(getAdapterPosition());
                }
            });
            followText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onFollowClick(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Both callbacks get adapter positions, so the host maps them back to its own data.
     */
    public interface OnJoinClubListener{

        /**
         * 条目点击事件
         * @param position
         */
        void onJoinItemClick(int position);

        /**
         * 加入按钮点击
         * @param position
         */
        void onFollowClick(int position);

    }

}

/*
 * Shows each club in a ClubInfoBean list as a row with member count, description, name, logo and a
 * check mark, and lets the user toggle that check by tapping the row. The selection state lives in
 * the check flag of the beans themselves, in the same list object the caller passed in, so the
 * caller can read the choices back from its own list. Each tap first flips the flag and the icon,
 * then passes the bound position to the optional click listener.
 */
package com.dravitro.mochareader.ui.readingparty.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.mochareader.R;
import com.telvavex.mkyd.adapter.base.SuperAdapter;
import com.telvavex.mkyd.adapter.base.SuperViewHolder;
import com.telvavex.mkyd.callback.OnItemClickListener;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubInfoBean;

public class AliveClubAdapter extends SuperAdapter {

    private Context context;
    private List<ClubInfoBean> clubs;
    private final LayoutInflater inflater;
    private OnItemClickListener itemClickListener;

    public AliveClubAdapter(Context context, List<ClubInfoBean> clubs) {
        this.context = context;
        this.clubs = clubs;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the layout_* attributes on the item's root view are not applied by
        // the inflater.
        View view = inflater.inflate(R.layout.adapter_alive_club_item, null);
        return new ViewHolder(view);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound against a missing list.
        return clubs == null ? 0 : clubs.size();
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The bean and position are captured for the click handler below, so a tap reports the
        // position this row had when it was bound.
        final ClubInfoBean club = clubs.get(position);
        viewHolder.clubNumView.setText(String.valueOf(club.getMemberNum()));
        viewHolder.clubDescView.setText(club.getClubDesc());
        viewHolder.clubNameView.setText(club.getClubName());
        GlideImageLoader.display(club.getClubLogo(), viewHolder.coveringImage);
        // The icon is always set from the stored flag, so a recycled holder never keeps the check
        // mark of the club it showed before.
        viewHolder.checkImage.setImageResource(club.isCheck() ? R.drawable.icon_check_main : R.drawable.icon_check_main_nor);

        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and the bean flag change together, so a later rebind after scrolling
                // shows the same state the user just set.
                if (club.isCheck()) {
                    viewHolder.checkImage.setImageResource(R.drawable.icon_check_main_nor);
                    club.setCheck(false);
                } else {
                    viewHolder.checkImage.setImageResource(R.drawable.icon_check_main);
                    club.setCheck(true);
                }
                // The listener runs after the toggle, so it already sees the new check flag of the
                // club at that position.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * Looks up the row's views once when the holder is created, so binding only sets their
     * content.
     */
    public static class ViewHolder extends SuperViewHolder {
        private ImageView coveringImage;
        private ImageView checkImage;
        private TextView clubNameView;
        private TextView clubDescView;
        private TextView clubNumView;
        private RelativeLayout itemLayout;

        public ViewHolder(View view) {
            super(view);
            coveringImage = view.findViewById(R.id.iv_covering);
            checkImage = view.findViewById(R.id.iv_check);
            clubNameView = view.findViewById(R.id.tv_club_name);
            clubDescView = view.findViewById(R.id.tv_club_desc);
            clubNumView = view.findViewById(R.id.tv_club_num);
            itemLayout = view.findViewById(R.id.rl_item);
        }
    }


    /**
     * The field is read when a tap happens, so a listener set after rows are bound still receives
     * their clicks.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}

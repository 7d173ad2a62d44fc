/*
 * Shows the clubs a user joined, capped at sixteen cells, with the sixteenth cell replaced by a
 * "more" icon whose name is hidden. The list stays null until addAllData runs, and getItemCount
 * reports 0 until then.
 */
package com.telvavex.mkyd.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;

public class OtherUserInfoShareClubAdapter extends RecyclerView.Adapter<OtherUserInfoShareClubAdapter.ClubViewHolder> {


    private ArrayList<QueryminejoinclublistResponse.JoinClubListEntity> clubList;
    private Context context;



    public OtherUserInfoShareClubAdapter(Context context) {
        this.context = context;
    }

    public void addAllData(List<QueryminejoinclublistResponse.JoinClubListEntity> shareList) {
        // Each call replaces the list with a fresh copy of the given entries; a null argument
        // makes addAll throw.
        clubList =new ArrayList<QueryminejoinclublistResponse.JoinClubListEntity>();
        clubList.addAll(shareList);
        notifyDataSetChanged();
    }
    /**
     * Does nothing before data is loaded.
     */
    public void  clear(){
        if(clubList!=null){
            clubList.clear();
            notifyDataSetChanged();
        }

    }

    @NonNull
    @Override
    public ClubViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ClubViewHolder(LayoutInflater.from(context).inflate(R.layout.item_other_user_info_share_club, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ClubViewHolder holder, int position) {

        QueryminejoinclublistResponse.JoinClubListEntity club=clubList.get(position);

        // Position 15 is the last shown cell. With 20 clubs, positions 0 to 14 show clubs, 15
        // shows the more icon, and the rest are not shown; the club fetched above goes unused
        // here.
        if(position==15){
            holder.clubIcon.setImageResource(R.drawable.icon_user_info_share_club_more);
            holder.clubName.setVisibility(View.INVISIBLE);
        }else{


            GlideImageLoader.loadRoundDefaultCornorImage(club.getClubLogo(),holder.clubIcon);
            holder.clubName.setText(club.getClubName());

            // Restores visibility, since a reused holder may come from the more cell.
            holder.clubName.setVisibility(View.VISIBLE);
        }



    }

    @Override
    public int getItemCount() {
        if (clubList != null) {
            // Caps the count at 16, matching the more cell at position 15.
            if (clubList.size() > 16) {
                return 16;
            } else {
                return clubList.size();
            }
        } else {
            return 0;
        }

    }

    public class ClubViewHolder extends RecyclerView.ViewHolder {


        ImageView clubIcon;
        TextView clubName;

        public ClubViewHolder(@NonNull View itemView) {
            super(itemView);


            clubIcon = (ImageView)itemView.findViewById(R.id.img_club_icon);

            clubName = (TextView)itemView.findViewById(R.id.t_club_name);
        }
    }


}

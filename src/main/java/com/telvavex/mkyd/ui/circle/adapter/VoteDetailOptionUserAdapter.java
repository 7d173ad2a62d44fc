/*
 * Shows the avatars of users who picked a vote option, capped at nine cells, with the last cell
 * used as an expand button. getItemCount and isMoreItem together decide where that button goes.
 * onBindViewHolder binds either the button or an avatar, and a tap on the button calls
 * ExpandClick. setList replaces the backing list, which must not be null because the count reads
 * its size.
 */
package com.telvavex.mkyd.ui.circle.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteDetailUserListResponse;

public class VoteDetailOptionUserAdapter extends RecyclerView.Adapter<VoteDetailOptionUserAdapter.ViewHolder> {

    private List<VoteDetailUserListResponse.VoteUserInfoListEntity.UserInfoListEntity> users=new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private ExpandClick expandClick;

    /**
     * Both view types share one layout and differ only in what onBindViewHolder puts into the
     * image.
     */
    public static final int TYPE_NORMAL=1;
    public static final int TYPE_MORE=2;


    public VoteDetailOptionUserAdapter(Context context,ExpandClick expandClick){
        this.context=context;
        inflater=LayoutInflater.from(context);
        this.expandClick=expandClick;
    }

    public void setList(List<VoteDetailUserListResponse.VoteUserInfoListEntity.UserInfoListEntity> list){
        users=list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_vote_detail_options_user,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if(getItemViewType(position)==TYPE_MORE){
            holder.imgHead.setImageResource(R.drawable.icon_vote_expand);
            // Tapping the expand cell calls the callback if one was supplied.
            holder.imgHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(expandClick!=null){
                        expandClick.userExpand();
                    }
                }
            });
        }else{
            VoteDetailUserListResponse.VoteUserInfoListEntity.UserInfoListEntity userInfoListEntity=users.get(position);
            if(!TextUtils.isEmpty(userInfoListEntity.headPic)){
                GlideImageLoader.loadImageToCircleHeader(userInfoListEntity.headPic,holder.imgHead);
            }
            // Clears a listener that a recycled holder may still carry from serving as the expand
            // cell.
            holder.imgHead.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 users give 4 cells, with cell 3 as the expand button. 12 users give 9 cells,
        // avatars at 0 to 7 and the expand button at 8, so at most eight avatars show.
        return users.size()<9?users.size()+1:9;
    }

    @Override
    public int getItemViewType(int position) {
        return isMoreItem(position)?TYPE_MORE:TYPE_NORMAL;
    }

    private boolean isMoreItem(int position){
        // With 8 users both tests point at cell 8, so it is still a single expand cell.
        return position==users.size()||position==8;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        CircleImageView imgHead;

        public ViewHolder(View itemView) {
            super(itemView);
            imgHead=(CircleImageView) itemView.findViewById(R.id.img_head);
        }
    }

    public interface ExpandClick{
        void userExpand();
    }
}

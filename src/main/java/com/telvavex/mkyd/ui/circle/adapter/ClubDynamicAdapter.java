/*
 * Feeds club dynamic posts into a RecyclerArrayAdapter whose rows are all ClubDynamicViewHolder
 * instances. The type string, the click listener and the shared MediaPlayerUtil are given once to
 * the constructor and handed to every holder it creates. One of the TYPE_ constants is meant as
 * the type. The fromBiBiOfficial flag is also copied into each new holder.
 */
package com.telvavex.mkyd.ui.circle.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dravitro.baselibrary.util.MediaPlayerUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.ui.circle.viewholder.ClubDynamicViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;

public class ClubDynamicAdapter extends RecyclerArrayAdapter<DynamicListResponse.ListEntity> {
    /**
     * These strings are the values passed as type and forwarded unchanged to
     * ClubDynamicViewHolder.
     */
    public static final String TYPE_CLUB_ALL = "type_club_all";
    public static final String TYPE_CLUB_MANAGE_ALL = "type_club_manage_all";
    public static final String TYPE_CLUB_MANAGE_RECOMMEND= "type_club_manage_recommend";
    public static final String TYPE_CLUB_SEND = "type_club_send";
    public static final String TYPE_CLUB_RECOMMEND = "type_club_recommend";
    private String type;
    private ClubDynamicViewHolder.ClubDynamicItemClickListener itemClickListener;
    private MediaPlayerUtil mediaPlayerUtil;

    /**
     * The flag is only read when a holder is created, so call this before rows are built; holders
     * that already exist keep the old value.
     */
    public void setFromBiBiOfficial(boolean fromBiBiOfficial) {
        this.fromBiBiOfficial = fromBiBiOfficial;
    }

    private boolean fromBiBiOfficial;

    public ClubDynamicAdapter(Context context,String type, ClubDynamicViewHolder.ClubDynamicItemClickListener itemClickListener, MediaPlayerUtil mediaPlayerUtil) {
        super(context);
        this.type=type;
        this.itemClickListener = itemClickListener;
        this.mediaPlayerUtil = mediaPlayerUtil;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // A new holder is built for every viewType, because this adapter does not tell view types
        // apart.
        ClubDynamicViewHolder viewHolder = new ClubDynamicViewHolder(parent,type, itemClickListener, mediaPlayerUtil);
        viewHolder.setFromBiBiOfficial(fromBiBiOfficial);
        return viewHolder;
    }
}

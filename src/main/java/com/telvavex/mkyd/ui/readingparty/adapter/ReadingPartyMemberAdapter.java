/*
 * Lists the members of a reading party, building each row with ReadingPartyMemberHolder. Every row
 * gets the mode, the current user id and the click listener fixed at construction. These fields
 * are final, so switching manage mode on or off means creating a new adapter.
 */
package com.telvavex.mkyd.ui.readingparty.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.ui.readingparty.viewholder.ReadingPartyMemberHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingClubMemberResponse;

/**
 * The members of a reading party; in manage mode each row offers the leader's actions.
 */
public class ReadingPartyMemberAdapter extends RecyclerArrayAdapter<ReadingClubMemberResponse.ClubMember> {
    private final boolean isManageMode;
    /**
     * Handed unchanged to every row holder along with the mode.
     */
    private final String currentUserId;
    private final ReadingPartyMemberHolder.ItemClickListener itemClickListener;

    public ReadingPartyMemberAdapter(Context context, boolean isManageMode, String currentUserId, ReadingPartyMemberHolder.ItemClickListener itemClickListener) {
        super(context);
        this.isManageMode = isManageMode;
        this.currentUserId = currentUserId;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder's argument order differs from this constructor's: the listener comes before
        // the user id.
        return new ReadingPartyMemberHolder(parent, isManageMode, itemClickListener, currentUserId);
    }
}

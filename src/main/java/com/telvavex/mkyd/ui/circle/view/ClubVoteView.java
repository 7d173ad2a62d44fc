/*
 * Callbacks a presenter uses to report each vote operation, mostly as a status string with a
 * message or a success flag.
 */
package com.telvavex.mkyd.ui.circle.view;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteDetailUserListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteMineResponse;

import java.util.List;

/**
 * Votes of a club: creating, listing, deleting, the detail of one vote, casting a vote and the
 * voters of an option.
 */
public interface ClubVoteView {
    void voteCreateStatus(String status, String msgText);

    /**
     * pageNum is the page these votes belong to, and hasMore tells whether another page may
     * follow.
     */
    void setVoteList(List<VoteMineResponse.JoinClubVoteListEntity> data, int pageNum, boolean hasMore);

    /**
     * postion identifies the list row the operation was applied to.
     */
    void operateVoteStatus(int postion, String status);

    /**
     * status is passed alongside the detail of one vote.
     */
    void setVoteDetail(VoteDetailResponse.ClubVoteMapEntity data, String status);

    void setVoteResult(String status, boolean isSuccess);

    /**
     * msgText is passed along with the voters of the chosen option.
     */
    void setVoteUserList(List<VoteDetailUserListResponse.VoteUserInfoListEntity> userList, String msgText);
}

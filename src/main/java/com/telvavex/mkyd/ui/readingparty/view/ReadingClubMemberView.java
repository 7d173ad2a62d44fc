/*
 * Callback contract for a club member screen. It receives paged member results, the updated user
 * list after a member is removed, and follow or unfollow outcomes that carry the affected row's
 * position.
 */
package com.telvavex.mkyd.ui.readingparty.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.QueryClubUserResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingClubMemberResponse;

public interface ReadingClubMemberView {
    void setQueryClubMemberResult(List<ReadingClubMemberResponse.ClubMember> members , int pageNo, boolean end);
    void setKickMemberResult(List<QueryClubUserResponse.ListBean> list, int position, boolean isEnd);
    void setAddFocus(BaseResponse response, boolean success, int position);
    void setRemoveFocus(BaseResponse response, boolean success, int position);
}

/*
 * Callbacks for the post detail screen: the post, its comments, replies to a comment, and the
 * results of commenting, praising, pinning and deleting.
 */
package com.telvavex.mkyd.ui.readingparty.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddPostCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PostCommentDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PostCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyPostDetailResponse;

/**
 * A reading party post with its comments and the replies to one comment. List load types: 1
 * refresh, 2 empty refresh, 3 more, 4 no more or failed.
 */
public interface ReadingPartyPostDetailView {
    /**
     * Here loadType is a String, while the two list callbacks take an int.
     */
    void setReadingPartyPostDetail(ReadingPartyPostDetailResponse.ClubPostDetailsEntity postDetail, String loadType);

    /**
     * isMore tells the list whether another page may follow.
     */
    void setPostCommentList(List<PostCommentResponse.CommentListEntity> list, int loadType, boolean isMore);

    void setPostCommentOfCommentList(List<PostCommentDetailResponse.CommentListEntity> list, int loadType, boolean isMore);

    void addCommentResult(boolean success, AddPostCommentResponse response);

    /**
     * type is passed back unchanged, so one callback can serve every kind of praise. The same
     * holds for deletePraiseResult.
     */
    void addPraiseResult(boolean success, String type);

    void deletePraiseResult(boolean success, String type);

    void setTopResult(boolean success);

    void setDeleteResult(boolean success);
}

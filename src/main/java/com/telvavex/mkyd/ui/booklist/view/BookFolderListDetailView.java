/*
 * Callback contract that a book folder detail screen implements on top of BaseCommonContract.View,
 * so that results can be pushed into it. Hot and newest comments arrive as DynamicCommentResponse
 * entries in separate calls, and each section has its own call to hide it. Focus changes arrive
 * with their response and a boolean flag. Further books arrive as BookSubscribeListResponse
 * entries with an isEnd flag, and the balance arrives as a long.
 */
package com.telvavex.mkyd.ui.booklist.view;

import com.dravitro.baselibrary.container.BaseCommonContract;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OperateFocusResponse;

public interface BookFolderListDetailView extends BaseCommonContract.View {
    void addCommentPraiseSuccess();

    void setRemoveFocus(BaseResponse response, boolean isAddover);

    void setAddFocus(OperateFocusResponse response, boolean isAddover);

    void setHotCommentData(List<DynamicCommentResponse.ListEntity> listEntities);

    void setNewestCommentListData(List<DynamicCommentResponse.ListEntity> listEntities);

    void setNewestCommentGone();

    void setHotCommentGone();

    void addCommentResult(boolean isAddComment, AddCommentResponse addCommentResponse);

    void deleteCommentPrasieSuccess();

    void addPraiseSuccess();

    void deletePraise();

    void myBalance(long msg);

    void loadMoreBookResule(List<BookSubscribeListResponse.ListEntity> list, boolean isEnd);
}

/*
 * Callbacks that DynamicPresenter makes into a detail screen. DynamicCommentDialogFragment also
 * implements them and leaves the detail and reply callbacks empty. Lists come with an int loadType
 * and an isMore flag; in that sheet, loadType 1 replaces the rows, 3 appends, and any other value
 * stops load-more. The response passed to addCommentResult holds the new comment's id.
 */
package com.telvavex.mkyd.ui.dynamic.view;

import com.dravitro.baselibrary.basemvp.BaseView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicDetailResponse;

/**
 * A dynamic's detail screen: the dynamic, its comments, the replies to a comment, and the
 * results of commenting and praising (type tells what was praised).
 */
public interface DynamicDetailView extends BaseView {
    void setDynamicDetail(DynamicDetailResponse.DynamicInfoEntity dynamicInfo, String loadState);

    void setCommentList(List<DynamicCommentResponse.ListEntity> list, int loadType, boolean isMore);

    void setDynamicCommentOfCommentList(List<DynamicCommentDetailResponse.ListEntity> list, int loadType, boolean isMore);

    void addCommentResult(boolean isSuccess, AddCommentResponse response);

    void addPraiseResult(boolean isSuccess, String type);

    void deletePraiseResult(boolean isSuccess, String type);
}

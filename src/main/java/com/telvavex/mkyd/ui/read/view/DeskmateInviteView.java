/*
 * Callbacks filled by DeskmateInvitePresenter: one for each page of followed users and a pair for
 * the invitation outcome.
 */
package com.telvavex.mkyd.ui.read.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.FocusBookResponse;

/**
 * Inviting followed users to a desk or a reading party. List tags: 1 first page, 2 first page
 * failed, 3 next page, 4 next page failed.
 */
public interface DeskmateInviteView {
    /**
     * isMore is false for an empty page and for every failure.
     */
    void setFocusBookList(List<FocusBookResponse.FocusListEntity> list, int tag, boolean isMore);

    void noticeUserSuccess();

    void noticeUserFail(String error);
}

/*
 * Reuses the whole comment sheet and differs only in commentType. newInstance sets it to "2"
 * before init, so the list request, the new comment and the detail-screen type all follow it. The
 * argument order here, nickName before listTag, differs from the parent's newInstance.
 */
package com.telvavex.mkyd.ui.dynamic.fragment;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;

/**
 * The comment sheet of a reading party post shown in the dynamic list; its comments are of the
 * post type.
 */
public class DynamicReadingPartyCommentDialogFrament extends DynamicCommentDialogFragment {

    public static DynamicReadingPartyCommentDialogFrament newInstance(RxAppCompatActivity activity, int position, DynamicListResponse.ListEntity entry,
                                                                      String nickName, String listTag, int commentTimes) {
        DynamicReadingPartyCommentDialogFrament fragment = new DynamicReadingPartyCommentDialogFrament();
        fragment.commentType = "2";
        fragment.init(activity, position, entry, listTag, nickName, commentTimes);
        return fragment;
    }
}

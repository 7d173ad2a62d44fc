/*
 * Bottom menu built on CommonDialog that registers itself as the parent's callback. It forwards
 * menu taps and chosen report reasons to a separate CommentCallBackListener. Picking the report
 * item switches the list in place to report reasons, and initState restores the menu before the
 * next showing.
 */
package com.dravitro.baselibrary.widget.dialog;

import android.content.Context;
import android.view.View;

import java.util.Arrays;

import com.dravitro.baselibrary.R;

/**
 * 评论的操作弹窗：回复、复制、举报；选“举报”后切到举报原因列表
 */
public class CommentDialog extends CommonDialog implements CommonDialog.CommonCallBackListener {

    private static final int POSITION_REPLY = 0;
    private static final int POSITION_COPY = 1;
    private static final int POSITION_REPORT = 2;

    private CommentCallBackListener commentListener;

    public CommentDialog(Context context) {
        // The context is cast to Activity, so it must be one. The position constants below assume
        // the order of the menu string array.
        super((android.app.Activity) context, Arrays.asList(context.getResources().getStringArray(R.array.comment_dialog_menu)), true);
        // Calls the parent's setter directly, because this class's own setCommentCallBackListener
        // stores the outer listener instead.
        super.setCommentCallBackListener(this);
    }

    public void setCommentCallBackListener(CommentCallBackListener listener) {
        this.commentListener = listener;
    }

    /**
     * 回到操作菜单（上次可能停在举报原因列表）
     */
    public void initState() {
        setNewListData(Arrays.asList(getContext().getResources().getStringArray(R.array.comment_dialog_menu)));
    }

    @Override
    public void selectPosition(int position, String content) {
        // Without an outer listener, even the switch to report reasons is skipped.
        if (commentListener == null) {
            return;
        }
        switch (position) {
            case POSITION_REPLY:
                commentListener.replyComment();
                break;
            case POSITION_COPY:
                commentListener.copyComment();
                break;
            case POSITION_REPORT:
                // Does not call the outer listener; the dialog stays open showing reasons, and the
                // choice arrives in selectReportPosition.
                showReport();
                break;
            default:
                break;
        }
    }

    @Override
    public void selectReportPosition(int position, String content) {
        // The parent has already dismissed the dialog before this is called.
        if (commentListener != null) {
            commentListener.reportComment(content);
        }
    }

    public interface CommentCallBackListener {
        void copyComment();

        void replyComment();

        /**
         * @param reportContent 选中的举报原因
         */
        void reportComment(String reportContent);
    }
}

/*
 * Drives three conversation screens from one presenter: the conversation list goes to the
 * BasePresenter view, comment paging and new comments go to detailView, and the outcome of
 * starting a conversation goes to createView. Each screen has its own constructor, and only the
 * view that constructor stores is set; the others stay null. Both paged lists share one pageIndex
 * and one isRefresh, set by the request or load-more call before the loader asks ConversationModel
 * for that page as a string. Replies map to mode 1 or 3 for a refreshed or appended page, and 2 or
 * 4 for a failed one.
 */
package com.telvavex.mkyd.ui.mine.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.telvavex.mkyd.ui.mine.model.ConversationModel;
import com.telvavex.mkyd.ui.mine.view.ConversationDetailView;
import com.telvavex.mkyd.ui.mine.view.ConversationView;
import com.telvavex.mkyd.ui.mine.view.CreateConversationView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationListResponse;

public class ConversationPresenter extends BasePresenter<ConversationView>
{
    private ConversationModel model;

    /**
     * Set only by the detail-screen constructor; the comment methods call it without a null check.
     */
    private ConversationDetailView detailView;

    /**
     * Set only by the create-screen constructor and used only by createConversation.
     */
    private CreateConversationView createView;

    /**
     * Shared by the conversation list and the comment list, so a request on one resets the page
     * the other would continue from.
     */
    private int pageIndex;
    private boolean isRefresh;

    public ConversationPresenter(RxAppCompatActivity activity)
    {
        model = new ConversationModel(activity);
    }

    public ConversationPresenter(RxAppCompatActivity activity, ConversationDetailView detailView)
    {
        this.detailView=detailView;
        model = new ConversationModel(activity);
    }

    public ConversationPresenter(RxAppCompatActivity activity, CreateConversationView createView)
    {
        this.createView=createView;
        model = new ConversationModel(activity);
    }

    //发起会话
    public void createConversation(String toUid,String title,String content)
    {
        // Sends the recipient, title and body through ConversationModel.addTalk; the outcome
        // reaches createView as one boolean, false when the request fails.
        model.addTalk(toUid, title, content, new RequestCallBack()
        {
            @Override
            public void beforeRequest()
            {
            }

            @Override
            public void success(Object data)
            {
                showCreateResult((Boolean)data);
            }

            @Override
            public void onError(String errorMsg)
            {
                createView.createConversationResult(false);
            }

            void showCreateResult(Boolean isSuccess)
            {
                createView.createConversationResult(true);
            }
        });
    }

    //获取会话历史列表
    public void requestConversationList(String toUid)
    {
        this.isRefresh=true;
        this.pageIndex=0;
        loadConversationList(String.valueOf(pageIndex),toUid);
    }

    /**
     * Advances the shared index before loading, so after a refresh at 0 the first load-more asks
     * for page 1.
     */
    public void loadMoreConversationList(String toUid)
    {
        this.isRefresh=false;
        this.pageIndex++;
        loadConversationList(String.valueOf(pageIndex),toUid);
    }

    private void loadConversationList(String pageIndex,String toUid)
    {
        model.getConversationList(pageIndex, toUid, new RequestCallBack()
        {
            @Override
            public void beforeRequest()
            {
            }

            @Override
            public void success(Object data)
            {
                showConversations((List<ConversationListResponse.ListEntity>)data);
            }

            @Override
            public void onError(String errorMsg)
            {
                // refresh failed : load more failed
                int mode=isRefresh?2:4;
                // Steps back on every load-more failure: a failed page 2 returns the index to 1,
                // so the next load-more asks for 2 again.
                if(!isRefresh) ConversationPresenter.this.pageIndex--;
                mvpView.setConversationList(null,mode,false);
            }

            void showConversations(List<ConversationListResponse.ListEntity> dataList)
            {
                // An empty page ends paging; the view gets the empty list with hasMore false and
                // mode 1 or 3.
                boolean hasMore=dataList.size()!=0;
                // refresh : load more
                int mode=isRefresh?1:3;
                mvpView.setConversationList(dataList,mode,hasMore);
            }
        });
    }

    //获取会话详情列表
    public void requestConversationCommentList(String conversationId)
    {
        this.isRefresh=true;
        this.pageIndex=0;
        loadConversationCommentList(String.valueOf(pageIndex),conversationId);
    }

    /**
     * Continues from the shared pageIndex, which is whatever the last request or load-more of
     * either list left behind.
     */
    public void loadMoreConversationCommentList(String conversationId)
    {
        this.isRefresh=false;
        this.pageIndex++;
        loadConversationCommentList(String.valueOf(pageIndex),conversationId);
    }

    private void loadConversationCommentList(String pageIndex,String conversationId)
    {
        model.getConversationCommentList(pageIndex, conversationId, new RequestCallBack()
        {
            @Override
            public void beforeRequest()
            {
            }

            @Override
            public void success(Object data)
            {
                showComments((List<ConversationCommentResponse.ListEntity>)data);
            }

            @Override
            public void onError(String errorMsg)
            {
                // refresh failed : load more failed
                int mode=isRefresh?2:4;
                if(!isRefresh) ConversationPresenter.this.pageIndex--;
                detailView.setConversationCommentList(null,mode,false);
            }

            void showComments(List<ConversationCommentResponse.ListEntity> commentList)
            {
                boolean hasMore=commentList.size()!=0;
                // refresh : load more
                int mode=isRefresh?1:3;
                detailView.setConversationCommentList(commentList,mode,hasMore);
            }
        });
    }

    /**
     * Posts a comment to a conversation; detailView.addCommentResult gets false if the request
     * fails.
     */
    public void addConversationComment(String conversationId,String commentInfo)
    {
        model.addConversationComment(conversationId, commentInfo, new RequestCallBack()
        {
            @Override
            public void beforeRequest()
            {
            }

            @Override
            public void success(Object data)
            {
                showCommentResult((Boolean)data);
            }

            @Override
            public void onError(String errorMsg)
            {
                detailView.addCommentResult(false);
            }

            void showCommentResult(Boolean isSuccess)
            {
                detailView.addCommentResult(true);
            }
        });
    }
}

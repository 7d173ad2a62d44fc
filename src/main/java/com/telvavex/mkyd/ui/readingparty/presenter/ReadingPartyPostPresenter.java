/*
 * Serves two screens: the post editor through the attached CreateReadingPartyPostView, and the
 * post detail through a separately held ReadingPartyPostDetailView, chosen by which constructor is
 * used. Editor calls (draft, create, edit) answer through mvpView. Detail calls (detail, comments,
 * replies, praise, pinning, removal) answer through detailView, which the detail screen clears
 * with detachReadingPartyPostDetailView. Comment and reply paging each keep their own counter,
 * reset by the request methods and advanced by the load-more methods, so a load-more must follow a
 * request for the same post. Every callback checks its view for null first.
 */
package com.telvavex.mkyd.ui.readingparty.presenter;

import android.os.Handler;
import android.os.Looper;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.CommonApplication;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.dao.LocalPostDao;
import com.dravitro.baselibrary.roomdatabase.entity.LocalPostData;
import com.telvavex.mkyd.ui.readingparty.view.CreateReadingPartyPostView;
import com.telvavex.mkyd.ui.readingparty.view.ReadingPartyPostDetailView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddPostCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PostCommentDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PostCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyPostDetailResponse;

/**
 * Reading party posts: writing one (with its local draft), and a post's detail, comments,
 * replies, praise, pinning and removal. Comment pages count from 0; the list load types are 1
 * refresh, 2 empty refresh, 3 more and 4 no more or failed.
 */
public class ReadingPartyPostPresenter extends BasePresenter<CreateReadingPartyPostView> {
    private final RxAppCompatActivity activity;
    /**
     * Set only by the detail constructor; with the editor constructor it stays null and every
     * detail result is dropped.
     */
    private ReadingPartyPostDetailView detailView;
    /**
     * Page index sent with the next comment request: 0 after a refresh, raised by one before each
     * load-more.
     */
    private int commentPage;
    /**
     * Page index for replies, kept apart from commentPage so the two lists page independently.
     */
    private int replyPage;

    public ReadingPartyPostPresenter(RxAppCompatActivity activity, CreateReadingPartyPostView view) {
        this.activity = activity;
        attachView(view);
    }

    /**
     * Does not call attachView; detail results go to detailView instead.
     */
    public ReadingPartyPostPresenter(RxAppCompatActivity activity, ReadingPartyPostDetailView detailView) {
        this.activity = activity;
        this.detailView = detailView;
    }

    /**
     * Called when the detail screen goes away, so callbacks that arrive later find null and skip
     * the view.
     */
    public void detachReadingPartyPostDetailView() {
        detailView = null;
    }

    /**
     * Reads the draft of the kind; when there is none yet an empty one is stored, so later
     * updates have a row to write.
     */
    public void getLocalPostData(final String postType) {
        // The Room queries block, so they run on the disk executor, and the result is posted back
        // to the main thread.
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                LocalPostDao dao = AppDatabase.getInstance(activity).localPostDao();
                LocalPostData draft;
                // Any RuntimeException from this query is taken to mean there is no draft of this
                // kind yet.
                try {
                    draft = dao.queryLocalPostData(postType).blockingGet();
                } catch (RuntimeException noDraft) {
                    LocalPostData empty = new LocalPostData();
                    empty.setPostType(postType);
                    // The empty draft is inserted and then read back, so the view gets the row as
                    // stored. If this second read also throws, the exception leaves the task and
                    // no result is posted.
                    dao.insert(empty);
                    draft = dao.queryLocalPostData(postType).blockingGet();
                }
                // Copied into a final local so that the main-thread Runnable can capture it.
                final LocalPostData result = draft;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // This path always reports "load_success"; it has no failure status.
                        if (mvpView != null) mvpView.setLocalPostData(result, "load_success");
                    }
                });
            }
        });
    }

    public void createReadingPartyPost(String clubId, String title, String content, String imgs, String imgsRatio, String bookIds,
                                       String isSynDynamic, String wordEntry, String noticeUserIds, String visibility) {
        // All fields go to the server exactly as given, and the answer comes back through
        // PostObserver.
        ApiUtils.createClubPost(activity, clubId, title, content, imgs, imgsRatio, bookIds, isSynDynamic, wordEntry, noticeUserIds,
                visibility, new PostObserver());
    }

    /**
     * modifyAttrs holds the changed fields of the post as JSON.
     */
    public void editReadingPartyPost(String postId, String modifyAttrs) {
        ApiUtils.editClubPost(activity, postId, modifyAttrs, new PostObserver());
    }

    /**
     * Create and edit share this observer, so the view cannot tell which request answered.
     */
    private class PostObserver extends DefaultObserver {
        PostObserver() {
            super(activity);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            // The second argument is the new post id on success and the error message on failure,
            // so the view must read it according to the flag.
            if (mvpView != null) mvpView.setCreateReadingPartyPostResult(true, ((AddCommentResponse) response).clubpostid);
        }

        @Override
        public void onFail(BaseResponse response) {
            super.onFail(response);
            if (mvpView != null) mvpView.setCreateReadingPartyPostResult(false, response.getErrorMsg());
        }
    }

    public void getPostDetail(String postId) {
        ApiUtils.queryclubpostdetails(activity, postId, null, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // Success passes the post details with "load_success"; failure passes null with
                // "load_fail".
                if (detailView != null) detailView.setReadingPartyPostDetail(((ReadingPartyPostDetailResponse) response).clubPostDetails, "load_success");
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                if (detailView != null) detailView.setReadingPartyPostDetail(null, "load_fail");
            }
        });
    }

    /**
     * queryType "post" lists all comments of the post, "user" only those of targetId's user.
     */
    public void requestPostCommentList(String postId, String targetId, String queryType, String sort) {
        // Resets to page 0 before the request, and true marks it as a refresh when the list type
        // is chosen.
        commentPage = 0;
        loadComments(postId, targetId, queryType, sort, true);
    }

    public void loadMorePostCommentList(String postId, String targetId, String queryType, String sort) {
        // The page is raised before sending, so the first load-more after a refresh asks for page
        // 1. It is not lowered again when the request fails.
        commentPage++;
        loadComments(postId, targetId, queryType, sort, false);
    }

    private void loadComments(String postId, String targetId, String queryType, String sort, final boolean refresh) {
        ApiUtils.queryclubpostcomment(activity, postId, targetId, queryType, sort, String.valueOf(commentPage), new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                List<PostCommentResponse.CommentListEntity> list = ((PostCommentResponse) response).commentList;
                // Null and empty lists count alike as empty.
                boolean empty = list == null || list.isEmpty();
                // The has-more flag is just whether this page had any entries, so a short last
                // page still reports more, and the next load-more gets the empty answer with type
                // 4.
                if (detailView != null) detailView.setPostCommentList(list, listType(refresh, empty), !empty);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                // A failure always uses type 4, the same as an empty load-more, even on a refresh.
                if (detailView != null) detailView.setPostCommentList(null, 4, false);
            }
        });
    }

    public void requestPostCommentDetailList(String postId, String commentId, String sort) {
        // Replies page the same way as comments, using replyPage.
        replyPage = 0;
        loadReplies(postId, commentId, sort, true);
    }

    public void loadMorePostCommentDetailList(String postId, String commentId, String sort) {
        replyPage++;
        loadReplies(postId, commentId, sort, false);
    }

    private void loadReplies(String postId, String commentId, String sort, final boolean refresh) {
        ApiUtils.queryclubpostcommentDetail(activity, postId, commentId, sort, String.valueOf(replyPage), new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                List<PostCommentDetailResponse.CommentListEntity> list = ((PostCommentDetailResponse) response).commentList;
                boolean empty = list == null || list.isEmpty();
                if (detailView != null) detailView.setPostCommentOfCommentList(list, listType(refresh, empty), !empty);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                if (detailView != null) detailView.setPostCommentOfCommentList(null, 4, false);
            }
        });
    }

    /**
     * For example, a refresh returning 10 comments gives 1, a later load-more returning 10 gives
     * 3, and one returning none gives 4.
     */
    private static int listType(boolean refresh, boolean empty) {
        if (refresh) {
            return empty ? 2 : 1;
        }
        return empty ? 4 : 3;
    }

    /**
     * objectId is the comment replied to, or the post itself for a comment on the post.
     */
    public void addPostComment(String postId, String content, String objectId, String toUserId) {
        // Success hands the AddPostCommentResponse to the view, and failure hands null, so the
        // view must check the flag before reading it.
        ApiUtils.addclubpostcomment(activity, postId, content, objectId, toUserId, "", "", "", new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (detailView != null) detailView.addCommentResult(true, (AddPostCommentResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                if (detailView != null) detailView.addCommentResult(false, null);
            }
        });
    }

    /**
     * type "5" praises the post, "3" a comment; id is the post's or the comment's.
     */
    public void addPraise(final String type, String id) {
        // The type is passed back unchanged with the result, so the view knows whether the post or
        // a comment was praised.
        ApiUtils.addPraise(activity, id, type, "", new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (detailView != null) detailView.addPraiseResult(true, type);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                if (detailView != null) detailView.addPraiseResult(false, type);
            }
        });
    }

    public void deletePraise(final String type, String id) {
        // Mirrors addPraise, reporting through deletePraiseResult with the same type.
        ApiUtils.deletePraise(activity, id, type, "", new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (detailView != null) detailView.deletePraiseResult(true, type);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                if (detailView != null) detailView.deletePraiseResult(false, type);
            }
        });
    }

    /**
     * type "top" pins the post, "cancel" unpins it.
     */
    public void topclubpost(String postId, String type) {
        ApiUtils.topclubpost(activity, postId, type, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // Only a flag is reported, so the view must remember whether it asked for "top" or
                // "cancel".
                if (detailView != null) detailView.setTopResult(true);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                if (detailView != null) detailView.setTopResult(false);
            }
        });
    }

    /**
     * Removes the post, giving the reason picked by the party's leader.
     */
    public void dissolveclubpost(String postId, String reason) {
        ApiUtils.dissolveclubpost(activity, postId, reason, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // Only success or failure reaches the view, with no message.
                if (detailView != null) detailView.setDeleteResult(true);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                if (detailView != null) detailView.setDeleteResult(false);
            }
        });
    }
}

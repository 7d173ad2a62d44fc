/*
 * Prepares data for a voice-release screen, publishes through VoiceReleaseModel and reports each
 * outcome to an attached VoiceReleaseView. The book list comes from the user's subscribed books
 * and falls back to hot books when that list is missing or empty. In either case
 * showSelectBookList puts two blank entries in front before the view sees the list. Book info is
 * looked up in local storage first and requested from the server only when no local book is found.
 * Publishing, paragraph loading and the club query each map one response to a single view call.
 */
package com.telvavex.mkyd.ui.read.presenter.impl;

import android.text.TextUtils;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.entity.Book;
import com.telvavex.mkyd.ui.read.model.impl.VoiceReleaseModel;
import com.telvavex.mkyd.ui.read.view.VoiceReleaseView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fanleui.callback.DataCallback;
import org.geometerplus.android.fanleui.utils.ReaderServerUtil;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBaseBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ReaderParagraphResponse;

public class VoiceReleasePresenter extends BasePresenter<VoiceReleaseView> {
    private RxAppCompatActivity activity;
    private VoiceReleaseModel model;

    public VoiceReleasePresenter(RxAppCompatActivity activity, VoiceReleaseView voiceReleaseView) {
        attachView(voiceReleaseView);
        this.activity = activity;
        model = new VoiceReleaseModel(this.activity);
    }

    /**
     * 获取已选书籍列表
     */
    public void getSelectBookList() {


        // The subscription list is the first choice. When it has no entries, getHotBook is called,
        // and its result goes through the same showSelectBookList path.
        model.getBookSubscribeList(new DefaultObserver<BookSubscribeListResponse>(activity) {
            @Override
            public void onSuccess(BookSubscribeListResponse baseResponse) {
                handleSelectBooks(baseResponse);
            }

            public void handleSelectBooks(BookSubscribeListResponse response) {
                // With no view attached, the result is dropped and no hot-book request is made.
                if (mvpView != null) {
                    if (null != response && null != response.getList() && response.getList().size() > 0) {
                        showSelectBookList(response);
                    } else {
                        getHotBook();
                    }
                }
            }
        });
    }


    /**
     * 获取热门书籍
     */
    public void getHotBook() {
        // A raw DefaultObserver is used so that both onFail and onSuccess can take a BaseResponse.
        // A failure still produces a list holding the two leading blank entries.
        model.getHotBooks(new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse response) {
                handleHotBooksFailure((BookSubscribeListResponse) response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                handleHotBooks((BookSubscribeListResponse) response);
            }

            public void handleHotBooks(BookSubscribeListResponse response) {
                showSelectBookList(response);
            }

            public void handleHotBooksFailure(BookSubscribeListResponse response) {
                showSelectBookList(null);
            }
        });
    }


    /**
     * The view always receives a list whose positions 0 and 1 hold new blank ListEntity objects,
     * followed by any fetched books. Example: a response with three books becomes a list of five
     * with the books at indexes 2 to 4. A null or empty response becomes a list of just the two
     * blank entries.
     */
    private void showSelectBookList(BookSubscribeListResponse response) {
        if (null != response && null != response.getList() && response.getList().size() > 0) {
            BookSubscribeListResponse.ListEntity listEntity = new BookSubscribeListResponse.ListEntity();
            // The entries are inserted into the response's own list, so that list is changed in
            // place and shown as is. Inserting at 0 and then at 1 keeps both blanks ahead of the
            // books.
            response.getList().add(0, listEntity);
            BookSubscribeListResponse.ListEntity imusicEntity = new BookSubscribeListResponse.ListEntity();
            response.getList().add(1, imusicEntity);
            mvpView.showSelectBoolList(response.getList());
        } else {
            // A fresh list is built because the response or its list may be null here.
            List<BookSubscribeListResponse.ListEntity> list = new ArrayList<>();
            BookSubscribeListResponse.ListEntity listEntity = new BookSubscribeListResponse.ListEntity();
            list.add(0, listEntity);
            BookSubscribeListResponse.ListEntity imusicEntity = new BookSubscribeListResponse.ListEntity();
            list.add(1, imusicEntity);
            mvpView.showSelectBoolList(list);
        }
    }


    public void getClassicalParagraph(String bookId) {
        model.getReaderParagraph(bookId, new DefaultObserver<ReaderParagraphResponse>(activity) {
            @Override
            public void onSuccess(ReaderParagraphResponse baseResponse) {
                ReaderParagraphResponse response = baseResponse;
                showParagraphResult(response);
            }

            public void showParagraphResult(ReaderParagraphResponse response) {
                // A null response, a null list and an empty list all reach the view as null.
                if (null != response && null != response.getList() && response.getList().size() > 0) {
                    mvpView.showClassicalParagraph(response.getList());
                } else {
                    mvpView.showClassicalParagraph(null);
                }
            }
        });

    }

    public void startPublish(String readId, String dynamicTxt, String taskId, String identityType,
                             String skinId, String islisten, String ischooseword, String defaultContent,
                             String chooseword, String content, String isReader, String backMusic,
                             String bookId, String coverImg, String bookName, String paragraphId, String paragraphContent,
                             String baseParagraphId, String BookAuthor) {
        // Arguments are forwarded in the same order as VoiceReleaseModel.addDynamicNew, which
        // applies the encoding and the fixed values.
        model.addDynamicNew(readId, dynamicTxt, taskId, identityType, skinId, islisten, ischooseword,
                defaultContent, chooseword, content, isReader, backMusic, bookId,
                coverImg, bookName, paragraphId, paragraphContent, baseParagraphId, BookAuthor,
                new RequestCallBack<AddCommentResponse>() {
                    @Override
                    public void beforeRequest() {

                    }

                    @Override
                    public void success(AddCommentResponse data) {
                        handlePublishResponse(data);
                    }

                    public void handlePublishResponse(AddCommentResponse data) {

                        // On success the view gets true together with the dynamicid returned in
                        // the response.
                        mvpView.publishResult(true, data.dynamicid);
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure the view gets false and an empty id, and the error message is
                        // not passed on.
                        mvpView.publishResult(false, "");
                    }
                });

    }

    public void getBookInfo(String bookId) {
        //先找出书本本地的信息
        ReaderServerUtil.getLocalBookInfo(activity, bookId, new DataCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleLocalBook((Book) obj);
            }

            public void handleLocalBook(Book book) {
                if (book != null) {
                    BookSubscribeListResponse.ListEntity listEntity = new BookSubscribeListResponse.ListEntity();
                    listEntity.setBookid(book.getBookid());
                    // Only non-empty local values are copied, so a blank author, cover or name
                    // leaves that field at the ListEntity default. The book id is always copied as
                    // is.
                    if (!TextUtils.isEmpty(book.getBookAuthor()))
                        listEntity.setAuthor(book.getBookAuthor());
                    if (!TextUtils.isEmpty(book.getBookCover()))
                        listEntity.setCoverimg(book.getBookCover());
                    if (!TextUtils.isEmpty(book.getBookName()))
                        listEntity.setBookname(book.getBookName());
                    mvpView.showBookInfo(listEntity);
                } else {
                    //后请求服务端
                    ApiUtils.querybasebook(activity, bookId, new DefaultObserver<QueryBaseBookResponse>(activity) {
                        @Override
                        public void onSuccess(QueryBaseBookResponse baseResponse) {
                            QueryBaseBookResponse response = baseResponse;
                            handleBaseBook(response);
                        }

                        public void handleBaseBook(QueryBaseBookResponse response) {
                            if (null != response && null != response.getBookBaeInfo()) {
                                QueryBaseBookResponse.BookBaeInfoEntity info = response.getBookBaeInfo();
                                BookSubscribeListResponse.ListEntity listEntity = new BookSubscribeListResponse.ListEntity();
                                listEntity.setBookid(info.getBookid());
                                if (!TextUtils.isEmpty(info.getAuthor()))
                                    listEntity.setAuthor(info.getAuthor());
                                if (!TextUtils.isEmpty(info.getCoverImg()))
                                    listEntity.setCoverimg(info.getCoverImg());
                                if (!TextUtils.isEmpty(info.getBookName()))
                                    listEntity.setBookname(info.getBookName());
                                mvpView.showBookInfo(listEntity);
                            }
                        }
                    });
                }
            }
        });
    }

    public void getJoinData() {
        ApiUtils.queryminejoinclublist(activity, "", null, new DefaultObserver<QueryminejoinclublistResponse>(activity) {
            @Override
            public void onSuccess(QueryminejoinclublistResponse baseResponse) {
                QueryminejoinclublistResponse response = baseResponse;
                handleJoinClubs(response);
            }

            public void handleJoinClubs(QueryminejoinclublistResponse response) {
                    // Only the first club in the list is shown. An empty or null club list sends
                    // null to the view.
                    List<QueryminejoinclublistResponse.JoinClubListEntity> list = response.getJoinClubList();
                    if(null != list && list.size()>0){
                        mvpView.showJoinClub(list.get(0));
                    }else{
                        mvpView.showJoinClub(null);
                    }
            }
        });

    }
}

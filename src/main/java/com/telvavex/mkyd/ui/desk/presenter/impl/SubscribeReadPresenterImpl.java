/*
 * Drives a bookshelf screen by loading its items and forwarding each result to the attached view.
 * Shelf items come either from the server, which are cached into the local Room database as they
 * arrive, or from that cache, and the view gets a numeric status with each list. Per-item actions
 * (subscribe, quit, exit, pin, privacy toggle, menu edit or delete, batch exit) go through
 * ApiUtils or the model with callbacks that check mvpView for null before notifying it, since the
 * view may detach while a request is pending. Local downloaded books are scanned and deleted on
 * the disk IO executor, IM group conversations can be marked read, and start and stop register and
 * unregister this presenter with two event singletons.
 */
package com.telvavex.mkyd.ui.desk.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.dravitro.baselibrary.basemvp.CommonApplication;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.common.CommonMethodManage;
import com.dravitro.baselibrary.roomdatabase.entity.Book;
import com.dravitro.baselibrary.roomdatabase.entity.BookCatalog;
import com.dravitro.baselibrary.roomdatabase.entity.BookSubscribeEntry;
import com.dravitro.baselibrary.util.DataCleanManager;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.PreferencesUtil;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.dravitro.imsdk.even.MessageEvent;
import com.dravitro.imsdk.even.RefreshEvent;
import com.dravitro.imsdk.presenter.IMGetPresenter;
import com.google.gson.Gson;
import com.telvavex.mkyd.bean.desk.ExitAttrs;
import com.telvavex.mkyd.callback.LoadDataCallback;
import com.telvavex.mkyd.ui.desk.activity.DownloadChooseActivity;
import com.telvavex.mkyd.ui.desk.model.impl.SubscribeReadModel;
import com.telvavex.mkyd.ui.desk.view.SubscribeReadView;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.geometerplus.android.fanleui.view.OneClickPurchaseDialog;
import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.BaseCurrentPrice;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBaseBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBookLampResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBookShelvesResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.QueryBuyBookResponse;

/**
 * Every callback in this class reads mvpView at the time it fires, so results that arrive after
 * the view is gone are dropped rather than delivered.
 */
public class SubscribeReadPresenterImpl extends IMGetPresenter<SubscribeReadView> implements Observer {
    private final SubscribeReadModel model;
    private String userId;
    private String userNickName;
    private RxAppCompatActivity activity;
    private static final String DESK_IM_TAG = "deskIm";

    /**
     * Nickname and user id are read from stored user info once, here, and are not refreshed if the
     * logged-in user changes later.
     */
    public SubscribeReadPresenterImpl(RxAppCompatActivity mActivity, SubscribeReadView mvpView) {
        super(mActivity, mvpView);
        model = new SubscribeReadModel(mActivity);
        this.activity = mActivity;
        userNickName = SPConfig.getUserInfo(mActivity, "nickName");
        userId = SPConfig.getUserInfo(mActivity, "userid");
    }

    /**
     * 获取书架
     *
     */
    public void querybookshelves() {
        // Status codes passed to setQueryBookShelves in this class are 1 for a server list, 2 for
        // a failure or error, 10 for a list rebuilt from the local cache and 11 for an empty
        // cache.
        model.getQueryBookshelves(new DefaultObserver(activity) {

            @Override
            public void onSuccess(BaseResponse result) {
                onShelvesLoaded((QueryBookShelvesResponse) result);
            }

            @Override
            public void onFail(BaseResponse result) {
                onShelvesFailed((QueryBookShelvesResponse) result);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // super.onComplete runs first so the base observer finishes its own teardown
                // before the loading indicator is hidden.
                if (mvpView != null) mvpView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A "load_complete" error message is treated as the normal end of loading and only
                // hides the indicator; any other error reports status 2 with a null response, so
                // the view must accept a null response.
                if ("load_complete".equals(e.getMessage())) {// 加载完毕
                    if (mvpView != null) mvpView.hideLoading();
                } else {
                    if (mvpView != null) mvpView.setQueryBookShelves(null, 2, false);
                }
            }

            public void onShelvesLoaded(QueryBookShelvesResponse response) {
                if (mvpView == null || response == null) return;
                // The server list is written to the local subscribe table before the view is
                // updated, which is what later lets getLocalBookSubscribeList show these items
                // without a network call.
                CommonMethodManage.insertBookSubscribe(activity, response.getBookShelveslist());
                mvpView.setQueryBookShelves(response, 1, false);
            }

            public void onShelvesFailed(QueryBookShelvesResponse response) {
                // Inside this anonymous class, super refers to DefaultObserver, so its own failure
                // handling runs before status 2 is reported.
                super.onFail(response);
                if (mvpView != null) mvpView.setQueryBookShelves(response, 2, false);
            }
        });
    }


    /**
     * 点击书桌、带货子书、扩展书、圈子内书桌书、圈子内带货子书、圈子内扩展书
     *
     * @param bookShelves
     */
    public void userSubscribe(final QueryBookShelvesResponse.BookShelveslist bookShelves, String type, String channle) {
        // The third argument is always null here, and the response body is ignored: the view is
        // only told which item was tapped and whether the call succeeded.
        model.userSubscribe(bookShelves.getObjectid(), type, null, channle, new LoadDataCallback() {
            @Override
            public void loadDataResult(Object result, boolean isSuccess) {
                onUserSubscribeResult((BaseResponse) result, isSuccess);
            }

            public void onUserSubscribeResult(BaseResponse response, boolean isSuccess) {
                if (mvpView != null) {
                    mvpView.userSubscribe(bookShelves, isSuccess);
                }
            }
        });
    }


    /**
     * 书桌退出
     *
     * @param bookShelves
     */
    public void quitDesk(final QueryBookShelvesResponse.BookShelveslist bookShelves) {
        // Only the item's objectid is sent; on success the same item object is handed back so the
        // view can remove or update it without a lookup.
        ApiUtils.quitdesk(activity, bookShelves.getObjectid(), new DefaultObserver(activity) {

            @Override
            public void onSuccess(BaseResponse result) {
                onQuitDeskResult((BaseCurrentPrice) result);
            }

            public void onQuitDeskResult(BaseCurrentPrice response) {
                if (mvpView != null) mvpView.quitDeskSuccess(bookShelves);
            }
        });
    }

    /**
     * 圈子退出
     *
     * @param bookShelves
     */
    public void exitClub(final QueryBookShelvesResponse.BookShelveslist bookShelves) {
        // Mirrors quitDesk but for clubs; no failure override is given, so failures only get the
        // base observer's handling.
        ApiUtils.exitClub(activity, bookShelves.getObjectid(), new DefaultObserver<BaseResponse>(activity) {

            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) mvpView.exitClubSuccess(bookShelves);
            }
        });
    }


    /**
     * Returns true when the stored theme value is "0", and because the default is "0", an app with
     * no saved theme also gets true.
     */
    public boolean isNightTheme() {
        String mode = PreferencesUtil.getString(PreferencesUtil.PrefKey.KEY_APP_THEME, "0");
        return TextUtils.equals(mode, "0");
    }


    /**
     * 获取本地阅读列表
     */
    public void getLocalBookSubscribeList() {
        // The DAO query runs on the IO scheduler and its result is delivered on the main thread,
        // so the view calls below happen on the UI thread.
        AppDatabase.getInstance(activity).bookSubscribeDao().getBookSubscribeEntry()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BookSubscribeEntry>>() {
                    @Override
                    public void accept(List<BookSubscribeEntry> bookSubscribeEntries) throws Exception {
                        onEntriesLoaded(bookSubscribeEntries);
                    }

                    public void onEntriesLoaded(List<BookSubscribeEntry> bookSubscribeEntries) throws Exception {
                        // An empty cache reports status 11 with a null response instead of an
                        // empty list, so the view can tell "nothing cached" apart from a loaded
                        // list.
                        if (bookSubscribeEntries.size() != 0) {
                            showLocalBookSubscribes(bookSubscribeEntries);
                        } else {
                            if (mvpView != null) mvpView.setQueryBookShelves(null, 11, false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onEntriesError(throwable);
                    }

                    public void onEntriesError(Throwable error) throws Exception {
                        // A database error only hides the loading indicator; no list status is
                        // sent to the view.
                        if (mvpView != null) mvpView.hideLoading();
                    }
                });
    }

    /**
     * Rebuilds a server-shaped response from cached rows so the view can render cached and server
     * data through the same setQueryBookShelves path; each row becomes one list item in the same
     * order.
     */
    private void showLocalBookSubscribes(List<BookSubscribeEntry> bookSubscribeEntries) {
        QueryBookShelvesResponse response = new QueryBookShelvesResponse();
        List<QueryBookShelvesResponse.BookShelveslist> list = new ArrayList<>();
        for (BookSubscribeEntry bookSubscribeEntry : bookSubscribeEntries) {
            QueryBookShelvesResponse.BookShelveslist bookShelveslist = new QueryBookShelvesResponse.BookShelveslist();
            bookShelveslist.setAuthor(bookSubscribeEntry.getAuthor());
            bookShelveslist.setAuthorizeid(bookSubscribeEntry.getAuthorizeid());
            bookShelveslist.setBookid(bookSubscribeEntry.getBookid());
            bookShelveslist.setBookName(bookSubscribeEntry.getBookName());
            bookShelveslist.setChapterid(bookSubscribeEntry.getChapterid());
            bookShelveslist.setChargeType(bookSubscribeEntry.getChargeType());
            bookShelveslist.setCharpterName(bookSubscribeEntry.getCharpterName());
            bookShelveslist.setClubLogo(bookSubscribeEntry.getClubLogo());
            bookShelveslist.setClubName(bookSubscribeEntry.getClubName());
            // Some fields are public and are copied by direct assignment instead of a setter; a
            // field added to both types must be copied here too or cached items will lack it.
            bookShelveslist.clubPic = bookSubscribeEntry.getClubPic();
            bookShelveslist.setCoverImg(bookSubscribeEntry.getCoverImg());
            bookShelveslist.setCreateStatus(bookSubscribeEntry.getCreateStatus());
            bookShelveslist.setDescription(bookSubscribeEntry.getDescription());
            bookShelveslist.deskPic = bookSubscribeEntry.getDeskPic();
            bookShelveslist.setEditTime(bookSubscribeEntry.getEditTime());
            bookShelveslist.setFeeflag(bookSubscribeEntry.getFeeflag());
            bookShelveslist.setIsTop(bookSubscribeEntry.getIsTop());
            bookShelveslist.lastMessage = bookSubscribeEntry.getLastMessage();
            bookShelveslist.setNewChapterid(bookSubscribeEntry.getNewcharpterid());
            bookShelveslist.setNewChapterName(bookSubscribeEntry.getNewCharpterName());
            bookShelveslist.setNotice(bookSubscribeEntry.getNotice());
            bookShelveslist.setObjectid(bookSubscribeEntry.getObjectid());
            bookShelveslist.setPosition(bookSubscribeEntry.getPosition());
            bookShelveslist.setPublish(bookSubscribeEntry.getPublish());
            bookShelveslist.setTotalfee(bookSubscribeEntry.getTotalfee());
            bookShelveslist.setType(bookSubscribeEntry.getType());
            bookShelveslist.setUnReadNum(bookSubscribeEntry.getUnReadNum());
            bookShelveslist.postType = bookSubscribeEntry.postType;
            bookShelveslist.userRole = bookSubscribeEntry.userRole;
            bookShelveslist.setLastRelease(bookSubscribeEntry.getLastRelease());

            // The fields from here down belong to book-list entries (type "4"), which are keyed by
            // bookmenuid rather than objectid elsewhere in this class.
            bookShelveslist.setBookmenuid(bookSubscribeEntry.getBookmenuid());
            bookShelveslist.setNewBookNum(bookSubscribeEntry.getNewBookNum());
            bookShelveslist.setMenuTitle(bookSubscribeEntry.getMenuTitle());
            bookShelveslist.setMenuType(bookSubscribeEntry.getMenuType());
            bookShelveslist.setMenuDesc(bookSubscribeEntry.getMenuDesc());
            bookShelveslist.setUserid(bookSubscribeEntry.getUserid());
            bookShelveslist.setNickName(bookSubscribeEntry.getNickName());
            bookShelveslist.setBookNum(bookSubscribeEntry.getBookNum());
            bookShelveslist.setPraiseNum(bookSubscribeEntry.getPraiseNum());
            bookShelveslist.setBrowseNum(bookSubscribeEntry.getBrowseNum());
            bookShelveslist.setBookImgs(bookSubscribeEntry.getBookImgs());

            list.add(bookShelveslist);
        }
        response.setBookShelveslist(list);
        if (mvpView != null) {
            // Status 10 marks this as cached data, distinct from the status 1 used for a fresh
            // server list.
            mvpView.setQueryBookShelves(response, 10, false);
        }
    }


    /**
     * 书桌点击上报
     *
     * @param deskId
     */
    public void reportclickbook(String deskId) {
        // Only sending the click report matters; the response is not used.
        ApiUtils.reportclickbook(activity, deskId, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse result) {

            }
        });
    }


    public void querymytaskinfo() {
    }


    /**
     * 购买子书
     *
     * @param bookid
     * @param source
     */
    public void querybuybook(final String bookid, final String source) {
        // The second argument is always null; bookid and source are kept final so the callback can
        // use them to open the download screen.
        ApiUtils.querybuybook(activity, bookid, null, new DefaultObserver(activity) {

            @Override
            public void onSuccess(BaseResponse result) {
                onBuyBookLoaded((QueryBuyBookResponse) result);
            }

            public void onBuyBookLoaded(QueryBuyBookResponse response) {
                final QueryBuyBookResponse.BuyBookMapEntity buyBookMap = response.getBuyBookMap();
                // Without a buy map nothing happens at all, neither the download screen nor the
                // purchase dialog.
                if (buyBookMap == null) return;
                String feeStatus = buyBookMap.getFeeStatus();
                // Fee status "1" or "3" goes straight to the download chooser; any other value,
                // including null, takes the purchase path below.
                if ("3".equals(feeStatus) || "1".equals(feeStatus)) {
                    DownloadChooseActivity.startActivity(activity, bookid, source, null);
                } else {
                    // Room must not be queried on the main thread, so the lookup and update run on
                    // the disk IO executor.
                    CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            AppDatabase appDatabase = AppDatabase.getInstance(activity);
                            final Book book = appDatabase.bookDao().queryBookInfoById(bookid);
                            // If the book has never been saved locally, the price data is
                            // discarded and no dialog is shown.
                            if (book != null) {
                                book.setPrice(buyBookMap.getPrice());
                                book.setOriPrice(buyBookMap.getOriPrice());
                                book.setDiscountType(buyBookMap.getDiscountType());
                                book.setDiscount(buyBookMap.getDiscount());
                                book.setBorrowUserid(buyBookMap.getBorrowUserid());
                                book.setDownloadUrl(buyBookMap.getDownloadurl());
                                book.setFeeStatus(buyBookMap.getFeeStatus());
                                // The row is updated before the dialog is created, so the dialog
                                // receives the Book already carrying the fresh price, discount and
                                // download URL.
                                appDatabase.bookDao().update(book);

                                // The dialog must be built on the UI thread, so control hops back
                                // from the disk executor here.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        new OneClickPurchaseDialog(activity).showDialog(book);
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 书桌飘条
     */
    public void querybooklamp() {
        // The lamp response is passed to the view unchanged; no status or null check is done here.
        ApiUtils.querybooklamp(activity, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse result) {
                onLampLoaded((QueryBookLampResponse) result);
            }

            public void onLampLoaded(QueryBookLampResponse response) {
                if (mvpView != null) mvpView.querybooklamp(response);
            }
        });
    }

    /**
     * 是否置顶书
     *
     * @param opType       是否置顶 2=置顶
     * @param bookShelveslist
     */
    public void updatebookshelvestop(final String opType, final QueryBookShelvesResponse.BookShelveslist bookShelveslist) {
        // Book-list items (type "4") are identified by bookmenuid, every other type by objectid;
        // the item's type is sent too so the server can interpret the id.
        String objectId = "4".equals(bookShelveslist.getType()) ? bookShelveslist.getBookmenuid() : bookShelveslist.getObjectid();
        ApiUtils.updatebookshelvestop(activity, opType, objectId, bookShelveslist.getType(), new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse result) {
                onTopUpdated((QueryBaseBookResponse) result);
            }

            public void onTopUpdated(QueryBaseBookResponse baseBook) {
                if (mvpView != null) {
                    // isTop is true only for opType "2"; any other value is reported to the view
                    // as unpinned.
                    boolean isTop = "2".equals(opType);
                    mvpView.upDateBookShelvesTop(baseBook.getBookBaeInfo(), isTop, bookShelveslist);
                }
            }
        });
    }


    /**
     * 批量退出书桌和圈子
     *
     * @param list
     */
    public void batchExitDesk(List<QueryBookShelvesResponse.BookShelveslist> list) {
        // An empty list returns before any request is made; each item's type must be non-null
        // because a switch on a null String throws.
        if (list.size() == 0) return;
        StringBuffer clubIdsBuffer = new StringBuffer();
        StringBuffer deskIdsBuffer = new StringBuffer();
        StringBuffer bookIdsBuffer = new StringBuffer();
        StringBuffer menuIdsBuffer = new StringBuffer();
        boolean isFirstBook = true;
        boolean isFirstClub = true;
        boolean isFirstDesk = true;
        boolean isFirstMenu = true;
        // Items are split by type into four pipe-joined id strings: "1" books, "2" clubs, "3"
        // desks, "4" book lists by bookmenuid; other types are skipped. For example, books a and b
        // plus desk c give bookids "a|b", deskids "c", and empty clubids and bookmenuids.
        for (int i = 0; i < list.size(); i++) {
            QueryBookShelvesResponse.BookShelveslist ls = list.get(i);
            switch (ls.getType()) {
                case "1":
                    // Each isFirst flag keeps its separator off the front, so a single item yields
                    // just its id with no leading pipe.
                    if (isFirstBook) {
                        isFirstBook = false;
                    } else {
                        bookIdsBuffer.append("|");
                    }
                    bookIdsBuffer.append(ls.getObjectid());
                    break;
                case "2":
                    if (isFirstClub) {
                        isFirstClub = false;
                    } else {
                        clubIdsBuffer.append("|");
                    }
                    clubIdsBuffer.append(ls.getObjectid());
                    break;
                case "3":
                    if (isFirstDesk) {
                        isFirstDesk = false;
                    } else {
                        deskIdsBuffer.append("|");
                    }
                    deskIdsBuffer.append(ls.getObjectid());
                    break;
                case "4":
                    if (isFirstMenu) {
                        isFirstMenu = false;
                    } else {
                        menuIdsBuffer.append("|");
                    }
                    menuIdsBuffer.append(ls.getBookmenuid());
                    break;
            }
        }
        ExitAttrs exitAttrs = new ExitAttrs();
        exitAttrs.bookids = bookIdsBuffer.toString().trim();
        exitAttrs.clubids = clubIdsBuffer.toString().trim();
        exitAttrs.deskids = deskIdsBuffer.toString().trim();
        exitAttrs.bookmenuids = menuIdsBuffer.toString().trim();
        // All four id strings, empty ones included, go into one JSON object, which is encoded by
        // Utils.encodeString before being sent as a single batch request.
        String attrs = new Gson().toJson(exitAttrs);
        LogUtils.i("zjz", "ExitAttrs json:" + attrs);
        batchExitDeskOrClub(Utils.encodeString(attrs));
    }

    private void batchExitDeskOrClub(String urlStr) {
        // One success callback covers the whole batch; the view is told only that it finished, not
        // which items left.
        ApiUtils.batchexitdeskorclub(activity, urlStr, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse result) {
                if (mvpView != null) mvpView.batchExitDeskSuccess();
            }
        });
    }

    /**
     * 订阅书桌、圈子、自书点击时间时间
     *
     * @param objectId
     */
    public void reportshelvestime(String objectId, String time) {
        // The response is ignored; only the report reaching the server matters.
        ApiUtils.reportshelvestime(activity, objectId, time, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse result) {

            }
        });
    }

    /**
     * 用户可表、意见本简介 公开、私有切换接口
     *
     * @param type
     */
    public void operateusersub(String type, final QueryBookShelvesResponse.BookShelveslist bookShelf) {
        // Flips the privacy value: type "1" sends "2" and any other type sends "1". On success the
        // original item is returned so the view can flip its own state.
        String value = "1".equals(type) ? "2" : "1";
        String data = buildUserSubParams(value, bookShelf.getObjectid());
        ApiUtils.operateusersub(activity, data, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse result) {
                if (mvpView != null) mvpView.operateusersubSuccess(bookShelf);
            }
        });
    }

    /**
     * Keys with empty or null values are left out, so an item without an objectid produces JSON
     * carrying only isPrivate.
     */
    private String buildUserSubParams(String mode, String objectId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put with a String value does not throw in practice, so the catch only
            // satisfies the checked exception.
            if (!TextUtils.isEmpty(mode)) jsonObject.put("isPrivate", mode);
            if (!TextUtils.isEmpty(objectId)) jsonObject.put("bookid", objectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 编辑、删除书单
     */
    public void operateBookMenu(final String opType, String bookId, String title, final QueryBookShelvesResponse.BookShelveslist bookShelf) {
        // Only "edit" builds a body; for any other opType, including "del", params stays an empty
        // string.
        String params = "";
        if ("edit".equals(opType)) {
            // Edit toggles the list type: a current menuType of "2" sends "0", and anything else,
            // including null, sends "2".
            if ("2".equals(bookShelf.getMenuType())) {
                params = buildMenuTypeParams("0");
            } else {
                params = buildMenuTypeParams("2");
            }
        }
        ApiUtils.operatebookmenuinfo(activity, opType, bookId, null, params, title, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse result) {
                // Edit success reuses the privacy-toggle callback on the view; delete removes the
                // item; any other opType succeeds without notifying the view.
                if ("edit".equals(opType)) {
                    if (mvpView != null) mvpView.operateusersubSuccess(bookShelf);
                } else if ("del".equals(opType)) {
                    if (mvpView != null) mvpView.deleteBookMenu(bookShelf);
                }
            }
        });
    }


    private String buildMenuTypeParams(String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("menuType", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    public void querytasksystem2() {
    }

    /**
     * 获取所有已下载书籍
     */
    public void getLocalDownloadBookIds() {
        // The StringBuffer is final so the background runnable can append to it; only that one
        // thread touches it.
        final StringBuffer localdownloadbookIds = new StringBuffer();
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase appDatabase = AppDatabase.getInstance(activity);
                final List<Book> bookList = appDatabase.bookDao().loadAllBookDownload();
                // Walking the list from the end means ids come out in reverse of the DAO's order.
                for (int i = bookList.size() - 1; i >= 0; i--) {
                    // Each book's files live in an app-specific external directory named by its
                    // book id; a null result means external storage is unavailable and the book is
                    // skipped.
                    File bookFile = activity.getExternalFilesDir(bookList.get(i).getBookid());
                    if (bookFile != null) {
                        File[] childFiles = bookFile.listFiles();
                        // A book is skipped unless its directory holds files and its
                        // downloaded-chapter count is non-zero; the catalog check below then
                        // requires at least one downloaded chapter.
                        if (!bookFile.exists() || childFiles == null || childFiles.length == 0 || bookList.get(i).getNumberChapterDownloaded() == 0) {
                            continue;
                        } else {
                            List<BookCatalog> bookCatalogList = appDatabase.bookCatalogDao().queryBookCatalogList(bookList.get(i).getBookid());
                            int have = 0;
                            for (int j = 0; j < bookCatalogList.size(); j++) {
                                BookCatalog bookCatalog = bookCatalogList.get(j);
                                if (bookCatalog.isDownloaded()) {
                                    have++;
                                }
                            }
                            // Ids are joined with a trailing comma, so books b1 and b3 stored in
                            // that order give "b3,b1,", and no qualifying books give an empty
                            // string.
                            if (have > 0) {
                                localdownloadbookIds.append(bookList.get(i).getBookid()).append(",");
                            }
                        }
                    }
                }
                // This view callback runs on the disk IO executor thread, not the main thread.
                if (mvpView != null) mvpView.localDownloadBookIds(localdownloadbookIds.toString());
            }
        });
    }


    /**
     * 删除已下载的子书
     */
    public void deleteLocalDownloadBook(final String bookId) {
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase appDatabase = AppDatabase.getInstance(activity);
                // The subscribe entry is deleted even when no Book row exists, so the shelf entry
                // goes away either way.
                appDatabase.bookSubscribeDao().delete(bookId);

                Book bookByBookId = appDatabase.bookDao().queryBookInfoById(bookId);
                if (bookByBookId != null) {
                    // The book row, its catalog, parts and volumes are removed before the
                    // directory, so no database row is left pointing at deleted files.
                    appDatabase.bookDao().delete(bookByBookId);
                    appDatabase.bookCatalogDao().deleteBookCatalogByBookId(bookId);
                    appDatabase.partDao().deletePartByBookId(bookId);
                    appDatabase.volumeDao().deleteVolumeByBookId(bookId);
                    File bookFile = activity.getExternalFilesDir(bookByBookId.getBookid());
                    if (bookFile != null) {
                        // getExternalFilesDir may create the directory when it is missing, so this
                        // delete also clears a directory that was just made.
                        DataCleanManager.deleteDir(new File(bookFile.getAbsolutePath()));
                    }
                }
            }
        });
    }

    /**
     * 清除cp未读消息
     *
     * @param object
     */
    public void clearCpUnReadMsgNum(String object) {
        //读取群内所有消息
        StringBuilder builder = new StringBuilder();
        // Group ids for this conversation kind carry a "P" prefix, e.g. object "123" becomes group
        // "P123"; clubs use their id unprefixed.
        builder.append("P").append(object);
        String groupId = builder.toString();
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        setConversationRead(conversation);
    }

    /**
     * 设置已读
     *
     * @param conversation
     */
    private void setConversationRead(TIMConversation conversation) {
        // Nothing is marked read unless a conversation was returned and some user is logged in to
        // IM, judged by a non-empty login user.
        if (null != conversation && !TIMManager.getInstance().getLoginUser().isEmpty()) {
            TIMConversationExt conversationExt = new TIMConversationExt(conversation);
            conversationExt.setReadMessage(null, null);
        }
    }

    /**
     * 清除圈子未读消息
     *
     * @param object
     */
    public void clearClubUnReadMsgNum(String object) {
        //读取群内所有消息
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, object);
        // Unlike clearCpUnReadMsgNum, the club id is used as the group id directly.
        setConversationRead(conversation);
    }


    //接收消息、更新消息、删除消息
    public void start() {
        // start and stop must be called in pairs: the event singletons keep a reference to this
        // presenter until deleteObserver removes it.
        MessageEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
    }

    public void stop() {
        MessageEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
    }


    @Override
    public void update(Observable o, Object arg) {
    }

    /**
     * The Context parameter shadows the activity field, so the dialog is shown on whatever Context
     * the caller passes; cancel does nothing and confirm runs the request below.
     */
    public void showReadAllMessageDialog(Context activity) {
        PromptCenterDialog dialog = new PromptCenterDialog(activity, "全部已读", "本操作将清除当前未读的更新提示，确定进行操作吗？", true, "1", true,
                "确定", "取消", new Complete() {
            @Override
            public void confirm() {
                modifyusernnreadmsgnum();
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }

    /**
     * 全部已读接口
     */
    public void modifyusernnreadmsgnum() {
        // Always sends "1"; the view clears its unread markers only after the server reports
        // success.
        ApiUtils.modifyusernnreadmsgnum(activity, "1", new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse result) {
                if (mvpView != null) mvpView.clearAllMessageRead();
            }
        });
    }
}

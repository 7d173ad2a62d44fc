/*
 * Gathers the reader's book-level operations: signed network calls for reading progress, barrages
 * and underlines, catalogs, subscriptions, balance, voting, rewards, chapter purchase and sharing,
 * plus local database and file work for each book. Network helpers fill a parameter map, add a
 * "sign" built from that map and an interface name, bind the request to the calling activity's
 * lifecycle, run it on the io scheduler and deliver results on the main thread. Database work runs
 * on the shared disk-IO executor, and getLocalBookInfo hands its result back on that executor
 * thread rather than the main thread. Chapter loading chains several of these: openBook reads the
 * stored Book, then downLoadChapter uses cached files or asks for the chapter price, then
 * downloads a full encrypted chapter or a preview, decrypts it, and queues neighbouring chapters.
 */
package org.geometerplus.android.fanleui.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.dravitro.baselibrary.basemvp.CommonApplication;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.SignUtil;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.common.CommonMethodManage;
import com.dravitro.baselibrary.roomdatabase.entity.Book;
import com.dravitro.baselibrary.roomdatabase.entity.BookCatalog;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.geometerplus.android.fanleui.callback.DataCallback;
import org.geometerplus.android.fbreader.FBReader;

import singapore.alpha.wzb.tlibrary.net.listener.FileDownloadListener;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BarrageListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BarrageResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookCatalogResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.LineDrawingStatementResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ShareResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.BuyBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.QueryChaptercoinsResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.SubscribeStatusResponse;
import singapore.alpha.wzb.tlibrary.net.net.API;
import singapore.alpha.wzb.tlibrary.net.net.DownloadUtils;
import singapore.alpha.wzb.tlibrary.net.utils.AESUtils;
import singapore.alpha.wzb.tlibrary.net.utils.FileUtils;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/*
 * 书籍通用处理类
 */
public class FBReaderBooksUtil {
    /**
     * 留言本页
     */
    private static final String FEEDBACK_REPORT = "feedbackreport";
    /**
     * 获取目录
     */
    private static final String BOOK_CATALOG = "bookCatalog";
    /**
     * 获取划线语句
     */
    private static final String LINE_DRAWING_STATEMENT = "lineDrawingStatement";
    /**
     * 查询弹幕/下划线
     */
    private static final String QUERY_BARRAGE = "queryBarrage";
    /**
     * 获取弹幕列表
     */
    private static final String QUERY_BARRAGE_LIST = "queryBarrageList";
    /**
     * 发送弹幕/下划线
     */
    private static final String SEND_BARRAGE = "sendbarrage";
    /**
     * 查看指定章节章豆数量
     */
    public static final String INTERFACE_NAME_QUETY_CHAPTER_COINS = "querychaptercoins";
    /**
     * 查看指定章节订阅状态
     */
    public static final String INTERFACE_NAME_QUETY_SUBSCRIBE_STATUS = "querySubscribeStatus";
    /**
     * 增加阅读进度
     */
    private static final String ADD_READ_PROGRESS = "addreadprogress";

    /**
     * drawLine passes the first value as sendbarrage's type and sendBarrage passes the second, so
     * one server endpoint stores both kinds of mark.
     */
    public static final String INTERFACE_NAME_SENDBARRAGE_TYPE_UNDERLINE = "1";//下划线
    public static final String INTERFACE_NAME_SENDBARRAGE_TYPE_BARRAGE = "2";//弹幕

    /**
     * feedbackreport puts its id argument under this key, while the actual book id goes separately
     * under "bookid".
     */
    public static final String PARAMS_FEEDBACK_REPORT_BOOK_ID = "objectid";//获取留言本页参数之书籍id对应字段名字

    /**
     * Balance type values for queryMineBalance; downLoadChapter queries the KaDou balance before
     * deciding whether an auto-bought paid chapter can be fully downloaded.
     */
    public static final String PARAMS_BALANCE_TYPE_PIAO = "Piao";
    public static final String PARAMS_BALANCE_TYPE_KADOUT = "KaDou";//卡豆类型


    //弹幕/划线参数名
    private static final String POSITION = "position";
    /**
     * drawLine fills this with the selection start and the position field with its end;
     * sendBarrage sends an empty string here.
     */
    private static final String INITIAL_POSITION = "initialPosition";
    private static final String TYPE = "type";
    private static final String CONTENT = "content";
    private static final String VISIBILITY = "visibility";
    /**
     * Public so callers can use the same key; addReadProgress sends the accumulated reading time
     * under it.
     */
    public static final String READ_TIME = "readTime";
    private static final String CHILD_TYPE = "childType";
    private static final String BACK_CONTENT = "backContent";
    private static final String REASON = "reason";
    private static final String BOOK_NAME = "bookName";
    private static final String COVER_IMG = "coverimg";


    /**
     * sendBarrage picks one of these from its three boolean flags; an underline sent by drawLine
     * carries an empty visibility instead.
     */
    public static final String BARRAGE_VISIBILITY_ONLY_DESKMAGE = "1";//只对我的笔友可见
    public static final String BARRAGE_VISIBILITY_ONLY_FRIEND = "2";//只对我的好友可见
    public static final String BARRAGE_VISIBILITY_DESKMATE_AND_FRIEND = "3";//对我的好友和笔友可见
    public static final String BARRAGE_VISIBILITY_ALL = "4";//所有人可见

    /**
     * 阅读进度接口
     *
     * @param activity
     * @param bookId
     * @param chapterId
     * @param position
     * @param readtime
     * @param paragragInex
     * @param charIndex
     * @param callback
     */
    private static void addReadProgress(final RxAppCompatActivity activity, final String bookId, final String chapterId, final String position, final String readtime, final int paragragInex, final int elementIndex, final int charIndex, final DataCallback<Boolean> callback) {
        // Private upload step reached only from updateLocalReadProgress, after the local row
        // already holds the summed read time passed in as readtime. The callback hears true only
        // on a successful response; both the error and fail paths report false through the same
        // onSuccess method.
        Map<String, String> param = new HashMap<>();
        param.put("bookid", bookId);
        param.put("chapterid", chapterId);
        param.put("userid", SPConfig.getUserInfo(activity, "userid"));
        param.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
        param.put(READ_TIME, readtime);
        param.put(POSITION, position);
        // The sign is computed from the map built so far together with the interface name, so it
        // is added after every other field.
        param.put("sign", SignUtil.getSign(param, ADD_READ_PROGRESS));
        API.getApiService().addreadprogress(param)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(activity) {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Passing "0" as the read time sends updateLocalReadProgress down its
                        // reset branch, setting the stored time to zero without another upload, so
                        // the next session starts counting from zero. Example: stored 150 is
                        // uploaded, then reset to 0 here.
                        FBReaderBooksUtil.updateLocalReadProgress(activity, bookId, chapterId, position, "0", paragragInex, elementIndex, charIndex, null);
                        if (callback != null) {
                            callback.onSuccess(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onSuccess(false);
                        }
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        if (callback != null) {
                            callback.onSuccess(false);
                        }
                    }
                });
    }

    /**
     * 更新本地的阅读进度
     *
     * @param context
     * @param bookId
     * @param chapteFeriId
     * @param position
     * @param readTime
     * @param paragraphIndex
     * @param elementIndex
     * @param charIndex
     * @param callback
     */
    public static void updateLocalReadProgress(final RxAppCompatActivity context, final String bookId, final String chapteFeriId, final String position, final String readTime, final int paragraphIndex, final int elementIndex, final int charIndex, final DataCallback<Boolean> callback) {
        // Runs on the disk-IO executor and does nothing if no Book row exists for bookId. The
        // chapter, position and paragraph/element/char indices are always stored; the read time is
        // either added to the stored total and uploaded, or reset to zero. The callback is only
        // reached through addReadProgress, so with a zero, null or negative read time it is never
        // invoked.
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase appDatabase = AppDatabase.getInstance(context);
                Book book = appDatabase.bookDao().queryBookInfoById(bookId);
                if (book != null) {
                    book.setChapterid(chapteFeriId);
                    // position must be a decimal integer string; Integer.valueOf throws otherwise,
                    // and the exception is raised on the executor thread before anything is saved.
                    book.setPosition(Integer.valueOf(position));
                    book.setParagraphIndex(paragraphIndex);
                    book.setElementIndex(elementIndex);
                    book.setCharIndex(charIndex);
                    // Any non-null value other than "0" is added to the stored total. Null or "0"
                    // go to the else branch, which clears the stored time.
                    if (readTime != null && !readTime.equals("0")) {
                        if (readTime != null) {
                            if (book.getReadTime() == 0) {
                                book.setReadTime(Long.valueOf(readTime));
                                appDatabase.bookDao().update(book);
                            } else {
                                // Example: stored readTime 120 and incoming "30" give 150, and
                                // addReadProgress then sends "150" as the total rather than the
                                // 30-second delta.
                                book.setReadTime((book.getReadTime() +
                                        Long.valueOf(readTime)));
                                appDatabase.bookDao().update(book);
                            }
                            // Only a positive delta triggers the upload; a negative value still
                            // changes the stored total but sends nothing.
                            if (Long.valueOf(readTime) > 0) {
                                addReadProgress(context, bookId, chapteFeriId, position, String.valueOf(book.getReadTime()), paragraphIndex, elementIndex, charIndex, callback);
                            }
                        }
                    } else {
                        // This branch also handles the "0" passed back by addReadProgress after a
                        // successful upload.
                        book.setReadTime(0);
                        appDatabase.bookDao().update(book);
                    }
                }
            }
        });

    }

    /**
     * 发送弹幕/下划线
     *
     * @param activity
     * @param bookId
     * @param chapterId
     * @param position
     * @param content
     * @param visibility
     * @param type
     * @param observer
     */
    public static void sendbarrage(final FBReader activity, final String bookId, final String chapterId, final String initialPosition, final String position, final String content, final String visibility, final String type, final DefaultObserver<BaseResponse> observer) {
        // Shared request for both barrages and underlines; type chooses which, and initialPosition
        // is the start offset that only underlines use.
        Map<String, String> param = new HashMap<>();
        param.put("bookid", bookId);
        param.put("chapterid", chapterId);
        param.put("userid", SPConfig.getUserInfo(activity, "userid"));
        param.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
        param.put(POSITION, position);
        param.put(INITIAL_POSITION, initialPosition);
        try {
            // User text is URL-encoded as UTF-8 before signing. If the encoding were unavailable,
            // the content key would simply be absent from the map.
            param.put(CONTENT, URLEncoder.encode(content, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        param.put(TYPE, type);
        param.put(VISIBILITY, visibility);
        param.put("sign", SignUtil.getSign(param, "sendbarrage"));
        API.getApiService().sendbarrage(param)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 留言本页
     *
     * @param activity
     * @param id
     * @param bookId
     * @param chapterId
     * @param position
     * @param content
     * @param reason
     * @param type
     * @param subType
     * @param observer
     */
    public static void feedbackreport(final RxAppCompatActivity activity, final String id, final String bookId, final String chapterId, final String position, final String content, final String reason, final String type, final String subType, final String reportId, final DefaultObserver<BaseResponse> observer) {
        // The reported item's id travels under PARAMS_FEEDBACK_REPORT_BOOK_ID and the book id
        // under "bookid", along with the chapter, position, category (type / childType) and
        // reportid.
        Map<String, String> param = new HashMap<>();
        param.put(PARAMS_FEEDBACK_REPORT_BOOK_ID, id);
        param.put("chapterid", chapterId);
        param.put("userid", SPConfig.getUserInfo(activity, "userid"));
        param.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
        param.put(POSITION, position);
        try {
            // Both free-text fields are URL-encoded before the sign is computed. An encoding
            // failure skips content and any field not yet added.
            param.put(BACK_CONTENT, URLEncoder.encode(content, "UTF-8"));
            param.put(REASON, URLEncoder.encode(reason, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        param.put(TYPE, type);
        param.put(CHILD_TYPE, subType);
        param.put("bookid", bookId);
        param.put("reportid", reportId);
        param.put("sign", SignUtil.getSign(param, FEEDBACK_REPORT));
        API.getApiService().feedbackreport(param)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 请求书籍目录
     *
     * @param activity
     * @param bookId
     * @param observer
     */
    public static void getBookCatalog(final FBReader activity, final String bookId, final DefaultObserver<BookCatalogResponse> observer) {
        // Only the book id and session are sent; the response is handed to the caller's observer,
        // which can persist it with saveBookCatalogToDb.
        Map<String, String> param = new HashMap<>();
        param.put("bookid", bookId);
        param.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
        param.put("sign", SignUtil.getSign(param, BOOK_CATALOG));
        API.getApiService().bookCatalog(param)
                .compose(activity.<BookCatalogResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Writes a catalog response to the local database on the disk-IO executor. If the list is null
     * or empty, nothing is written, not even the book-level price and URL fields.
     */
    public static void saveBookCatalogToDb(final Context context, final String bookId, final BookCatalogResponse response) {
        final List<BookCatalogResponse.BookCatalogInfo> list = response.getList();
        if (list != null && list.size() > 0) {
            CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    AppDatabase appDatabase = AppDatabase.getInstance(context);
                    Book book = appDatabase.bookDao().queryBookInfoById(bookId);
                    // Book-level fields are refreshed only when the book row exists, but the
                    // chapter rows below are written either way.
                    if (book != null) {
                        book.setDownloadUrl(response.getDownloadurl());
                        book.setStartfeeChapter(response.getStartfeeChapter());
                        book.setOriPerThousandCoins(response.getOriPerThousandCoins());
                        book.setPerThousandCoins(response.getPerThousandCoins());
                        appDatabase.bookDao().update(book);
                    }

                    // Upsert per chapter: an existing row keyed by (bookId, chapterId) is updated
                    // in place, otherwise a new row is inserted. Running the same response twice
                    // leaves one row per chapter.
                    boolean isInsert = false;
                    for (int i = 0; i < list.size(); i++) {
                        isInsert = false;
                        BookCatalog catalog = appDatabase.bookCatalogDao().queryBookCatalogById(bookId, list.get(i).getChapterid());
                        BookCatalogResponse.BookCatalogInfo catalogInfo = list.get(i);
                        if (catalog == null) {
                            catalog = new BookCatalog();
                            isInsert = true;
                        }
                        catalog.setBookId(bookId);
                        catalog.setChapterId(catalogInfo.getChapterid());
                        catalog.setChapterFee(catalogInfo.getChapterFee());
                        catalog.setChapterCheck(catalogInfo.isChapterCheck());
                        catalog.setChapterName(catalogInfo.getChaptername());
                        catalog.setOrichapterFee(catalogInfo.getOrichapterFee());
                        catalog.setFeeStatus(catalogInfo.getFeeStatus());
                        catalog.setTotalwords(catalogInfo.getTotalwords());
                        // Every chapter row gets the book-wide download URL from the response, not
                        // a per-chapter one.
                        catalog.setDownloadUrl(response.getDownloadurl());
                        if (isInsert) {
                            appDatabase.bookCatalogDao().insert(catalog);
                        } else {
                            appDatabase.bookCatalogDao().update(catalog);
                        }
                    }
                }
            });

        }

    }

    /**
     * 查询划线语句
     *
     * @param activity
     * @param bookId
     * @param observer
     */
    public static void getLineDrawStatement(final FBReader activity, final String bookId, final DefaultObserver<LineDrawingStatementResponse> observer) {
        // Always requests page "0", so only the first page of underlined statements is fetched.
        Map<String, String> param = new HashMap<>();
        param.put("bookid", bookId);
        param.put("userid", SPConfig.getUserInfo(activity, "userid"));
        param.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
        param.put("pageNo", "0");
        param.put("sign", SignUtil.getSign(param, LINE_DRAWING_STATEMENT));
        API.getApiService().lineDrawingStatement(param)
                .compose(activity.<LineDrawingStatementResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取弹幕列表
     *
     * @param activity
     * @param bookId
     * @param observer
     */
    public static void queryBarrage(final FBReader activity, String bookId, final DefaultObserver<BarrageResponse> observer) {

        // Same shape as getLineDrawStatement: the whole book, first page only, with user id and
        // session in the signed map.
        Map<String, String> param = new HashMap<>();
        param.put("bookid", bookId);
        param.put("userid", SPConfig.getUserInfo(activity, "userid"));
        param.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
        param.put("pageNo", "0");
        param.put("sign", SignUtil.getSign(param, QUERY_BARRAGE));
        API.getApiService().queryBarrage(param)
                .compose(activity.<BarrageResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取弹幕列表
     *
     * @param activity
     * @param bookId
     * @param chapterId
     * @param observer
     */
    public static void queryBarrageList(final FBReader activity, String bookId, String chapterId, final DefaultObserver<BarrageListResponse> observer) {

        // Chapter-scoped list for one chapter of the book; no user id is sent, only the session.
        Map<String, String> param = new HashMap<>();
        param.put("bookid", bookId);
        param.put("chapterid", chapterId);
        param.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
        param.put("sign", SignUtil.getSign(param, QUERY_BARRAGE_LIST));
        API.getApiService().queryBarrageList(param)
                .compose(activity.<BarrageListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 打开书籍
     *
     * @param context
     * @param bookId
     * @param chapterId 指定打开的章节
     */
    public static void openBook(final Context context, final String bookId, final String... chapterId) {
        // Loads the stored Book, chooses a chapter, makes sure its file is available through
        // downLoadChapter, then opens FBReader with the decrypted file as the intent data. If the
        // book is not stored locally, nothing happens. Both callbacks run off the main thread when
        // no network call is involved.
        getLocalBookInfo(context, bookId, new DataCallback() {
            @Override
            public void onSuccess(Object object) {
                Book book = (Book) object;
                if (book != null) {
                    // Only the first vararg is used. The explicit chapter is also saved to the
                    // database asynchronously, so a later openBook without a chapter resumes from
                    // it.
                    if (chapterId != null && chapterId.length > 0) {
                        book.setChapterid(chapterId[0]);
                        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                AppDatabase db = AppDatabase.getInstance(context);
                                db.bookDao().update(book);
                            }
                        });
                    } else {
                        // With no saved chapter, or "" or "0", chapter "1" is used. This default
                        // is not written back to the database.
                        if (book.getChapterid() == null || book.getChapterid().equals("") || book.getChapterid().equals("0")) {
                            book.setChapterid("1");
                        }
                    }
                    // A null result means the download failed. When the chapter is neither cached
                    // nor reachable over the network, downLoadChapter never calls back, so no
                    // activity is started.
                    downLoadChapter(context, bookId, book.getChapterid(), new DataCallback<String>() {
                        @Override
                        public void onSuccess(String object) {
                            if (object == null) {
                                ToastUtils.showShort("书籍下载失败");
                                return;
                            }
                            // CLEAR_TOP reuses an existing FBReader instance on the back stack.
                            // The bundle carries the download URL, book id and chapter so the
                            // reader can fetch further chapters.
                            Intent intent = new Intent(context, FBReader.class).setAction("android.fbreader.action.VIEW")
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            Bundle bundle = new Bundle();
                            bundle.putString("downloadUrl", book.getDownloadUrl());
                            bundle.putString("bookid", bookId);
                            bundle.putString("chapterId", book.getChapterid());
                            intent.putExtras(bundle);
                            Uri uri = Uri.parse(object);
                            intent.setData(uri);
                            context.startActivity(intent);
                        }
                    });

                }
            }
        });

    }


    /**
     * 发送弹幕
     *
     * @param attchActivity
     * @param content
     * @param curPageInex
     * @param isOnlyDeskmate
     * @param isOnlyFriend
     * @param observer
     */
    public static void sendBarrage(final FBReader attchActivity, final String content, String curPageInex, boolean isOnlyDeskmate, boolean isOnlyFriend, boolean isAll, final DefaultObserver<BaseResponse> observer) {
        // Later checks override earlier ones, so the result depends on the combination. Example:
        // deskmate=true, friend=true, all=false sets "1", then "2", then "3". isAll=true always
        // yields "4". With all three false the visibility stays "".
        String visibility = "";
        if (isOnlyDeskmate) {
            visibility = BARRAGE_VISIBILITY_ONLY_DESKMAGE;
        }

        if (isOnlyFriend) {
            visibility = BARRAGE_VISIBILITY_ONLY_FRIEND;
        }


        if (isOnlyDeskmate && isOnlyFriend) {
            visibility = BARRAGE_VISIBILITY_DESKMATE_AND_FRIEND;
        }

        if (isAll) {
            visibility = BARRAGE_VISIBILITY_ALL;
        }

        // The barrage is sent only when both Utils checks pass for the activity; otherwise no
        // request is made and the observer is never called.
        if (Utils.validateUserPermission(attchActivity) && Utils.validateBindPhone(attchActivity)) {
            FBReaderBooksUtil.sendbarrage(attchActivity, attchActivity.getBooksId(),
                    attchActivity.getChapterid(), "",
                    curPageInex, content, visibility, INTERFACE_NAME_SENDBARRAGE_TYPE_BARRAGE, observer);
        }
    }

    /**
     * 划线
     *
     * @param attchActivity
     * @param content
     * @param start
     * @param end
     * @param observer
     */
    public static void drawLine(final FBReader attchActivity, final String content, final String start, final String end, final DefaultObserver<BaseResponse> observer) {
        // The underline's start offset goes to initialPosition and its end to position, with an
        // empty visibility.
        sendbarrage(attchActivity, attchActivity.getBooksId(), attchActivity.getChapterid(),
                start, end, content, "", INTERFACE_NAME_SENDBARRAGE_TYPE_UNDERLINE, observer);
    }

    /**
     * 获取本地书籍信息
     *
     * @param context
     * @param bookId
     * @return
     */
    public static void getLocalBookInfo(final Context context, final String bookId, final DataCallback<Book> callback) {
        // Delivers the Book, or null when none matches, on the disk-IO thread. Callbacks that
        // touch views must switch threads themselves, and callback must not be null.
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase db = AppDatabase.getInstance(context);
                Book book = db.bookDao().queryBookInfoById(bookId);
                callback.onSuccess(book);
            }
        });


    }

    /**
     * 更新本地书籍信息
     *
     * @param context
     * @param bookId
     * @param chapterName
     * @param chapterId
     */
    public static void updateLocalBookInfo(final Context context, final String bookId, final String chapterId, final String chapterName) {
        // Expects the Book row to exist; a missing row ends in a NullPointerException on the
        // executor thread.
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase db = AppDatabase.getInstance(context);
                Book book = db.bookDao().queryBookInfoById(bookId);
                book.setChapterid(chapterId);
                book.setChapterName(chapterName);
                db.bookDao().update(book);
            }
        });
    }

    /**
     * Resolves a chapter to a readable decrypted file path through callback. A cached encrypted
     * file is decrypted if needed and used offline. Otherwise, with a connection, the price
     * decides between a full download and a preview. Offline with no cache, nothing happens. The
     * network branch casts context to RxAppCompatActivity, so callers reaching it must pass such
     * an activity.
     */
    public static void downLoadChapter(final Context context, final String bookId, final String chapterId, final DataCallback<String> callback) {
        //原始文件目录
        final String filePath = context.getExternalFilesDir(bookId).getAbsolutePath() + File.separator + chapterId + ".epub";
        //解密后文件目录
        final String decryptPath;
        //解密密钥
        final String decryptKey = bookId + chapterId;
        // Encrypted copies live in getExternalFilesDir(bookId) and decrypted copies in
        // getExternalFilesDir(bookId + "A"), both named chapterId + ".epub". Example: book "123",
        // chapter "5" gives .../123/5.epub and .../123A/5.epub, with key "1235" passed through
        // AESUtils.padLeft to length 16.
        if (FileUtils.isExist(filePath)) {
            try {
                decryptPath = context.getExternalFilesDir(bookId + "A").getAbsolutePath() + File.separator + chapterId + ".epub";
                if (!FileUtils.isExist(decryptPath)) {
                    // Decryption happens once; later opens reuse the decrypted file. Any exception
                    // is swallowed, and the callback is then never called.
                    AESUtils.decryptFileUniversal(AESUtils.padLeft(decryptKey, 16), filePath, decryptPath);
                }
                // Neighbour pre-downloads are queued only when a callback is present.
                // preDownloadAroundChapter itself passes null, so pre-downloaded chapters do not
                // trigger further pre-downloads.
                if (callback != null) {
                    callback.onSuccess(decryptPath);
                    FBReaderBooksUtil.preDownloadAroundChapter(context, bookId, chapterId);//下载周边章节
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (NetworkUtils.isConnected()) {
                querychaptercoins(context, bookId, chapterId, new DataCallback<List<Integer>>() {
                    @Override
                    public void onSuccess(List<Integer> list) {
                        // Index 0 is the discounted price from querychaptercoins. A price below 1
                        // counts as free, and the full chapter is downloaded.
                        if (list.get(0) < 1) {//免费章节
                            downLoadAroundChapter(context, bookId, chapterId, callback);
                        } else {
                            // Paid chapter: the user setting "isAutoBuy" equal to "1" enables the
                            // balance check; any other value or no value goes straight to the
                            // preview.
                            String values = SPConfig.getUserSettingInfo(context, "isAutoBuy");
                            if (values != null && values.equals("1")) {
                                queryMineBalance((RxAppCompatActivity) context, PARAMS_BALANCE_TYPE_KADOUT, new DefaultObserver<QueryMineBalanceResponse>((RxAppCompatActivity) context) {
                                    @Override
                                    public void onSuccess(QueryMineBalanceResponse response) {
                                        // Example: price 20 and balance 15 gives the preview; a
                                        // balance of 20 or more gives the full chapter. A null
                                        // response also takes the full-download branch.
                                        if (response != null && response.getBalance() < list.get(0)) {
                                            downLoadPayPreviewChapter(context, bookId, chapterId, new DataCallback<String>() {
                                                @Override
                                                public void onSuccess(String filePath) {
                                                    if (callback != null) {
                                                        callback.onSuccess(filePath);
                                                    }
                                                }
                                            });
                                        } else {
                                            downLoadAroundChapter(context, bookId, chapterId, callback);
                                        }

                                    }
                                });

                            } else {
                                // Without auto-buy the caller gets the preview file path (".txt"),
                                // or null if that download fails.
                                downLoadPayPreviewChapter(context, bookId, chapterId, new DataCallback<String>() {
                                    @Override
                                    public void onSuccess(String filePath) {
                                        if (callback != null) {
                                            callback.onSuccess(filePath);
                                        }
                                    }
                                });
                            }

                        }
                    }
                });
            }


        }
    }


    /**
     * Delivers a two-element list: the discounted price at index 0 and the original price at index
     * 1. Only success is forwarded; on error or fail the callback is never invoked. context must
     * be an RxAppCompatActivity because of the casts below.
     */
    public static void querychaptercoins(Context context, String bookId, String chapterId, final DataCallback<List<Integer>> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("bookid", bookId);
        param.put("chapterid", chapterId);
        param.put("sign", SignUtil.getSign(param, INTERFACE_NAME_QUETY_CHAPTER_COINS));
        API.getApiService().querychaptercoins(param)
                .compose(((RxAppCompatActivity) context).<QueryChaptercoinsResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<QueryChaptercoinsResponse>((RxAppCompatActivity) context) {

                    @Override
                    public void onSuccess(QueryChaptercoinsResponse response) {
                        List<Integer> list = new ArrayList<Integer>();
                        list.add(response.getCoins());//打折后的费用
                        list.add(response.getOriCoins());//原价
                        callback.onSuccess(list);
                    }
                });
    }


    /**
     * Answers from the local catalog when a row exists, giving [chapterFee, orichapterFee] on the
     * disk-IO thread. Otherwise it falls back to querychaptercoins, which answers on the main
     * thread in the same list order.
     */
    public static void queryCatalogChapterInfo(final Context context, final String bookId, final String chapterId, final DataCallback<List<Integer>> callback) {
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase appDatabase = AppDatabase.getInstance(context);
                BookCatalog catalog = appDatabase.bookCatalogDao().queryBookCatalogById(bookId, chapterId);
                if (catalog != null) {
                    List<Integer> list = new ArrayList<Integer>();
                    list.add(catalog.getChapterFee());
                    list.add(catalog.getOrichapterFee());
                    callback.onSuccess(list);
                } else {
                    // The network fallback is started from the executor thread and still casts
                    // context, so the same activity precondition applies.
                    querychaptercoins(context, bookId, chapterId, new DataCallback<List<Integer>>() {
                        @Override
                        public void onSuccess(List<Integer> list) {
                            callback.onSuccess(list);
                        }
                    });
                }


            }
        });


    }

    /**
     * Downloads the full encrypted chapter from the book's stored download URL, then decrypts it
     * into the "A" directory. The paths and key are built exactly as in downLoadChapter, so both
     * find the same cached files. The stored Book must exist, since book.getDownloadUrl() is
     * called unconditionally.
     */
    private static void downLoadAroundChapter(final Context context, final String bookId, final String chapterId, final DataCallback<String> callback) {
        //原始文件目录
        final String filePath = context.getExternalFilesDir(bookId).getAbsolutePath() + File.separator + chapterId + ".epub";
        //解密后文件目录
        final String decryptPath = context.getExternalFilesDir(bookId + "A").getAbsolutePath() + File.separator + chapterId + ".epub";
        //解密密钥
        final String decryptKey = bookId + chapterId;
        FBReaderBooksUtil.getLocalBookInfo(context, bookId, new DataCallback<Book>() {
            @Override
            public void onSuccess(final Book book) {
                // The listener's onFinishDownload and onFail are the only places the caller's
                // callback is reached: a decrypted path on success, null on failure.
                final DownloadUtils downloadUtils = new DownloadUtils(book.getDownloadUrl(), new FileDownloadListener() {
                    @Override
                    public void onStartDownload() {
                        Log.e("downLoadAroundChapter", "开始下载第" + chapterId + "章");
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onFinishDownload() {
                        Log.e("downLoadAroundChapter", "第" + chapterId + "章下载完成");
                        try {
                            // Decryption always rewrites decryptPath here, unlike the cached
                            // branch of downLoadChapter. A failure is swallowed, leaving the
                            // callback uncalled, but the reading record is still inserted.
                            AESUtils.decryptFileUniversal(AESUtils.padLeft(decryptKey, 16), filePath, decryptPath);
                            if (callback != null) {
                                callback.onSuccess(decryptPath);
                                FBReaderBooksUtil.preDownloadAroundChapter(context, bookId, chapterId);//下载周边章节
                            }
                        } catch (Exception e) {
                            // The reading record uses the Book's stored chapter id, not the
                            // chapterId just downloaded. For pre-downloaded neighbours that is the
                            // chapter being read.
                            e.printStackTrace();
                        }
                        //插入阅读记录
                        CommonMethodManage.insertChapterRecord(context, bookId, book.getChapterid(), null);
                    }

                    @Override
                    public void onFail(String errorInfo) {
                        LogUtils.e("onFail", "书籍下载失败");
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }
                });
                // The null suffix argument contrasts with ".txt" in downLoadPayPreviewChapter,
                // which selects the preview variant.
                downloadUtils.downLoadBook(context, bookId, chapterId, null);


            }
        });


    }

    /**
     * 下载需要付费章节预览
     *
     * @param chapterId
     * @param callback
     */
    public static void downLoadPayPreviewChapter(final Context context, final String bookId, final String chapterId, final DataCallback<String> callback) {
        //原始文件目录
        final String filePath = context.getExternalFilesDir(bookId).getAbsolutePath() + File.separator + chapterId + ".txt";

        // A preview is cached as chapterId + ".txt" in the book's encrypted directory and returned
        // without decryption; once present it is reused without any network call.
        if (FileUtils.isExist(filePath)) {
            callback.onSuccess(filePath);
        } else {
            // Like the full download, this needs the stored Book for its download URL. Unlike
            // downLoadChapter, callback must not be null here.
            FBReaderBooksUtil.getLocalBookInfo(context, bookId, new DataCallback<Book>() {
                @Override
                public void onSuccess(final Book book) {
                    final DownloadUtils downloadUtils = new DownloadUtils(book.getDownloadUrl(), new FileDownloadListener() {
                        @Override
                        public void onStartDownload() {

                        }

                        @Override
                        public void onProgress(int progress) {

                        }

                        @Override
                        public void onFinishDownload() {
                            // The path passed on is the expected location; existence is not
                            // rechecked after download.
                            callback.onSuccess(filePath);
                        }

                        @Override
                        public void onFail(String errorInfo) {
                            LogUtils.e("onFail", "书籍下载失败");
                            // Null signals failure, which openBook turns into a "download failed"
                            // toast.
                            callback.onSuccess(null);
                        }
                    });
                    // The ".txt" suffix is what makes DownloadUtils fetch the preview into
                    // filePath.
                    downloadUtils.downLoadBook(context, bookId, chapterId, ".txt");


                }
            });
        }


    }


    /**
     * Finds chapterId's index in the catalog list in stored order and queues the previous chapter
     * plus up to three following ones through downLoadChapter with a null callback. Cached
     * chapters are skipped cheaply because downLoadChapter checks the file first. If the chapter
     * is not in the catalog, nothing is queued.
     */
    private static void preDownloadAroundChapter(final Context context, final String bookId, final String chapterId) {

        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase appDatabase = AppDatabase.getInstance(context);
                List<BookCatalog> catalogList = appDatabase.bookCatalogDao().queryBookCatalogList(bookId);
                if (catalogList != null && catalogList.size() > 0) {
                    for (int i = 0; i < catalogList.size(); i++) {
                        if (catalogList.get(i).getChapterId().equals(chapterId)) {
                            // The log prints the list index, not the chapter id.
                            if (i > 0) {
                                Log.e("downLoadAroundChapter", "预下载第" + (i - 1) + "章");
                                FBReaderBooksUtil.downLoadChapter(context, bookId, catalogList.get(i - 1).getChapterId(), null);
                            }

                            // Example: 10 chapters, current at index 8: index 7 is queued, then
                            // j=0 queues index 9, and j=1 and j=2 stop at the bound, since 10 and
                            // 11 are not below 10.
                            for (int j = 0; j < 3; j++) {
                                if (i + j + 1 < catalogList.size()) {
                                    FBReaderBooksUtil.downLoadChapter(context, bookId, catalogList.get(i + j + 1).getChapterId(), null);
                                }

                            }
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * 查询书籍订阅
     *
     * @param activity
     * @param observer
     */
    public static void querySubscribeStatus(final FBReader activity, DefaultObserver<SubscribeStatusResponse> observer) {
        // Book id comes from the reader activity rather than a parameter, so this always checks
        // the book currently open.
        Map<String, String> param = new HashMap<>();
        param.put("bookid", activity.getBooksId());
        param.put("userid", SPConfig.getUserInfo(activity, "userid"));
        param.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
        param.put("sign", SignUtil.getSign(param, INTERFACE_NAME_QUETY_SUBSCRIBE_STATUS));
        API.getApiService().querySubscribeStatus(param)
                .compose(activity.<SubscribeStatusResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 订阅书籍
     *
     * @param activity
     * @param observer
     */
    public static void usersubscribe(final FBReader activity, final DefaultObserver<BaseResponse> observer) {
        // Reads the stored Book first because the request carries its cover and URL-encoded name.
        // The request is then sent from the disk-IO thread, and the stored Book must exist.
        FBReaderBooksUtil.getLocalBookInfo(activity, activity.getBooksId(), new DataCallback<Book>() {
            @Override
            public void onSuccess(Book object) {
                Book book = object;
                Map<String, String> param = new HashMap<>();
                param.put("bookid", activity.getBooksId());
                param.put("userid", SPConfig.getUserInfo(activity, "userid"));
                param.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
                // This earlier sign entry is replaced by the put further down, which is computed
                // after subscribeStatus, cover and name are in the map.
                param.put("sign", SignUtil.getSign(param, INTERFACE_NAME_QUETY_SUBSCRIBE_STATUS));
                param.put("subscribeStatus", "1");
                param.put(COVER_IMG, book.getBookCover());
                try {
                    if (book.getBookName() != null) {
                        param.put(BOOK_NAME, URLEncoder.encode(book.getBookName(), "UTF-8"));
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                param.put("sign", SignUtil.getSign(param, "usersubscribe"));
                API.getApiService().usersubscribe(param)
                        .compose(activity.<BaseResponse>bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }
        });

    }

    //删除下载文件夹
    public static void deleteBookFile(Context context, String bookId) {
        // Only the decrypted directory (bookId + "A") is cleared; encrypted downloads stay, so
        // downLoadChapter can decrypt them again without network.
        String decryptPath = context.getExternalFilesDir(bookId + "A").getAbsolutePath();//解密后文件目录
        deleteDirWihtFile(new File(decryptPath));
    }

    /**
     * Returns quietly for null, missing or non-directory input. It removes every plain file
     * beneath dir, descending into subfolders, while the directories themselves are left in place.
     */
    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        // listFiles() is iterated directly, which assumes it returns an array for an existing
        // directory.
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
    }

    //获取屏幕亮度
    public static int getSystemBrightness(Context context) {
        // If the setting is missing, the exception is printed and 0 is used, so the result is 0%.
        int systemBrightness = 0;
        try {
            systemBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // 按最大值255换算为百分比
        int mi_brightness = systemBrightness*100/255;
        // Integer scaling of the 0–255 system value: 255 gives 100, 128 gives 12800/255 = 50, and
        // 1 gives 0.
        return mi_brightness;
    }

    //判断是否开启自动调节亮度
    public static boolean isAutoBrightness(ContentResolver aContentResolver) {
        // True only when the brightness mode equals the automatic constant; a missing setting
        // reports false.
        boolean automicBrightness = false;
        try {
            automicBrightness = Settings.System.getInt(aContentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return automicBrightness;
    }


    /**
     * 查询余额
     *
     * @param activity
     * @param type
     * @param observer
     */
    public static void queryMineBalance(RxAppCompatActivity activity, String type, DefaultObserver<QueryMineBalanceResponse> observer) {
        // Only the balance type and sign are sent; the user is not named in the map.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("sign", SignUtil.getSign(params, "queryMineBalance"));
        API.getApiService().queryMineBalance(params)
                .compose(activity.<QueryMineBalanceResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 投票书籍
     * @param activity
     * @param num
     * @param observer
     */
    public static void votebook(final FBReader activity, String num, DefaultObserver<BaseResponse> observer) {
        // The vote count is passed through as given; source is fixed at "1".
        Map<String, String> params = new HashMap<>();
        params.put("bookid", activity.getBooksId());
        params.put("voteNum", num);
        params.put("source", "1");
        params.put("sign", SignUtil.getSign(params, "votebook"));
        API.getApiService().votebook(params)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 送茶
     * @param activity
     * @param uid
     * @param nickName
     * @param tranNum
     * @param observer
     */
    public static void reward(FBReader activity, String uid, String nickName, String tranNum, DefaultObserver<BaseResponse> observer) {
        // The sender's stored nickname and the recipient's nickname are both URL-encoded before
        // signing.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        try {
            params.put("rewardNickname", URLEncoder.encode(SPConfig.getUserInfo(activity, "nickName"), "UTF-8"));
            params.put("nickname", URLEncoder.encode(nickName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("rewardUserid", SPConfig.getUserInfo(activity, "userid"));
        // tranNum must be a decimal integer string, or Integer.valueOf throws before any request.
        // Example: "3" sends kadouNum "300" and cupNum "3".
        params.put("kadouNum", String.valueOf(Integer.valueOf(tranNum) * 100));
        params.put("cupNum", tranNum);
        params.put("sign", SignUtil.getSign(params, "reward"));
        API.getApiService().reward(params)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 购买章节
     * @param activity
     * @param cost
     * @param observer
     */
    public static void bugChapter(FBReader activity, String cost, DefaultObserver<BuyBookResponse> observer) {
        // Buys only the chapter currently open in the reader, at the caller-supplied cost, under
        // the "chapterids" key.
        Map<String, String> params = new HashMap<>();
        params.put("bookid", activity.getBooksId());
        params.put("chapterids", activity.getChapterid());
        params.put("coins", cost);
        params.put("sign", SignUtil.getSign(params, "buybook"));
        API.getApiService().buybook(params)
                .compose(activity.<BuyBookResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     *分享书籍
     * @param id
     * @param sharePlatform
     * @param observer
     */
    public static void queryShareContent(FBReader activity,String id, String others, String sharePlatform, final DefaultObserver<ShareResponse> observer) {
        Map<String, String> param = new HashMap<>();
        param.put("shareid", id);
        // ext1 is included only when others is non-null, so it also takes part in the sign only in
        // that case.
        if (others!=null){
            param.put("ext1", others);
        }
        param.put("sharePlatform", sharePlatform);
        param.put("sign", SignUtil.getSign(param, "queryShareContent"));
        API.getApiService().queryShareContent(param)
                .compose(activity.<ShareResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 删除下划线
     * @param activity
     * @param bookId
     * @param barrageId
     * @param content
     * @param callback
     */
    public static void deleteUnderLine(final RxAppCompatActivity activity, String bookId, String barrageId,final String content, final DataCallback<String> callback) {
        // Deletes on the server by barrage id. Only after a successful response is the local copy
        // removed, matching by its text content.
        Map<String, String> param = new HashMap<>();
        param.put("barrageid", barrageId);
        param.put("bookid", bookId);
        param.put("sign", SignUtil.getSign(param, "deletelinedrawing"));
        API.getApiService().deletelinedrawing(param)
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(activity) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Local deletion is queued on the disk-IO executor, and callback runs
                        // immediately without waiting for it. callback must be non-null; error and
                        // fail responses never reach it.
                        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                AppDatabase appDatabase = AppDatabase.getInstance(activity);
                                appDatabase.underlineMarkDao().deleteUnderLineByText(content);

                            }
                        });

                        callback.onSuccess("删除成功！");
                    }
                });
    }



}

/*
 * Wraps the reader's server requests and its local book database: some methods pass straight
 * through to FBReaderBooksUtil, others build a signed parameter map and send it through the API
 * service, and the catalog methods read and write the database on the disk-IO executor. Every
 * request here is bound to the activity's lifecycle, runs on the IO scheduler and calls its
 * observer on the main thread. Database methods return at once; saveBookCatalogNewToDb reports
 * back through its callback from the executor thread, while updateBookCatalog gives no signal.
 * FEE_STATUS_BOUGHT is also what the purchase dialog writes onto the book row.
 */
package org.geometerplus.android.fanleui.utils;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.content.Context;
import android.text.TextUtils;

import com.dravitro.baselibrary.basemvp.CommonApplication;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.SignUtil;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.entity.Book;
import com.dravitro.baselibrary.roomdatabase.entity.BookCatalog;
import com.dravitro.baselibrary.util.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.geometerplus.android.fanleui.callback.DataCallback;
import org.geometerplus.android.fbreader.FBReader;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.BookCatalogNewResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BarrageListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BookChaptersInfo;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.SendBarrageResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.SubscribeStatusResponse;
import singapore.alpha.wzb.tlibrary.net.net.API;

/**
 * The reader's server calls and its local book store: catalog, subscription, barrages and
 * reports, on top of FBReaderBooksUtil.
 */
public class ReaderServerUtil {
    /** Fee status of a chapter the user has bought. */
    public static final String FEE_STATUS_BOUGHT = "3";

    /**
     * Passes straight through to FBReaderBooksUtil; the result arrives through the callback, not
     * as a return value.
     */
    public static void getLocalBookInfo(Context context, String bookId, DataCallback<Book> callback) {
        FBReaderBooksUtil.getLocalBookInfo(context, bookId, callback);
    }

    /** True when the chapter's file is on the device (encrypted as downloaded, or decrypted). */
    public static boolean isChapterCached(Context context, String bookId, String chapterId) {
        // A chapter counts as cached when chapterId.epub exists in either of two app-specific
        // external directories, one named by the book id and one by the book id with "A" appended.
        // getExternalFilesDir returns null when external storage is not available, so each
        // directory is checked first; with both null the result is false.
        File dir = context.getExternalFilesDir(bookId);
        File decryptedDir = context.getExternalFilesDir(bookId + "A");
        return (dir != null && new File(dir, chapterId + ".epub").exists())
                || (decryptedDir != null && new File(decryptedDir, chapterId + ".epub").exists());
    }

    /** Marks the chapter as bought in the local catalog (after the server confirmed the purchase). */
    public static void updateBookCatalog(final Context context, final String bookId, final String chapterId) {
        // The lookup and update run on the disk-IO executor, not on the caller's thread, and the
        // caller is never told when the write is done.
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase db = AppDatabase.getInstance(context);
                BookCatalog catalog = db.bookCatalogDao().queryBookCatalogById(bookId, chapterId);
                // A chapter that is not in the local catalog gets no new row, so nothing is
                // written for it.
                if (catalog != null) {
                    catalog.setFeeStatus(FEE_STATUS_BOUGHT);
                    db.bookCatalogDao().update(catalog);
                }
            }
        });
    }

    /**
     * Stores the book's price and download address and, when the reply has one, its catalog of
     * parts, volumes and chapters in place of the stored one. The callback gets the first
     * chapter's id (null for an empty catalog).
     */
    public static void saveBookCatalogNewToDb(final Context context, final String bookId, final BookCatalogNewResponse response, final DataCallback<String> callback) {
        // All database work runs on the disk-IO executor, and the callback is called from that
        // executor thread, so UI work in it has to be moved to the main thread.
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase db = AppDatabase.getInstance(context);
                Book book = db.bookDao().queryBookInfoById(bookId);
                // An unknown book gets a new row holding only its id and the fields set below; an
                // existing row keeps its other fields and has only these overwritten.
                boolean isNew = book == null;
                if (isNew) {
                    book = new Book();
                    book.setBookid(bookId);
                }
                book.setDownloadUrl(response.getDownloadurl());
                book.setPrice(response.getPrice());
                book.setOriPrice(response.getOriPrice());
                book.setChargeType(response.getChargeType());
                book.setDiscountType(response.getDiscountType());
                book.setBorrowUserid(response.getBorrowUserid());
                if (isNew) {
                    db.bookDao().insert(book);
                } else {
                    db.bookDao().update(book);
                }

                // Stays null when the reply has no part list, or when no part has a volume that
                // has a chapter.
                String firstChapterId = null;
                List<BookCatalogNewResponse.PartListBean> parts = response.getPartList();
                // A null part list leaves the stored catalog, parts and volumes as they are; a
                // present but empty list deletes them all and stores nothing new.
                if (parts != null) {
                    // The old rows are deleted first so that a chapter, volume or part the server
                    // no longer lists does not stay in the local store.
                    db.bookCatalogDao().deleteBookCatalogByBookId(bookId);
                    db.partDao().deletePartByBookId(bookId);
                    db.volumeDao().deleteVolumeByBookId(bookId);
                    // Parts and volumes are inserted with SQL statements on the writable database;
                    // their boolean flags are stored as 1 or 0.
                    SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
                    for (BookCatalogNewResponse.PartListBean part : parts) {
                        sql.execSQL("INSERT INTO part (part_id, part_name, is_show_part, book_id) VALUES (?, ?, ?, ?)",
                                new Object[]{part.getPartid(), part.getPartName(), part.isShowOwn() ? 1 : 0, bookId});
                        // A part without volumes is still stored; only its inner loop is skipped,
                        // and the same holds below for a volume without chapters.
                        if (part.getJuanList() == null) {
                            continue;
                        }
                        for (BookCatalogNewResponse.PartListBean.JuanListBean volume : part.getJuanList()) {
                            sql.execSQL("INSERT INTO volume (volume_id, volume_name, is_show_volume_own, book_id, part_id) VALUES (?, ?, ?, ?, ?)",
                                    new Object[]{volume.getVolumeid(), volume.getVolumeName(), volume.isShowOwn() ? 1 : 0, bookId, part.getPartid()});
                            if (volume.getChapters() == null) {
                                continue;
                            }
                            // Each chapter row records its part and volume ids, the server's fee
                            // status and the book-wide download address from the reply.
                            for (BookChaptersInfo info : volume.getChapters()) {
                                BookCatalog catalog = new BookCatalog();
                                catalog.setBookId(bookId);
                                catalog.setChapterId(info.getChapterid());
                                catalog.setChapterName(info.getChaptername());
                                catalog.setChapterFee(info.getChapterFee());
                                catalog.setOrichapterFee(info.getOrichapterFee());
                                catalog.setFeeStatus(info.getFeeStatus());
                                catalog.setChapterCheck(info.isChapterCheck());
                                catalog.setDownloadUrl(response.getDownloadurl());
                                catalog.setVolumeId(volume.getVolumeid());
                                catalog.setPartId(part.getPartid());
                                db.bookCatalogDao().insert(catalog);
                                // Chapters are visited in reply order, so the first chapter of the
                                // first volume in the first part that has any chapter becomes the
                                // result.
                                if (firstChapterId == null) {
                                    firstChapterId = info.getChapterid();
                                }
                            }
                        }
                    }
                }
                // A null callback is allowed; the catalog is saved either way.
                if (callback != null) {
                    callback.onSuccess(firstChapterId);
                }
            }
        });
    }

    /**
     * Passes straight through to FBReaderBooksUtil with the same observer.
     */
    public static void querySubscribeStatus(FBReader activity, DefaultObserver<SubscribeStatusResponse> observer) {
        FBReaderBooksUtil.querySubscribeStatus(activity, observer);
    }

    /** Adds the open book to the shelf, with where the reader came from. */
    public static void usersubscribe(FBReader activity, String subscribeType, String categoryId, String categoryName, String clubId, DefaultObserver<BaseResponse> observer) {
        // Optional values are added only when non-empty, and the signature is computed after all
        // keys are in and before the values are encoded, so it covers exactly the keys that are
        // sent.
        Map<String, String> param = new HashMap<>();
        param.put("bookid", activity.getBooksId());
        param.put("userid", SPConfig.getUserInfo(activity, "userid"));
        param.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
        // Always "1": this method only adds the book to the shelf.
        param.put("subscribeStatus", "1");
        if (!TextUtils.isEmpty(subscribeType)) {
            param.put("subscribeType", subscribeType);
        }
        if (!TextUtils.isEmpty(categoryId)) {
            param.put("categoryid", categoryId);
        }
        if (!TextUtils.isEmpty(categoryName)) {
            param.put("categoryName", categoryName);
        }
        if (!TextUtils.isEmpty(clubId)) {
            param.put("clubid", clubId);
        }
        param.put("sign", SignUtil.getSign(param, "usersubscribe"));
        // bindToLifecycle ends the subscription with the activity, so the observer may never be
        // called if the activity closes first.
        API.getApiService().usersubscribe(Utils.encodeMapValue(param))
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Passes straight through to FBReaderBooksUtil with the same observer.
     */
    public static void queryBarrageList(FBReader activity, String bookId, String chapterId, DefaultObserver<BarrageListResponse> observer) {
        FBReaderBooksUtil.queryBarrageList(activity, bookId, chapterId, observer);
    }

    /**
     * Sends a barrage on the open chapter, seen by everybody (isAll), or only by desk mates and/or
     * friends; groupid names the suggestion it came from ("" for typed text).
     */
    public static void sendBarrage(FBReader activity, String content, String curPageIndex, boolean isOnlyDeskmate, boolean isOnlyFriend, boolean isAll, String groupid, DefaultObserver<SendBarrageResponse> observer) {
        // The flags are checked in order and later ones win: deskmate and friend together give the
        // combined value, and isAll overrides both. For example, isOnlyDeskmate=true,
        // isOnlyFriend=true, isAll=false ends on BARRAGE_VISIBILITY_DESKMATE_AND_FRIEND.
        String visibility = "";
        if (isOnlyDeskmate) {
            visibility = FBReaderBooksUtil.BARRAGE_VISIBILITY_ONLY_DESKMAGE;
        }
        if (isOnlyFriend) {
            visibility = FBReaderBooksUtil.BARRAGE_VISIBILITY_ONLY_FRIEND;
        }
        if (isOnlyDeskmate && isOnlyFriend) {
            visibility = FBReaderBooksUtil.BARRAGE_VISIBILITY_DESKMATE_AND_FRIEND;
        }
        if (isAll) {
            visibility = FBReaderBooksUtil.BARRAGE_VISIBILITY_ALL;
        }
        // When the user lacks permission or has no bound phone, nothing is sent and the observer
        // is never called.
        if (!Utils.validateUserPermission(activity) || !Utils.validateBindPhone(activity)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("bookid", activity.getBooksId());
        param.put("chapterid", activity.getChapterid());
        param.put("userid", SPConfig.getUserInfo(activity, "userid"));
        param.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
        param.put("position", curPageIndex);
        param.put("initialPosition", "");
        param.put("content", content);
        param.put("type", FBReaderBooksUtil.INTERFACE_NAME_SENDBARRAGE_TYPE_BARRAGE);
        param.put("visibility", visibility);
        if (!TextUtils.isEmpty(groupid)) {
            param.put("groupid", groupid);
        }
        // Signed under the sendbarrage name once every key, including the optional groupid, is in
        // the map.
        param.put("sign", SignUtil.getSign(param, "sendbarrage"));
        API.getApiService().sendbarrage(Utils.encodeMapValue(param))
                .compose(activity.<SendBarrageResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Passes all report fields straight through to FBReaderBooksUtil.
     */
    public static void feedbackreport(RxAppCompatActivity activity, String id, String bookId, String chapterId, String position, String content, String reason, String type, String subType, String reportId, DefaultObserver<BaseResponse> observer) {
        FBReaderBooksUtil.feedbackreport(activity, id, bookId, chapterId, position, content, reason, type, subType, reportId, observer);
    }
}

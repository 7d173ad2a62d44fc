package org.geometerplus.android.fanleui.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.entity.Book;
import com.dravitro.baselibrary.util.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import org.geometerplus.android.fanleui.callback.DataCallback;
import org.geometerplus.android.fbreader.FBReader;

import singapore.alpha.wzb.tlibrary.net.module.BookCatalogNewResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * Opens a book in the reader: refreshes the catalog from the server (when online and called
 * from an activity), picks the chapter, gets its file (the decrypted local copy, else from the
 * server: whole when free or bought, the preview when it must be paid) and starts the reader
 * on it.
 */
public class BookReadingUtils {
    public static final String KEY_CHAPTER_ID = "chapterId";
    public static final String KEY_CLUB_ID = "clubId";
    /** The first chapter, read when nothing else names one. */
    static final String FIRST_CHAPTER = "1";

    public static void openBookByChapterId(Context context, String bookId, String chapterId, String clubId) {
        Map<String, String> params = new HashMap<>();
        params.put(KEY_CHAPTER_ID, chapterId);
        if (!TextUtils.isEmpty(clubId)) {
            params.put(KEY_CLUB_ID, clubId);
        }
        openBook(context, bookId, params);
    }

    /**
     * @param params extras for the reader (clubId, deskmateid, subscribeType, folderId,
     *               isShowRecomm...); chapterId names the chapter to open
     */
    public static void openBook(final Context context, final String bookId, final Map<String, String> params) {
        if (context instanceof RxAppCompatActivity && NetworkUtils.isConnected()) {
            ApiUtils.bookCatalog2((RxAppCompatActivity) context, bookId, params.get(KEY_CLUB_ID), new DefaultObserver<BookCatalogNewResponse>((RxAppCompatActivity) context) {
                @Override
                public void onSuccess(BookCatalogNewResponse response) {
                    ReaderServerUtil.saveBookCatalogNewToDb(context, bookId, response, new DataCallback<String>() {
                        @Override
                        public void onSuccess(String firstChapterId) {
                            openLocalBook(context, bookId, params, firstChapterId);
                        }
                    });
                }

                @Override
                public void onFail(BookCatalogNewResponse response) {
                    super.onFail(response);
                    openLocalBook(context, bookId, params, null);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    openLocalBook(context, bookId, params, null);
                }
            });
        } else {
            openLocalBook(context, bookId, params, null);
        }
    }

    /** Opens the book as stored on the device; a book that was never stored cannot be opened. */
    private static void openLocalBook(final Context context, final String bookId, final Map<String, String> params, final String firstChapterId) {
        ReaderServerUtil.getLocalBookInfo(context, bookId, new DataCallback<Book>() {
            @Override
            public void onSuccess(final Book book) {
                if (book == null) {
                    return;
                }
                final String chapterId = chooseChapter(params, book, firstChapterId);
                FBReaderBooksUtil.downLoadChapter(context, bookId, chapterId, new DataCallback<String>() {
                    @Override
                    public void onSuccess(String path) {
                        if (path == null) {
                            ToastUtils.showShort("书籍下载失败");
                            return;
                        }
                        context.startActivity(readerIntent(context, book, chapterId, params, path));
                    }
                });
            }
        });
    }

    /**
     * The chapter to open: the one asked for, else the one last read, else the catalog's first,
     * else chapter "1". A saved chapter of "" or "0" means none was read yet.
     */
    static String chooseChapter(Map<String, String> params, Book book, String firstChapterId) {
        String asked = params == null ? null : params.get(KEY_CHAPTER_ID);
        if (!TextUtils.isEmpty(asked)) {
            return asked;
        }
        String saved = book == null ? null : book.getChapterid();
        if (!TextUtils.isEmpty(saved) && !"0".equals(saved)) {
            return saved;
        }
        return TextUtils.isEmpty(firstChapterId) ? FIRST_CHAPTER : firstChapterId;
    }

    static Intent readerIntent(Context context, Book book, String chapterId, Map<String, String> params, String path) {
        Intent intent = new Intent(context, FBReader.class).setAction("android.fbreader.action.VIEW")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        bundle.putString("downloadUrl", book.getDownloadUrl());
        bundle.putString("bookid", book.getBookid());
        bundle.putString(KEY_CHAPTER_ID, chapterId);
        intent.putExtras(bundle);
        intent.setData(Uri.parse(path));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}

/*
 * Producers call addDownload, which appends a batch to the static list and starts the service;
 * every onStartCommand posts a snapshot of that list and queues one run on the worker thread. A
 * run takes the head batch, tries its chapters in order, stores the counts on the bean, removes it
 * and posts DownLoadBookComplete. Runs never overlap, and the list is touched only under its own
 * lock because UI callers and the worker share it. One start handles at most one batch, so each
 * batch needs its own start.
 */
package com.telvavex.mkyd.service.downbook;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.dravitro.baselibrary.roomdatabase.common.CommonMethodManage;
import com.telvavex.mkyd.event.desk.DownLoadBookComplete;
import com.telvavex.mkyd.event.desk.DownLoadingBookListEvent;
import com.telvavex.mkyd.service.DownloadBookService;
import com.telvavex.mkyd.service.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BookChaptersInfo;
import singapore.alpha.wzb.tlibrary.net.utils.FileUtils;
import singapore.alpha.wzb.tlibrary.utils.MD5Util;

/**
 * Downloads books one batch at a time on a single background thread. Each chapter is stored as
 * <external files>/<bookId>/<chapterid>.epub; chapters already on disk count as saved. When a batch
 * ends, DownLoadBookComplete carries its bean with the success count and the failed positions.
 */
public class DownLoadBookServiceNew extends Service {

    /**
     * Batches waiting or running, in order; the head is the one being downloaded.
     */
    private static final List<DownloadBookBean> downloadBeans = new ArrayList<>();
    /**
     * A single thread means downloadNext never runs twice at once, so the head batch is never
     * taken by two runs.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private OkHttpClient client;

    public static void addDownload(Context context, DownloadBookBean bean) {
        // The batch keeps its own copy: the caller goes on to clear its selection list.
        bean.setList(new ArrayList<>(bean.getList()));
        // Locked because the worker thread reads and removes from the same list.
        synchronized (downloadBeans) {
            downloadBeans.add(bean);
        }
        context.startService(new Intent(context, DownLoadBookServiceNew.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).build();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Each start queues one run on the worker thread; a run downloads the head batch, if any.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        synchronized (downloadBeans) {
            // Copied under the lock so the snapshot cannot change while an addDownload call runs
            // on another thread.
            EventBus.getDefault().post(new DownLoadingBookListEvent(new ArrayList<>(downloadBeans)));
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                downloadNext();
                // Stops only when this was the latest start, so a batch added meanwhile still runs.
                stopSelf(startId);
            }
        });
        // Not sticky: after the process is killed the service is not restarted, and the static
        // queue is gone with the process.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // shutdownNow drops queued runs and interrupts the current one; batches not yet reached
        // stay in the static list.
        executor.shutdownNow();
        super.onDestroy();
    }

    private void downloadNext() {
        DownloadBookBean bean;
        synchronized (downloadBeans) {
            if (downloadBeans.isEmpty()) {
                return;
            }
            // The head is read but left in the list until the batch ends, so snapshots posted
            // meanwhile still include it.
            bean = downloadBeans.get(0);
        }
        List<BookChaptersInfo> chapters = bean.getList();
        int successCount = 0;
        StringBuilder failIndexes = new StringBuilder();
        // A null list counts as an empty batch: zero successes and no failed positions.
        for (int i = 0; chapters != null && i < chapters.size(); i++) {
            if (downloadChapter(bean, chapters.get(i))) {
                successCount++;
            } else {
                // The separator goes before every position but the first, so a single failure
                // gives just its index.
                if (failIndexes.length() > 0) {
                    failIndexes.append('|');
                }
                failIndexes.append(i);
            }
        }
        bean.setSuccessCount(successCount);
        bean.setDownFailChatperIndex(failIndexes.toString());
        synchronized (downloadBeans) {
            // Removed after the result is set and before posting, so the next run picks up the
            // next batch.
            downloadBeans.remove(bean);
        }
        EventBus.getDefault().post(new DownLoadBookComplete(bean));
    }

    /**
     * The remote path is bookId/UPPERCASE_MD5(bookId + chapterid + key).epub under the batch's
     * base URL, as in DownloadBookService.
     */
    private boolean downloadChapter(DownloadBookBean bean, BookChaptersInfo info) {
        String bookId = bean.getBookId();
        // The book id becomes a subdirectory of the app's external files directory, which the
        // platform creates if needed.
        String dir = getExternalFilesDir(bookId).getAbsolutePath();
        String fileName = info.getChapterid() + DownloadBookService.DOWNLOAD_BOOK_FOMAT;
        // A file already on disk counts as success with no network access, so a rerun skips saved
        // chapters and does not touch the database again.
        if (FileUtils.isExist(dir + File.separator + fileName)) {
            return true;
        }
        // Without a network the chapter fails at once instead of waiting out the connect timeout.
        if (!NetworkUtils.isAvailable(getApplicationContext())) {
            return false;
        }
        String base = bean.getBaseDownUrl();
        // The slash is added only when missing, so a base ending in "d" or in "d/" both give "d/"
        // followed by bookId.
        String url = (base.endsWith("/") ? base : base + "/") + bookId + "/"
                + MD5Util.Md5(bookId + info.getChapterid() + DownloadBookService.DOWNLOAD_BOOK_KEY).toUpperCase()
                + DownloadBookService.DOWNLOAD_BOOK_FOMAT;
        try {
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            try {
                // Non-2xx statuses and missing bodies fail the chapter; the finally still closes
                // the response.
                if (!response.isSuccessful() || response.body() == null) {
                    return false;
                }
                FileUtils.writeFile(response.body().byteStream(), dir, fileName, null);
            } finally {
                response.close();
            }
        } catch (Exception e) {
            // Any network or write error fails only this chapter; the loop goes on with the next
            // one.
            return false;
        }
        if (!FileUtils.isExist(dir + File.separator + fileName)) {
            return false;
        }
        // Book, catalog and chapter records are written only after a fresh download lands on disk.
        CommonMethodManage.updateBook(getApplicationContext(), bookId, 1, 1);
        CommonMethodManage.insertBookCatalog(getApplicationContext(), bookId, info.getChapterid(), true, info.getChaptername());
        CommonMethodManage.insertChapterRecord(getApplicationContext(), bookId, info.getChapterid(), info.getChaptername());
        return true;
    }
}

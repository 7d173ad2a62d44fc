/*
 * Downloads a book's chapter files in the background, one book at a time, with a notification for
 * each book. Work arrives as DownloadQueue objects posted on the default EventBus.
 * addToDownloadQueue appends them to a static list and, when idle, takes the head, rebuilds
 * Retrofit for its base URL and starts downloadBook. An AsyncTask walks the chapter range,
 * fetching each missing chapter through downLoadBook and downloadChapterFile, which block on an
 * RxJava request until the file is written. When a book ends, its queue is removed and a fresh
 * DownloadQueue is posted to start the next one, unless cancel() was called, in which case the
 * list is cleared instead.
 */
package com.telvavex.mkyd.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.dravitro.baselibrary.roomdatabase.common.CommonMethodManage;
import com.dravitro.baselibrary.util.LogUtils;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.telvavex.mkyd.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Retrofit;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BookChaptersInfo;
import singapore.alpha.wzb.tlibrary.net.net.ApiService;
import singapore.alpha.wzb.tlibrary.net.utils.FileUtils;
import singapore.alpha.wzb.tlibrary.utils.MD5Util;

public class DownloadBookService extends Service {

    private static final String TAG = "DownloadUtils";
    public static final String DOWNLOAD_PAY_BOOK_FOMAT = ".txt";
    /**
     * Extension appended to both the remote file name and the local chapter file, chapterid.epub,
     * under the book's external files directory.
     */
    public static final String DOWNLOAD_BOOK_FOMAT = ".epub";
    public static final String DOWNLOAD_BOOK_KEY = "YOUR_DOWNLOAD_BOOK_KEY";
    private static final int CONNECT_TIMEOUT_SECONDS = 15;
    /**
     * Static, so it outlives any one service instance. Index 0 is the book being downloaded, and
     * it stays in the list until onDownloadFinished removes it.
     */
    public static List<DownloadQueue> downloadQueues = new ArrayList<>();
    /**
     * Static stop flag set by cancel(). It is checked before every chapter and reset to false once
     * the current book finishes.
     */
    public static boolean canceled = false;
    private Retrofit retrofit;
    protected CompositeDisposable mCompositeSubscription;
    public String mBaseUrl;
    /**
     * True from the moment a book starts until onDownloadFinished; it keeps a second book from
     * starting in parallel.
     */
    public boolean isBusy = false;
    /**
     * Shared with the finish callback, which reuses this builder to replace the progress
     * notification; set in showDownloadNotification.
     */
    private NotificationCompat.Builder notificationBuilder;
    private Notification notification;
    private NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    private void initRetrofit() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        // Retrofit throws on a null or malformed base URL, or one whose path lacks a trailing
        // slash. The RxJava2 adapter lets ApiService return the Rx stream that downloadChapterFile
        // subscribes to.
        retrofit = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Disposes pending chapter requests, stops receiving posts and removes every notification
        // this app has posted, including finished ones.
        super.onDestroy();
        unSubscribe();
        EventBus.getDefault().unregister(this);
        if (notificationManager != null)
            notificationManager.cancelAll();
    }

    public static void post(DownloadQueue queue) {
        EventBus.getDefault().post(queue);
    }

    /**
     * Runs on the main thread. A queue with a null or empty bookId is not stored, but it still
     * re-checks the list and can start the head.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void addToDownloadQueue(DownloadQueue queue) {
        if (!TextUtils.isEmpty(queue.bookId)) {
            downloadQueues.add(queue);
            LogUtils.e("addToDownloadQueue:4" + queue.bookId);
        }
        // Because of the isBusy check, a queue posted mid-download just waits in the list; the
        // head, not the posted queue, is what starts.
        if (downloadQueues.size() > 0 && !isBusy) {
            isBusy = true;
            mBaseUrl = downloadQueues.get(0).baseDownUrl;
            initRetrofit();
            LogUtils.i("addToDownloadQueue:5--" + queue.bookId + "--" + mBaseUrl + "--");
            downloadBook(downloadQueues.get(0));
        }
    }

    public synchronized void downloadBook(final DownloadQueue queue) {
        // 开启任务
        new AsyncTask() {
            final List<BookChaptersInfo> chapters = queue.list;
            String bookId = queue.bookId;
            int startIndex = queue.start, endIndex = queue.end;
            String bookName = queue.getBookName();

            /**
             * this will run on background thread
             */
            @Override
            protected Object doInBackground(Object[] params) {

                // executeOnExecutor passes new Integer[0] as the whole varargs array, so params is
                // that Integer array and the cast holds; its contents are not used.
                Integer[] counts = (Integer[]) params;
                return downloadChapters(counts);
            }

            /**
             * this will run on ui thread after background execution complete
             */
            @Override
            protected void onPostExecute(Object o) {
                Integer count = (Integer) o;
                onDownloadFinished(count);
            }

            /**
             * this will run on ui thread before background execution begin
             */
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Builds the notification and the shared builder before any chapter is fetched;
                // onDownloadFinished depends on both being set. The text counts every chapter in
                // the list, not only the start-to-end range.
                showDownloadNotification(queue.getBookName(), chapters.size(), queue.getNotificationId());
            }

            // do all download job here
            protected Integer downloadChapters(Integer... params) {
                int count = 0;
                // Inclusive range, clipped to the list: start 0 and end 9 with 5 chapters visits
                // indexes 0 to 4. Cancel is checked between chapters, so a chapter already
                // underway still completes.
                for (int i = startIndex; i <= endIndex && i < chapters.size() && !canceled; i++) {
                    // Without a network, the whole book is marked cancelled and -1 is returned,
                    // which later shows the failure text.
                    if (!NetworkUtils.isAvailable(getApplicationContext())) {
                        queue.isCancel = true;
                        count = -1;
                        break;
                    }
                    final BookChaptersInfo info = chapters.get(i);
                    String fileStr = getExternalFilesDir(bookId).getAbsolutePath() + File.separator + info.getChapterid() + DOWNLOAD_BOOK_FOMAT;
                    // Chapters already on disk are skipped without being counted, so a re-queued
                    // book fetches only what is missing.
                    if (!queue.isFinish && !queue.isCancel && !FileUtils.isExist(fileStr)) {
                        int result = -1;
                        try {
                            // A null chapter title selects the .epub naming in downLoadBook; the
                            // chapter name travels in the bookName argument and ends up in the
                            // catalog entry.
                            result = downLoadBook(getApplicationContext(), bookId, info.getChapterid(), null, info.getChaptername());
                        } catch (Exception e) {

                        }
                        // count tallies chapters whose result was not 1, including ones that
                        // threw; it stays 0 only if every attempted chapter succeeded.
                        if (result != 1) {
                            count++;
                        }
                    }
                }
                return count;
            }

            /**
             * this will run on ui thread after background execution complete
             */
            protected void onDownloadFinished(Integer count) {
                super.onPostExecute(count);
                queue.isFinish = true;
                // Any count of 0 or more shows the completed text, including a count of failed
                // chapters; only the no-network -1 shows failure. Reusing the notification id
                // replaces the progress notification.
                if (count > -1) {
                    notificationBuilder.setContentTitle(bookName).setContentText("下载完成")
                            .setAutoCancel(true);
                    notification = notificationBuilder.setContentIntent(null).build();
                    notificationManager.notify(queue.getNotificationId(), notification);
                } else {
                    notificationBuilder.setContentTitle(bookName).setContentText("下载失败")
                            .setAutoCancel(true);
                    notification = notificationBuilder.setContentIntent(null).build();
                    notificationManager.notify(queue.getNotificationId(), notification);
                }
                // Posting from the main thread to a MAIN subscriber is delivered immediately. So
                // the finished queue must be removed and isBusy cleared before the post, or the
                // next head would not start.
                downloadQueues.remove(queue);
                isBusy = false;
                if (!canceled) {
                    post(new DownloadQueue());
                } else {
                    downloadQueues.clear();
                }
                // Reset only after the book ends, so a cancel() during a book stops that book and
                // drops every queued one, but not books added later.
                canceled = false;
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
    }

    public static void cancel() {
        canceled = true;
    }

    protected void unSubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.dispose();
        }
    }

    protected void addSubscrebe(Disposable subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        mCompositeSubscription.add(subscription);
    }

    private int downloadChapterFile(@NonNull String fileUrl, final String dir, final String name, final String bookId, final String chapterid, final String chapterTitle) {
        // -1 means pending. The Rx callbacks overwrite it with 1 when the file is saved or 0 on
        // any failure, and the loop below waits for that change.
        final int[] count = {-1};
        addSubscrebe(retrofit.create(ApiService.class)
                .downloadBook(fileUrl)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(@io.reactivex.annotations.NonNull ResponseBody responseBody) throws Exception {
                        return toStream(responseBody);
                    }

                    public InputStream toStream(ResponseBody responseBody) throws Exception {
                        return responseBody.byteStream();
                    }
                })
                .observeOn(Schedulers.computation()) // 用于计算任务
                .doOnNext(new Consumer<InputStream>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull InputStream inputStream) throws Exception {
                        saveStream(inputStream);
                    }

                    public void saveStream(InputStream inputStream) throws Exception {
                        try {
                            // Database updates run only after the file is written; a failure in
                            // any of the three steps yields 0.
                            FileUtils.writeFile(inputStream, dir, name, null);
                            CommonMethodManage.updateBook(getApplicationContext(), bookId, 1, 1);
                            CommonMethodManage.insertBookCatalog(getApplicationContext(), bookId, chapterid, true, chapterTitle);
                            count[0] = 1;
                        } catch (Exception e) {
                            count[0] = 0;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InputStream>() {
                               @Override
                               public void accept(@io.reactivex.annotations.NonNull InputStream inputStream) throws Exception {
                                   consumeStream(inputStream);
                               }

                               public void consumeStream(InputStream inputStream) throws Exception {
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                                handleError(throwable);
                            }

                            // On a request error, the chapter is recorded as not downloaded; the
                            // finish callback drops the queue and starts the next.
                            public void handleError(Throwable throwable) throws Exception {
                                System.out.println("-----=" + throwable.getMessage());
                                count[0] = 0;

                            }
                        }));
        // Blocks the caller, polling every 350 ms, until a callback sets a result. The error
        // handler is delivered on the main thread, so this must not be called from it;
        // downloadChapters calls it from the AsyncTask's background thread.
        while (count[0] == -1) {
            try {
                Thread.sleep(350);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return count[0];
    }

    /**
     * 下载图书
     */
    public int downLoadBook(Context context, String bookId, String chapterid, String chapterTitle, String bookName) {
        // The remote path is bookId/ followed by the uppercase MD5 of bookId, chapterid and
        // DOWNLOAD_BOOK_KEY, then .epub or the given title as suffix. The local name is chapterid
        // with the same suffix; for example, chapter 12 of book 7 is saved as 12.epub in the
        // external files directory named 7.
        String fileUrl, fileName;
        if (chapterTitle == null) {
            fileUrl = bookId + File.separator + MD5Util.Md5(bookId + chapterid + DOWNLOAD_BOOK_KEY).toUpperCase() + DOWNLOAD_BOOK_FOMAT;
            fileName = chapterid + DOWNLOAD_BOOK_FOMAT;
        } else {

            fileUrl = bookId + File.separator + MD5Util.Md5(bookId + chapterid + DOWNLOAD_BOOK_KEY).toUpperCase() + chapterTitle;
            fileName = chapterid + chapterTitle;
        }

        String dir = context.getExternalFilesDir(bookId).getAbsolutePath();
        return downloadChapterFile(fileUrl, dir, fileName, bookId, chapterid, bookName);
    }

    private void showDownloadNotification(String book_name, int chapterCounts, int notificationId) {
        // Notification channels exist only from Android O; creating the same channel id again on
        // later calls leaves the existing one in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("download", "下载", NotificationManager.IMPORTANCE_HIGH);
        }
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new NotificationCompat.Builder(this, "download");
        } else {
            notificationBuilder = new NotificationCompat.Builder(this);
        }
        notificationBuilder.setContentTitle(book_name)
                .setSmallIcon(R.mipmap.icon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon))
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(false)
                .setContentText("共" + chapterCounts + "章正在下载...");
        notification = notificationBuilder.build();
        notificationManager.notify(notificationId, notification);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }

}

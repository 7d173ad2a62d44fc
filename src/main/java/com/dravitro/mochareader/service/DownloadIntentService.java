/*
 * Downloads one book chapter as an epub in the background. Each start intent carries a download
 * URL, a book id and a chapter id, and the chapter is fetched only when no file named after the
 * chapter id exists yet in the app's external files directory for that book. DownloadUtils does
 * the transfer and reports back through the listener. A finished download records the chapter
 * through CommonMethodManage, and a failure is only logged.
 */
package com.dravitro.mochareader.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.dravitro.baselibrary.roomdatabase.common.CommonMethodManage;

import java.io.File;

import singapore.alpha.wzb.tlibrary.net.listener.FileDownloadListener;
import singapore.alpha.wzb.tlibrary.net.net.DownloadUtils;
import singapore.alpha.wzb.tlibrary.net.utils.FileUtils;

/**
 * @desc 下载intentService处理下载业务
 */

public class DownloadIntentService extends IntentService {

    private String downloadUrl;//下载链接
    private String bookId;
    private String chapterId;

    public DownloadIntentService() {
        super("DownloadIntentService");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    /**
     * IntentService hands queued intents to this method one at a time on its worker thread. The
     * fields are overwritten for each intent and then read by the listener callbacks.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        assert intent != null;
        downloadUrl = intent.getStringExtra("downloadUrl");
        bookId = intent.getStringExtra("bookid");
        chapterId = intent.getStringExtra("chapterId");
        // Builds the target path from both ids: bookId "b1" and chapterId "c7" give <external
        // files>/b1/c7.epub. If that file is present, the whole download is skipped.
        if (!FileUtils.isExist(getExternalFilesDir(bookId).getAbsolutePath() + File.separator + chapterId + ".epub")) {
            DownloadUtils downloadUtils = new DownloadUtils(downloadUrl, new FileDownloadListener() {
                @Override
                public void onStartDownload() {

                }

                @Override
                public void onProgress(int currentLength) {

                }

                // The record uses the same book and chapter ids as the download, so the chapter is
                // recorded only once its file has finished arriving.
                @Override
                public void onFinishDownload() {
                    /**
                     * 手动添加记录
                     */
                    CommonMethodManage.insertChapterRecord(getApplicationContext(), bookId, chapterId, null);
                }

                @Override
                public void onFail(String errorInfo) {
                    Log.e("onFail", "书籍下载失败");
                }
            });
            downloadUtils.downLoadBook(this, bookId, chapterId, null);

        }
    }
}

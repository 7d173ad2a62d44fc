/*
 * Downloads one chapter file over its own Retrofit client and writes it to app-specific external
 * storage. downLoadBook derives the remote path from the ids and DOWNLOAD_BOOK_KEY, fetches the
 * body on the io scheduler and writes it through FileUtils.writeFile. It then reports to the
 * constructor's listener on the Android main thread.
 */
package singapore.alpha.wzb.tlibrary.net.net;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import singapore.alpha.wzb.tlibrary.net.listener.FileDownloadListener;
import singapore.alpha.wzb.tlibrary.net.utils.FileUtils;
import singapore.alpha.wzb.tlibrary.utils.MD5Util;

/**
 * 章节文件下载：远端 bookId/MD5(bookId+chapterId+key).epub，本地 getExternalFilesDir(bookId)/chapterId.epub
 */
public class DownloadUtils {

    public static final String DOWNLOAD_BOOK_FOMAT = ".epub";
    /**
     * The same placeholder as DownloadBookService.DOWNLOAD_BOOK_KEY; the real key is the server's.
     */
    private static final String DOWNLOAD_BOOK_KEY = "YOUR_DOWNLOAD_BOOK_KEY";

    /**
     * Every downLoadBook call on this instance shares this listener, so overlapping downloads
     * report to it without being told apart.
     */
    private final FileDownloadListener listener;
    private final ApiService apiService;

    public DownloadUtils(String baseUrl, FileDownloadListener listener) {
        this.listener = listener;
        // Only the connect timeout is set here, and read and write use OkHttp's defaults.
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .build();
        // Retrofit requires a base URL that ends in a slash, so one is appended when missing. No
        // converter is added, so the body reaches map as a raw ResponseBody.
        apiService = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Downloads one chapter in the background and reports on the main thread. A null suffix
     * means ".epub"; a suffix such as ".txt" replaces it in both the remote and the local name.
     */
    public void downLoadBook(Context context, String bookId, String chapterId, String suffix) {
        String format = suffix == null ? DOWNLOAD_BOOK_FOMAT : suffix;
        // For example, bookId 88, chapterId 3 and a null suffix give the remote path 88/, then the
        // upper-case MD5 hex of 883 followed by the key, then .epub. The local file is 3.epub
        // under getExternalFilesDir(88).
        String fileUrl = bookId + File.separator
                + MD5Util.Md5(bookId + chapterId + DOWNLOAD_BOOK_KEY).toUpperCase() + format;
        final String dir = context.getExternalFilesDir(bookId).getAbsolutePath();
        final String name = chapterId + format;
        listener.onStartDownload();
        apiService.downloadBook(fileUrl)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody body) {
                        // A one-slot array lets the anonymous listener record a failure, since a
                        // captured local cannot be reassigned. It is read right after writeFile
                        // returns, so only a failure reported during that call counts.
                        final String[] error = {null};
                        FileUtils.writeFile(body.byteStream(), dir, name, new FileDownloadListener() {
                            @Override
                            public void onStartDownload() {
                            }

                            @Override
                            public void onProgress(int progress) {
                            }

                            @Override
                            public void onFinishDownload() {
                            }

                            @Override
                            public void onFail(String errorInfo) {
                                error[0] = errorInfo;
                            }
                        });
                        // Closes the body once writing has returned.
                        body.close();
                        // RxJava 2 does not allow null items in a stream, so success is sent as an
                        // empty string and a failure as the recorded message.
                        return error[0] == null ? "" : error[0];
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String error) {
                        // Progress is reported only here, as a single 100, because the inner
                        // listener ignores writeFile's progress callbacks.
                        if (error.isEmpty()) {
                            listener.onProgress(100);
                            listener.onFinishDownload();
                        } else {
                            // A failed write removes the partly written file dir/name before
                            // onFail is called.
                            new File(dir, name).delete();
                            listener.onFail(error);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network and stream errors arrive here. String.valueOf turns a null
                        // message into the text null, so onFail always gets a string.
                        listener.onFail(String.valueOf(throwable.getMessage()));
                    }
                });
    }
}

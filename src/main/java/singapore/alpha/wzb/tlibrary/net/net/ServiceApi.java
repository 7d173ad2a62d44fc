/*
 * Declares a Retrofit GET that downloads whatever absolute URL it is given, streaming the body
 * through an RxJava Observable.
 */
package singapore.alpha.wzb.tlibrary.net.net;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 图片等文件的下载
 */
public interface ServiceApi {

    @GET
    @Streaming
    Observable<ResponseBody> downloadPicFromNet(@Url String url);
}

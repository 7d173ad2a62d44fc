/*
 * Free books list; Gson fills bookInfoList with shared BookLibraryBookEntity items and leaves it
 * null if the key is absent.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class BookLibraryFreeListResponse extends BaseResponse {

    @SerializedName("bookInfoList")
    public List<BookLibraryBookEntity> bookInfoList;

}

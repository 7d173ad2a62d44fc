/*
 * Best-selling books list; Gson fills list with shared BookLibraryBookEntity items from the list
 * key.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class BookBestSellResponse extends BaseResponse {

    @SerializedName("list")
    public List<BookLibraryBookEntity> list;

}

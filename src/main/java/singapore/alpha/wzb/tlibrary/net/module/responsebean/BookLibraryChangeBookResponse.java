/*
 * Response with a list of BookLibraryBookEntity under the key changBookList, spelled as the JSON
 * sends it.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class BookLibraryChangeBookResponse extends BaseResponse {
    @SerializedName("changBookList")
    public List<BookLibraryBookEntity> changBookList;
}

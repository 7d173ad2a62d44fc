/*
 * Wraps a list of BookLibraryBookEntity items from the JSON key list alongside BaseResponse's
 * fields.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class BookTimelyRecResponse extends BaseResponse {

    @SerializedName("list")
    public List<BookLibraryBookEntity> list;
}

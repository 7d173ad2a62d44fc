/*
 * Carries book menus from the JSON key bookMenuInfoList into menuInfoList, reusing
 * BookMenuBaseResponse for each entry.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class BookMenuInfoListResponse extends BaseResponse{


    @SerializedName("bookMenuInfoList")
    public List<BookMenuBaseResponse> menuInfoList;
}

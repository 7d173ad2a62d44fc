/*
 * Wraps the menuInfoList JSON array as a list of BookMenuBaseResponse items alongside the
 * BaseResponse fields.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class MineBookMenuListResponse extends BaseResponse {

    @SerializedName("menuInfoList")
    public List<BookMenuBaseResponse> menuInfoList;
}

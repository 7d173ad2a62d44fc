/*
 * Adds to BaseResponse a Gson-filled "list" of DynamicTopicBaseResponse items, null when the key
 * is missing.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class DynamicTopicListResponse extends BaseResponse {

    @SerializedName("list")
    public List<DynamicTopicBaseResponse> list;
}

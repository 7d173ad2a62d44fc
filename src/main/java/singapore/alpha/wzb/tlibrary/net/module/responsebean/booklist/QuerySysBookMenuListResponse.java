/*
 * Wraps one SysBookMenuMap read from the JSON key sysBookMenuMap, on top of BaseResponse.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist;

import com.google.gson.annotations.SerializedName;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class QuerySysBookMenuListResponse extends BaseResponse {

    @SerializedName("sysBookMenuMap")
    public SysBookMenuMap sysBookMenuMap;

}

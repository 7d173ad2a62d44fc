/*
 * Wraps a Gson-parsed list of TaskBaseResponse task entries alongside BaseResponse; each entry can
 * be parceled on its own.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class TaskSystemInfoResponse extends BaseResponse {


    @SerializedName("list")
    public List<TaskBaseResponse> list;

}

/*
 * Declares a nested Gson entity holding only a taskid string; the outer reply adds no fields.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class MyTaskResponse extends BaseResponse {

    public static class TaskListEntity {
        @SerializedName("taskid")
        public String taskid;
    }
}

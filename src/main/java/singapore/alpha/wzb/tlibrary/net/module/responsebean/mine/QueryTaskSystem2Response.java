/*
 * The class declares only nested types and no fields of its own, so parsing a response into it
 * fills nothing beyond what BaseResponse declares. TaskInfoListEntity can still serve as a Gson
 * target on its own.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.mine;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class QueryTaskSystem2Response extends BaseResponse {

    public static class TaskListEntity {

        public static class TaskInfoListEntity {
            @SerializedName("taskid")
            public String taskid;
            @SerializedName("taskName")
            public String taskName;
            @SerializedName("taskDesc")
            public String taskDesc;
            @SerializedName("appScheme")
            public String appScheme;
            @SerializedName("shareid")
            public String shareid;
            @SerializedName("ext1")
            public String ext1;
            @SerializedName("status")
            public String status;
            /**
             * This is an int, so an absent key parses to 0. All the other task fields are strings
             * and default to null.
             */
            @SerializedName("waitHongBaoSeconds")
            public int waitHongBaoSeconds;
            @SerializedName("buttonName")
            public String buttonName;
        }
    }
}

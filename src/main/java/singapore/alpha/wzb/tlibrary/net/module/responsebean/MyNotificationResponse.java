/*
 * Gson target for a notification list: each ListEntity holds user ids, nick names, head picture
 * URLs, a book reference, content, status fields and an appScheme string. There are no getters;
 * callers read the public fields.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class MyNotificationResponse extends BaseResponse {
    @SerializedName("list")
    public List<ListEntity> list;

    public static class ListEntity {
        @SerializedName("bookid")
        public String bookid;
        @SerializedName("enduserid")
        public String enduserid;
        @SerializedName("endUserHeadPic")
        public String endUserHeadPic;
        @SerializedName("date")
        public String date;
        @SerializedName("endUserNickName")
        public String endUserNickName;
        @SerializedName("status")
        public String status;
        @SerializedName("type")
        public String type;
        /**
         * num, status, type and userFocusStatus are strings, so numeric or flag values arrive as
         * text that callers must parse or compare.
         */
        @SerializedName("num")
        public String num;
        @SerializedName("bookname")
        public String bookname;
        @SerializedName("content")
        public String content;
        @SerializedName("startUserNickName")
        public String startUserNickName;
        @SerializedName("appScheme")
        public String appScheme;
        @SerializedName("userFocusStatus")
        public String userFocusStatus;
    }
}

/*
 * Gson target for a list of notice entries, each with a title, content, time, attributes and an
 * appScheme string.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class NotificationResponse extends BaseResponse {
    @SerializedName("list")
    public List<ListEntity> list;

    public static class ListEntity {
        @SerializedName("appScheme")
        public String appScheme;
        @SerializedName("noticeAttrs")
        public String noticeAttrs;
        @SerializedName("messageContent")
        public String messageContent;
        /**
         * isExpand is a public non-final boolean, so callers can change it after parsing; it is
         * false when the key is absent.
         */
        @SerializedName("isExpand")
        public boolean isExpand;
        @SerializedName("messageTitle")
        public String messageTitle;
        @SerializedName("messageTime")
        public String messageTime;
    }
}

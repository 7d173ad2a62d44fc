/*
 * Gson maps the clubAnnouncList array onto ClubAnnouncListBean entries. Each entry has an id, text
 * content, a creation-time string and a longClick flag, and exposes them through getters.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.read;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ClubAnnounceListResponse extends BaseResponse {

    /**
     * Gson matches this exact key spelling, so changing the spelling in the annotation would stop
     * the list from being filled.
     */
    @SerializedName("clubAnnouncList")
    public List<ClubAnnouncListBean> clubAnnouncList;

    public List<ClubAnnouncListBean> getClubAnnouncList() {
        return clubAnnouncList;
    }


    public static class ClubAnnouncListBean {
        @SerializedName("announcid")
        public String announcid;
        @SerializedName("content")
        public String content;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("longClick")
        public boolean longClick;

        public String getAnnouncid() {
            return announcid;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isLongClick() {
            return longClick;
        }
    }
}

/*
 * Gson turns the list array into AitList entries, each pairing a user id with a clubmsgJson value.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class AitListResponse extends BaseResponse {
    @SerializedName("list")
    public List<AitList> list;

    public List<AitList> getList() {
        return list;
    }

    public static class AitList {
        /**
         * Kept as a raw String, so Gson fails if the server sends an object here, and nothing in
         * this class parses its contents.
         */
        @SerializedName("clubmsgJson")
        public String clubmsgJson;
        @SerializedName("userid")
        public String userid;

        public String getClubmsgJson() {
            return clubmsgJson;
        }

        public String getUserid() {
            return userid;
        }
    }
}

/*
 * Gson target for a list of club radio items: the clubRadioList array becomes ClubRadioListBean
 * objects, whose fields are read through plain getters. Gson fills each field by the key in its
 * @SerializedName, so a field can be renamed freely, while changing an annotation value changes
 * which JSON key is read.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ClubRadioResponse extends BaseResponse {
    @SerializedName("clubRadioList")
    public List<ClubRadioListBean> clubRadioList;

    public List<ClubRadioListBean> getClubRadioList() {
        return clubRadioList;
    }


    /**
     * One radio entry; keys missing from the JSON leave showTips false, radioLen 0 and the strings
     * null.
     */
    public static class ClubRadioListBean {
        @SerializedName("showTips")
        public boolean showTips;
        @SerializedName("radioTitle")
        public String radioTitle;
        @SerializedName("playNum")
        public String playNum;
        /**
         * radioLen is read as a long, unlike playNum, which stays a string.
         */
        @SerializedName("radioLen")
        public long radioLen;
        @SerializedName("radioUrl")
        public String radioUrl;

        public boolean isShowTips() {
            return showTips;
        }

        public String getRadioTitle() {
            return radioTitle;
        }

        public String getPlayNum() {
            return playNum;
        }

        public long getRadioLen() {
            return radioLen;
        }

        public String getRadioUrl() {
            return radioUrl;
        }
    }
}

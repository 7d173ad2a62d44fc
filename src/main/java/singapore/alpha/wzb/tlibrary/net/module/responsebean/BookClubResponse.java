/*
 * Response listing clubs with a totalClubNum count; each ListEntity carries clubLogo, clubName,
 * clubid, memberNum, clubLevel, clubTypeName and tags, all as strings.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class BookClubResponse extends BaseResponse {
    @SerializedName("list")
    public List<ListEntity> list;
    @SerializedName("totalClubNum")
    public int totalClubNum;

    public static class ListEntity {
        @SerializedName("clubLogo")
        public String clubLogo;
        @SerializedName("clubName")
        public String clubName;
        @SerializedName("clubid")
        public String clubid;
        /**
         * memberNum is a string here, unlike the int memberNum in ClubInfoBean, so the two cannot
         * be compared without parsing.
         */
        @SerializedName("memberNum")
        public String memberNum;
        @SerializedName("clubLevel")
        public String clubLevel;
        @SerializedName("clubTypeName")
        public String clubTypeName;
        @SerializedName("tags")
        public String tags;
    }
}

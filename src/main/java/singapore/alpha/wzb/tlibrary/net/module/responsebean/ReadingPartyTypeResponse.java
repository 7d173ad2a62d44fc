/*
 * Parses a "clubTypeList" array whose entries carry a club type's name, id and icon as Strings.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class ReadingPartyTypeResponse extends BaseResponse {
    @SerializedName("clubTypeList")
    public List<ClubTypeListEntity> clubTypeList;

    public static class ClubTypeListEntity {
        @SerializedName("clubTypeName")
        public String clubTypeName;
        /**
         * This key is all lowercase, clubtypeid, while the name key is camelCase; both must match
         * the JSON exactly.
         */
        @SerializedName("clubtypeid")
        public String clubtypeid;
        @SerializedName("newTypeIcon")
        public String newTypeIcon;
    }
}

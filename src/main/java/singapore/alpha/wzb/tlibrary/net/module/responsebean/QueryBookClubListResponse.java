/*
 * Declares nested Gson entities for club types and banners inside ClubMapBean; neither the outer
 * reply nor ClubMapBean adds fields of its own, so these nested classes serve only as types.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class QueryBookClubListResponse extends BaseResponse {

    public static class ClubMapBean {

        /**
         * A club type entry: id, display name and icon string, read through getters.
         */
        public static class ClubTypeListBean {
            @SerializedName("clubtypeid")
            public String clubtypeid;
            @SerializedName("clubTypeName")
            public String clubTypeName;
            @SerializedName("clubTypeIcon")
            public String clubTypeIcon;

            public String getClubtypeid() {
                return clubtypeid;
            }

            public String getClubTypeName() {
                return clubTypeName;
            }

            public String getClubTypeIcon() {
                return clubTypeIcon;
            }
        }

        /**
         * A banner entry carrying only an appScheme string.
         */
        public static class BannerBean {
            @SerializedName("appScheme")
            public String appScheme;

            public String getAppScheme() {
                return appScheme;
            }
        }
    }
}

/*
 * Gson fills a list of club activities, each with links, counters, a recommend flag and a nested
 * list of PersonNum label and value pairs. The getters only return the public fields, so either
 * way of reading gives the same value, and a missing list comes back null.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class ClubActivitysResponse extends BaseResponse {

    @SerializedName("clubActivityList")
    public List<ClubActivity> clubActivityList;

    public List<ClubActivity> getClubActivityList() {
        return clubActivityList;
    }


    public static class ClubActivity {
        /**
         * imageUrl and imgUrl are bound from distinct JSON keys; they are separate fields, and
         * neither falls back to the other.
         */
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("url")
        public String url;
        @SerializedName("peopleNumList")
        public List<ClubActivity.PersonNum> peopleNumList;
        @SerializedName("activeid")
        public String activeid;
        @SerializedName("imgUrl")
        public String imgUrl;
        /**
         * joinNum is a long while shareNum is an int, so only joinNum tolerates counts past
         * 2147483647.
         */
        @SerializedName("joinNum")
        public long joinNum;
        @SerializedName("shareNum")
        public int shareNum;
        @SerializedName("isRecommend")
        public String isRecommend;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public List<ClubActivity.PersonNum> getPeopleNumList() {
            return peopleNumList;
        }

        public String getActiveid() {
            return activeid;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public long getJoinNum() {
            return joinNum;
        }

        public int getShareNum() {
            return shareNum;
        }

        public String getIsRecommend() {
            return isRecommend;
        }

        public static class PersonNum {
            @SerializedName("indexName")
            public String indexName;
            /**
             * The count arrives as a String, so Gson takes either a JSON string or a number, and
             * callers must parse it before any arithmetic.
             */
            @SerializedName("num")
            public String num;

            public String getIndexName() {
                return indexName;
            }

            public String getNum() {
                return num;
            }
        }
    }
}

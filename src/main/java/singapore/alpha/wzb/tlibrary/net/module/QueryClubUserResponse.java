/*
 * Response listing club users; Gson fills each ListBean with the userid, nickName, headPic and
 * headFrame strings, the identify flag and name, and a vipFlag.
 */
package singapore.alpha.wzb.tlibrary.net.module;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryClubUserResponse extends BaseResponse {
    @SerializedName("list")
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Every field has a getter and no setter, so a parsed entry changes only through direct field
     * access.
     */
    public static class ListBean {
        @SerializedName("userid")
        public String userid;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("headPic")
        public String headPic;
        @SerializedName("identifyFlag")
        public String identifyFlag;
        @SerializedName("identifyName")
        public String identifyName;
        /**
         * vipFlag is an int while identifyFlag is a string, so the two must be tested differently;
         * a missing vipFlag reads as 0.
         */
        @SerializedName("vipFlag")
        public int vipFlag;
        @SerializedName("headFrame")
        public String headFrame;

        public String getUserid() {
            return userid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getIdentifyFlag() {
            return identifyFlag;
        }

        public String getIdentifyName() {
            return identifyName;
        }

        public int getVipFlag() {
            return vipFlag;
        }

        public String getHeadFrame() {
            return headFrame;
        }
    }
}

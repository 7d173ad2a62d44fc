/*
 * Gson binds a hongbao detail reply: an ownStatus code, coins, leftNums and the lingQuList
 * entries.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class QueryHongbaoDetailResponse extends BaseResponse {
    @SerializedName("ownStatus")
    public String ownStatus;
    /**
     * coins is an int here, but each LingQuListEntity carries coins as a String, so summing
     * entries against this total needs parsing.
     */
    @SerializedName("coins")
    public int coins;
    /**
     * leftNums is stored as received; nothing here derives it from the list size.
     */
    @SerializedName("leftNums")
    public int leftNums;
    @SerializedName("lingQuList")
    public List<LingQuListEntity> lingQuList;

    public String getOwnStatus() {
        return ownStatus;
    }

    public int getCoins() {
        return coins;
    }

    public int getLeftNums() {
        return leftNums;
    }

    public List<LingQuListEntity> getLingQuList() {
        return lingQuList;
    }

    public static class LingQuListEntity {
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("coins")
        public String coins;
        @SerializedName("headPic")
        public String headPic;

        public String getNickName() {
            return nickName;
        }

        public String getCoins() {
            return coins;
        }

        public String getHeadPic() {
            return headPic;
        }
    }
}

/*
 * Gson maps the rewardItems array onto RewardItemsEntity entries, each holding a coin amount, a
 * name, an image string and an id. The getters only return the parsed public fields.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.mine;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class QueryRewardItemsResponse extends BaseResponse {
    @SerializedName("rewardItems")
    public List<RewardItemsEntity> rewardItems;

    public List<RewardItemsEntity> getRewardItems() {
        return rewardItems;
    }

    public static class RewardItemsEntity {
        @SerializedName("coins")
        public int coins;
        @SerializedName("itemName")
        public String itemName;
        @SerializedName("itemImg")
        public String itemImg;
        /**
         * The JSON key is all lower case, itemid, so a rename of the field must keep this
         * annotation value unchanged.
         */
        @SerializedName("itemid")
        public String itemid;

        public int getCoins() {
            return coins;
        }

        public String getItemName() {
            return itemName;
        }

        public String getItemImg() {
            return itemImg;
        }

        public String getItemid() {
            return itemid;
        }
    }
}

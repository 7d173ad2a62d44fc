/*
 * Response with a coin balance, goods arranged in named groups, and an optional third-party entry
 * made of a cover image and a URL. Gson builds the tree from the JSON keys: the outer list holds
 * GroupBean items, and each GroupBean's own list holds ChildBean goods. Only ChildBean is
 * Serializable, so one item can be written out on its own, but a group or the whole response
 * cannot.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class BeansShopResponse extends BaseResponse {
    @SerializedName("list")
    public List<GroupBean> list;
    /**
     * The balance is a long while ChildBean.coin is an int, so a comparison between them widens
     * the int first.
     */
    @SerializedName("coin")
    public long coin;
    /**
     * Null when the JSON has no thirdPart object.
     */
    @SerializedName("thirdPart")
    public ThirdPartEntity thirdPart;

    public List<GroupBean> getList() {
        return list;
    }

    public long getCoin() {
        return coin;
    }

    public ThirdPartEntity getThirdPart() {
        return thirdPart;
    }

    public static class GroupBean {
        /**
         * Uses the same "list" key as the outer response, but here it holds the goods of one
         * group.
         */
        @SerializedName("list")
        public List<GroupBean.ChildBean> list;
        @SerializedName("groupName")
        public String groupName;

        public List<GroupBean.ChildBean> getList() {
            return list;
        }

        public String getGroupName() {
            return groupName;
        }

        /**
         * One item of a group; coin, type and exchangeCount are ints, while originalPrice,
         * beginTime and endTime stay the strings that were sent.
         */
        public static class ChildBean implements Serializable {
            @SerializedName("type")
            public int type;
            @SerializedName("coverImg")
            public String coverImg;
            @SerializedName("coin")
            public int coin;
            @SerializedName("goodsLabel")
            public String goodsLabel;
            @SerializedName("originalPrice")
            public String originalPrice;
            @SerializedName("goodsName")
            public String goodsName;
            @SerializedName("brief")
            public String brief;
            @SerializedName("beginTime")
            public String beginTime;
            @SerializedName("endTime")
            public String endTime;
            @SerializedName("buttonName")
            public String buttonName;
            /**
             * exchangeFlag is a JSON boolean, and a missing key leaves it false.
             */
            @SerializedName("exchangeFlag")
            public boolean exchangeFlag;
            @SerializedName("exchangeCount")
            public int exchangeCount;
            @SerializedName("appScheme")
            public String appScheme;
            @SerializedName("goodsId")
            public String goodsId;
            /**
             * labelColor is a string, so it needs parsing before it can be used as an Android
             * colour int.
             */
            @SerializedName("labelColor")
            public String labelColor;

            public int getType() {
                return type;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public int getCoin() {
                return coin;
            }

            public String getGoodsLabel() {
                return goodsLabel;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getBrief() {
                return brief;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getButtonName() {
                return buttonName;
            }

            public boolean isExchangeFlag() {
                return exchangeFlag;
            }

            public int getExchangeCount() {
                return exchangeCount;
            }

            public String getAppScheme() {
                return appScheme;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getLabelColor() {
                return labelColor;
            }
        }
    }

    public static class ThirdPartEntity {
        @SerializedName("coverImg")
        public String coverImg;
        @SerializedName("url")
        public String url;

        public String getCoverImg() {
            return coverImg;
        }

        public String getUrl() {
            return url;
        }
    }
}

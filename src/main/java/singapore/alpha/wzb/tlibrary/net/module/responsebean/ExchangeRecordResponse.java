/*
 * Bean for exchange-record replies, where Gson writes the private fields directly by reflection
 * and the getters and setters only read and assign them. No field carries @SerializedName, so each
 * JSON key must equal the Java field name exactly. The records may arrive under "list" or
 * "exchangeRecordsList", both of the same element type, and each stays null when its key is
 * absent.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ExchangeRecordResponse extends BaseResponse {


    /**
     * Filled from the JSON key "list"; renaming this field changes the key Gson looks for, because
     * no annotation pins it.
     */
    private List<ExchangeRecordsListBean> list;
    /**
     * Same element type as list but filled from "exchangeRecordsList"; nothing here copies one
     * into the other.
     */
    private List<ExchangeRecordsListBean> exchangeRecordsList;

    public List<ExchangeRecordsListBean> getList() {
        return list;
    }

    public void setList(List<ExchangeRecordsListBean> list) {
        this.list = list;
    }

    public List<ExchangeRecordsListBean> getExchangeRecordsList() {
        return exchangeRecordsList;
    }

    public void setExchangeRecordsList(List<ExchangeRecordsListBean> exchangeRecordsList) {
        this.exchangeRecordsList = exchangeRecordsList;
    }

    /**
     * One record. Every field has a plain getter and setter with no checks, and Gson bypasses them
     * when decoding; numeric fields stay 0 and strings null when a key is missing.
     */
    public static class ExchangeRecordsListBean {
        private String editTime;
        private String orderid;
        private String rewardTime;
        private int type;
        private int storeType;
        /**
         * coin and coins are separate long fields mapped from the keys "coin" and "coins"; setting
         * one leaves the other unchanged.
         */
        private long coin;
        private String appScheme;
        private String goodsName;
        private String redeemCode;
        private String goodsId;
        private long coins;
        private String moneyType;
        /**
         * integral is a String, unlike the numeric coin fields, so it keeps the value as text and
         * does no arithmetic.
         */
        private String integral;
        private String name;
        private String status;
        private String recordId;
        /**
         * kafeidouNum is a long taken from the key "kafeidouNum".
         */
        private long kafeidouNum;
        private String userid;
        /**
         * addTime, editTime and rewardTime are kept as raw strings; no date parsing happens in
         * this class.
         */
        private String addTime;

        public String getRewardTime() {
            return rewardTime;
        }

        public void setRewardTime(String rewardTime) {
            this.rewardTime = rewardTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }


        /**
         * Returns coin, not coins.
         */
        public long getCoin() {
            return coin;
        }

        public void setCoin(long coin) {
            this.coin = coin;
        }

        public int getStoreType() {
            return storeType;
        }

        public void setStoreType(int storeType) {
            this.storeType = storeType;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getRedeemCode() {
            return redeemCode;
        }

        public void setRedeemCode(String redeemCode) {
            this.redeemCode = redeemCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAppScheme() {
            return appScheme;
        }

        public void setAppScheme(String appScheme) {
            this.appScheme = appScheme;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public long getKafeidouNum() {
            return kafeidouNum;
        }

        public void setKafeidouNum(long kafeidouNum) {
            this.kafeidouNum = kafeidouNum;
        }

        /**
         * Returns coins, which is set independently of coin.
         */
        public long getCoins() {
            return coins;
        }

        public void setCoins(long coins) {
            this.coins = coins;
        }

        public String getEditTime() {
            return editTime;
        }

        public void setEditTime(String editTime) {
            this.editTime = editTime;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getMoneyType() {
            return moneyType;
        }

        public void setMoneyType(String moneyType) {
            this.moneyType = moneyType;
        }
    }
}

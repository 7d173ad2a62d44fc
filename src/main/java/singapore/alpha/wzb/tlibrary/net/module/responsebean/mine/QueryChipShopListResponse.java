/*
 * Holds two lists: list, whose ListEntity entries describe a reward with chip, exchange, cover and
 * time fields, and ownList, whose OwnListEntity entries give a chip id, name and count. Both entry
 * types carry chipId, chipName and chipNum, so an owned entry can be looked up against a shop
 * entry by chipId. Every member is a plain get/set property with no validation.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.mine;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class QueryChipShopListResponse extends BaseResponse {
    /**
     * Both lists stay null until set, and the getters return the stored references without
     * copying.
     */
    private List<ListEntity> list;
    private List<OwnListEntity> ownList;

    public void setOwnList(List<OwnListEntity> ownList) {
        this.ownList = ownList;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public List<OwnListEntity> getOwnList() {
        return ownList;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        private String rewardDesc;
        /**
         * allCount and chipNum are ints and chipPer is a double; nothing here derives any one of
         * them from the others, so each keeps exactly the value it was given.
         */
        private int allCount;
        private String objectId;
        private String type;
        /**
         * exchangeStatus is a String while exchangeFlag is a boolean that defaults to false; they
         * are stored independently, and nothing keeps them in agreement.
         */
        private String exchangeStatus;
        private double chipPer;
        private String chipName;
        private boolean exchangeFlag;


        private String rewardName;
        private String rewardId;
        private String coverImg;
        private int chipNum;
        /**
         * startTime and endTime are raw strings with no parsing or ordering check, so comparing
         * them as times is up to the caller.
         */
        private String startTime;
        private String endTime;
        private String chipId;
        /**
         * Each entry carries its own appScheme string, which is null when not set.
         */
        private String appScheme;

        public String getAppScheme() {
            return appScheme;
        }

        public void setAppScheme(String appScheme) {
            this.appScheme = appScheme;
        }

        public String getRewardDesc() {
            return rewardDesc;
        }

        public void setRewardDesc(String rewardDesc) {
            this.rewardDesc = rewardDesc;
        }

        public int getAllCount() {
            return allCount;
        }

        public void setAllCount(int allCount) {
            this.allCount = allCount;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getExchangeStatus() {
            return exchangeStatus;
        }

        public void setExchangeStatus(String exchangeStatus) {
            this.exchangeStatus = exchangeStatus;
        }

        public double getChipPer() {
            return chipPer;
        }

        public void setChipPer(double chipPer) {
            this.chipPer = chipPer;
        }

        public String getChipName() {
            return chipName;
        }

        public void setChipName(String chipName) {
            this.chipName = chipName;
        }

        public boolean isExchangeFlag() {
            return exchangeFlag;
        }

        public void setExchangeFlag(boolean exchangeFlag) {
            this.exchangeFlag = exchangeFlag;
        }

        /**
         * The setters and getters for the remaining fields are grouped apart from the first block
         * but work the same way: each one writes or returns its field directly.
         */
        public void setRewardName(String rewardName) {
            this.rewardName = rewardName;
        }

        public void setRewardId(String rewardId) {
            this.rewardId = rewardId;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public void setChipNum(int chipNum) {
            this.chipNum = chipNum;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setChipId(String chipId) {
            this.chipId = chipId;
        }

        public String getRewardName() {
            return rewardName;
        }

        public String getRewardId() {
            return rewardId;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public int getChipNum() {
            return chipNum;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getChipId() {
            return chipId;
        }
    }

    public static class OwnListEntity {
        /**
         * Uses the same names as ListEntity for chipNum, chipId and chipName but is a separate
         * class, so a change to one type's fields does not carry over to the other.
         */
        private int chipNum;
        private String chipId;
        private String chipName;

        public String getChipName() {
            return chipName;
        }

        public void setChipName(String chipName) {
            this.chipName = chipName;
        }

        public void setChipNum(int chipNum) {
            this.chipNum = chipNum;
        }

        public void setChipId(String chipId) {
            this.chipId = chipId;
        }

        public int getChipNum() {
            return chipNum;
        }

        public String getChipId() {
            return chipId;
        }
    }
}

/*
 * Carries a set of VIP-named values on top of what BaseResponse holds: a discount, an expiry
 * string, an activity image link and scheme, plus two lists of nested beans. Every member is a
 * private field behind a plain getter and setter with no checks. Unset ints therefore read 0, and
 * unset strings and lists read null. Both list getters hand back the stored list itself, so a
 * caller that edits it changes this response.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.vip;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class QueryVipListResponse extends BaseResponse {

    /**
     * Stored as a whole int and nothing here defines its scale, so 0 can mean either never set or
     * a real zero.
     */
    private int vipDiscount;
    /**
     * Kept as raw text; this class does no parsing or format check on it.
     */
    private String vipExpireTime;
    private String vipActImgUrl;
    private String vipActAppScheme;
    /**
     * Null until setVipPrivilege runs, so check for null before iterating it.
     */
    private List<VipPrivilegeBean> vipPrivilege;
    /**
     * Elements are ListBean entries, and the field stays null until setList is called.
     */
    private List<ListBean> list;

    public int getVipDiscount() {
        return vipDiscount;
    }

    public void setVipDiscount(int vipDiscount) {
        this.vipDiscount = vipDiscount;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }

    public void setVipExpireTime(String vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    public String getVipActImgUrl() {
        return vipActImgUrl;
    }

    public void setVipActImgUrl(String vipActImgUrl) {
        this.vipActImgUrl = vipActImgUrl;
    }

    public String getVipActAppScheme() {
        return vipActAppScheme;
    }

    public void setVipActAppScheme(String vipActAppScheme) {
        this.vipActAppScheme = vipActAppScheme;
    }

    public List<VipPrivilegeBean> getVipPrivilege() {
        return vipPrivilege;
    }

    public void setVipPrivilege(List<VipPrivilegeBean> vipPrivilege) {
        this.vipPrivilege = vipPrivilege;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Privilege entry in which id is numeric while coin is kept as text, so any arithmetic on coin
     * needs a parse by the caller.
     */
    public static class VipPrivilegeBean {

        private int id;
        private String coin;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class ListBean {

        /**
         * The only long field in this bean; every other numeric field is an int.
         */
        private long buyVip;
        /**
         * Plain int with no range check, and nothing in this class gives its values a meaning.
         */
        private int defaultChoose;
        /**
         * originalPrice and discountPrice are independent ints, and nothing enforces that one is
         * lower than the other.
         */
        private int originalPrice;
        private String vipDesc;
        private int discountPrice;
        private String sendDesc;
        private String discountDesc;
        private String vipId;
        private String sendInfo;
        private String vipUnit;
        private int vipCount;

        public String getSendInfo() {
            return sendInfo;
        }

        public void setSendInfo(String sendInfo) {
            this.sendInfo = sendInfo;
        }

        public String getVipUnit() {
            return vipUnit;
        }

        public void setVipUnit(String vipUnit) {
            this.vipUnit = vipUnit;
        }

        public long getBuyVip() {
            return buyVip;
        }

        public void setBuyVip(long buyVip) {
            this.buyVip = buyVip;
        }

        public int getDefaultChoose() {
            return defaultChoose;
        }

        public void setDefaultChoose(int defaultChoose) {
            this.defaultChoose = defaultChoose;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getVipDesc() {
            return vipDesc;
        }

        public void setVipDesc(String vipDesc) {
            this.vipDesc = vipDesc;
        }

        public int getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(int discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getSendDesc() {
            return sendDesc;
        }

        public void setSendDesc(String sendDesc) {
            this.sendDesc = sendDesc;
        }

        public String getDiscountDesc() {
            return discountDesc;
        }

        public void setDiscountDesc(String discountDesc) {
            this.discountDesc = discountDesc;
        }

        public String getVipId() {
            return vipId;
        }

        public void setVipId(String vipId) {
            this.vipId = vipId;
        }

        public int getVipCount() {
            return vipCount;
        }

        public void setVipCount(int vipCount) {
            this.vipCount = vipCount;
        }
    }
}

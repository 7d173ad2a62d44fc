/*
 * Holds two lists of the same ShuDou record type, one under dayShuDouList and one under
 * myShuDouList. Each record carries long coin, balance and total amounts, plus message, edit time,
 * overdue flag and expiry strings.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.mine;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ShuDouListResponse extends BaseResponse {


    /**
     * The two lists share an element type but are independent fields; both are null until set, and
     * the getters hand back the stored references.
     */
    private List<ShuDou> dayShuDouList;
    private List<ShuDou> myShuDouList;


    public List<ShuDou> getDayShuDouList() {
        return dayShuDouList;
    }

    public void setDayShuDouList(List<ShuDou> dayShuDouList) {
        this.dayShuDouList = dayShuDouList;
    }

    public List<ShuDou> getMyShuDouList() {
        return myShuDouList;
    }

    public void setMyShuDouList(List<ShuDou> myShuDouList) {
        this.myShuDouList = myShuDouList;
    }

    public static class ShuDou {
        /**
         * Amounts are longs, so values beyond the int range are kept; nothing here relates coins,
         * balance and totalCoins to one another.
         */
        private long coins;
        private String cashMsg;
        private String editTime;
        private long balance;
        /**
         * overdueFlag is a String rather than a boolean, and expireDate is kept as raw text
         * without parsing, so interpreting either is up to the caller.
         */
        private String overdueFlag;
        private long totalCoins;
        private String expireDate;

        public long getCoins() {
            return coins;
        }

        public void setCoins(long coins) {
            this.coins = coins;
        }

        public String getCashMsg() {
            return cashMsg;
        }

        public void setCashMsg(String cashMsg) {
            this.cashMsg = cashMsg;
        }

        public String getEditTime() {
            return editTime;
        }

        public void setEditTime(String editTime) {
            this.editTime = editTime;
        }

        public long getBalance() {
            return balance;
        }

        public void setBalance(long balance) {
            this.balance = balance;
        }

        public String getOverdueFlag() {
            return overdueFlag;
        }

        public void setOverdueFlag(String overdueFlag) {
            this.overdueFlag = overdueFlag;
        }

        public long getTotalCoins() {
            return totalCoins;
        }

        public void setTotalCoins(long totalCoins) {
            this.totalCoins = totalCoins;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }
    }
}

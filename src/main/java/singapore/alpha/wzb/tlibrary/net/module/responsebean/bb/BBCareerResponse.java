/*
 * Holds a set of per-user reading and social statistics under a single careersMap object, exposed
 * through plain getters and setters. Both the outer response and the nested CareerMap implement
 * Serializable, so the response can be written with Java serialization. The nested type needs it
 * too, because a non-serializable field would make writing the outer object fail. No value is
 * computed or checked here: each is stored and returned as given, and a careersMap that was never
 * set stays null.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.bb;

import java.io.Serializable;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class BBCareerResponse extends BaseResponse implements Serializable {

    /**
     * Null until set or filled from the reply, so callers must check it before reading any
     * statistic.
     */
    private CareerMap careersMap;

    public CareerMap getCareersMap() {
        return careersMap;
    }

    public void setCareersMap(CareerMap careersMap) {
        this.careersMap = careersMap;
    }

    /**
     * Counts use mixed widths: boyPraiseNum is an int while girlPraiseNum is a long, and all three
     * read-time fields are longs, so a value above 2,147,483,647 fits only in the long ones.
     */
    public static class CareerMap implements Serializable {

        private String author;
        private int bibiUserNum;
        private int boyPraiseNum;
        private long girlPraiseNum;
        private long totalReadTime;
        private long weekReadTime;
        private long dayReadTime;
        private int costCoins;
        private int thisWeekReadBookNum;
        private String bookName;
        private long serialComplet;
        private int loginDayNum;
        private int friendNum;
        /**
         * The registration time is kept as the raw string received; nothing here parses or
         * validates it.
         */
        private String regTime;

        public int getFriendNum() {
            return friendNum;
        }

        public void setFriendNum(int friendNum) {
            this.friendNum = friendNum;
        }

        public int getCostCoins() {
            return costCoins;
        }

        public void setCostCoins(int costCoins) {
            this.costCoins = costCoins;
        }

        public String getRegTime() {
            return regTime;
        }

        public void setRegTime(String regTime) {
            this.regTime = regTime;
        }

        public long getTotalReadTime() {
            return totalReadTime;
        }

        public void setTotalReadTime(long totalReadTime) {
            this.totalReadTime = totalReadTime;
        }

        public int getThisWeekReadBookNum() {
            return thisWeekReadBookNum;
        }

        public void setThisWeekReadBookNum(int thisWeekReadBookNum) {
            this.thisWeekReadBookNum = thisWeekReadBookNum;
        }

        public long getSerialComplet() {
            return serialComplet;
        }

        public void setSerialComplet(long serialComplet) {
            this.serialComplet = serialComplet;
        }

        public long getDayReadTime() {
            return dayReadTime;
        }

        public void setDayReadTime(long dayReadTime) {
            this.dayReadTime = dayReadTime;
        }

        public long getGirlPraiseNum() {
            return girlPraiseNum;
        }

        public void setGirlPraiseNum(long girlPraiseNum) {
            this.girlPraiseNum = girlPraiseNum;
        }

        public long getWeekReadTime() {
            return weekReadTime;
        }

        public void setWeekReadTime(long weekReadTime) {
            this.weekReadTime = weekReadTime;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public int getBibiUserNum() {
            return bibiUserNum;
        }

        public void setBibiUserNum(int bibiUserNum) {
            this.bibiUserNum = bibiUserNum;
        }

        public int getBoyPraiseNum() {
            return boyPraiseNum;
        }

        public void setBoyPraiseNum(int boyPraiseNum) {
            this.boyPraiseNum = boyPraiseNum;
        }

        public int getLoginDayNum() {
            return loginDayNum;
        }

        public void setLoginDayNum(int loginDayNum) {
            this.loginDayNum = loginDayNum;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }
    }
}

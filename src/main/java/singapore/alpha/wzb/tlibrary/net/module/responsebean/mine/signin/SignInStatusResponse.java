/*
 * Carries a sign-in status reply as a plain bean built on BaseResponse: each field has one getter
 * and one setter that read or write it directly, with no checks, conversions or links between
 * fields. Fields never set keep Java defaults, so booleans read false, ints read 0, and the
 * strings and the list read null. Callers must tell an absent value from a real zero or false on
 * their own. No call order is needed, and no state is shared beyond the instance.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class SignInStatusResponse extends BaseResponse {
    /**
     * Defaults to false and changes only through setSigned, so a reply that never sets it reads as
     * not signed in.
     */
    private boolean signed;
    /**
     * Kept as text, unlike the int retroactive field below; no parsing happens here, so any format
     * comes through unchanged.
     */
    private String nextRetroactive;
    private String currentRetroactive;
    private boolean doubleFlag;

    /**
     * An int value kept apart from the two String retroactive fields above; the class keeps no
     * relation between them.
     */
    private int retroactive;
    private int totalSerial;
    private int serialCycle;
    /**
     * This field and the next three form two parallel sets, suffix 1 and suffix 2, each with coins
     * and draw times; each field is set on its own and nothing checks that the two sets agree.
     */
    private int serialCoins1;
    private int serialDrawTimes1;
    private int serialCoins2;
    private int serialDrawTimes2;
    private int reSignCoins;
    private int reSignDraw;
    private int serialDays;
    private boolean canReSignFlag;
    private int coins;
    /**
     * The plain flag and its 1 and 2 variants are three independent booleans; setting one leaves
     * the others untouched, and all default to false.
     */
    private boolean hasNotRecPrize;
    private boolean hasNotRecPrize1;
    private boolean hasNotRecPrize2;
    private String showMsg;

    private int vipCoin; //vip签到增加的金币数
    /**
     * An int rather than a boolean, so callers compare its number themselves; it reads 0 when
     * unset.
     */
    private int vipFlag; //vip标志
    private int luckDraw;//幸运抽签次数
    private String reSignDate; //补签日期
    /**
     * Holds a string separate from reSignDate even though both carry the same existing label; each
     * has its own getter and setter, and neither is copied into the other.
     */
    private String retroactiveDate; //补签日期
    private int serialVip1; //vip额外金币
    private int serialVip2; //vip额外金币
    /**
     * Null until setSigninStatusList is called; the class never creates an empty list.
     */
    private List<SignInDateStatusBean> signinStatusList;

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public String getNextRetroactive() {
        return nextRetroactive;
    }

    public void setNextRetroactive(String nextRetroactive) {
        this.nextRetroactive = nextRetroactive;
    }

    public String getCurrentRetroactive() {
        return currentRetroactive;
    }

    public void setCurrentRetroactive(String currentRetroactive) {
        this.currentRetroactive = currentRetroactive;
    }

    public boolean isDoubleFlag() {
        return doubleFlag;
    }

    public void setDoubleFlag(boolean doubleFlag) {
        this.doubleFlag = doubleFlag;
    }

    public String  getRetroactiveDate() {
        return retroactiveDate;
    }

    public void setRetroactiveDate(String  retroactiveDate) {
        this.retroactiveDate = retroactiveDate;
    }



    public int getTotalSerial() {
        return totalSerial;
    }

    public void setTotalSerial(int totalSerial) {
        this.totalSerial = totalSerial;
    }

    public int  getRetroactive() {
        return retroactive;
    }

    public void setRetroactive(int  retroactive) {
        this.retroactive = retroactive;
    }

    public int  getSerialCycle() {
        return serialCycle;
    }

    public void setSerialCycle(int  serialCycle) {
        this.serialCycle = serialCycle;
    }

    public int getSerialVip1() {
        return serialVip1;
    }

    public void setSerialVip1(int  serialVip1) {
        this.serialVip1 = serialVip1;
    }

    public int getSerialVip2() {
        return serialVip2;
    }

    public void setSerialVip2(int  serialVip2) {
        this.serialVip2 = serialVip2;
    }

    public int getReSignDraw() {
        return reSignDraw;
    }

    public void setReSignDraw(int  reSignDraw) {
        this.reSignDraw = reSignDraw;
    }

    public int getVipCoin() {
        return vipCoin;
    }

    public void setVipCoin(int vipCoin) {
        this.vipCoin = vipCoin;
    }

    public int getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(int vipFlag) {
        this.vipFlag = vipFlag;
    }

    public int getLuckDraw() {
        return luckDraw;
    }

    public void setLuckDraw(int luckDraw) {
        this.luckDraw = luckDraw;
    }

    public String  getReSignDate() {
        return reSignDate;
    }

    public void setReSignDate(String  reSignDate) {
        this.reSignDate = reSignDate;
    }

    public int getReSignCoins() {
        return reSignCoins;
    }

    public void setReSignCoins(int reSignCoins) {
        this.reSignCoins = reSignCoins;
    }

    public boolean isHasNotRecPrize() {
        return hasNotRecPrize;
    }

    public void setHasNotRecPrize(boolean hasNotRecPrize) {
        this.hasNotRecPrize = hasNotRecPrize;
    }

    public int getSerialDays() {
        return serialDays;
    }

    public void setSerialDays(int serialDays) {
        this.serialDays = serialDays;
    }

    /**
     * Hands back the same list object that was stored, so changes made through it show up in later
     * calls.
     */
    public List<SignInDateStatusBean> getSigninStatusList() {
        return signinStatusList;
    }

    /**
     * Stores the caller's reference as given, without copying, so later edits the caller makes to
     * that list are seen here too.
     */
    public void setSigninStatusList(List<SignInDateStatusBean> signinStatusList) {
        this.signinStatusList = signinStatusList;
    }

    public boolean isCanReSignFlag() {
        return canReSignFlag;
    }

    public void setCanReSignFlag(boolean canReSignFlag) {
        this.canReSignFlag = canReSignFlag;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int  getSerialDrawTimes1() {
        return serialDrawTimes1;
    }

    public void setSerialDrawTimes1(int  serialDrawTimes1) {
        this.serialDrawTimes1 = serialDrawTimes1;
    }

    public int  getSerialCoins2() {
        return serialCoins2;
    }

    public void setSerialCoins2(int  serialCoins2) {
        this.serialCoins2 = serialCoins2;
    }

    public int  getSerialCoins1() {
        return serialCoins1;
    }

    public void setSerialCoins1(int  serialCoins1) {
        this.serialCoins1 = serialCoins1;
    }

    public int  getSerialDrawTimes2() {
        return serialDrawTimes2;
    }

    public void setSerialDrawTimes2(int  serialDrawTimes2) {
        this.serialDrawTimes2 = serialDrawTimes2;
    }

    public boolean isHasNotRecPrize1() {
        return hasNotRecPrize1;
    }

    public void setHasNotRecPrize1(boolean hasNotRecPrize1) {
        this.hasNotRecPrize1 = hasNotRecPrize1;
    }

    public boolean isHasNotRecPrize2() {
        return hasNotRecPrize2;
    }

    public void setHasNotRecPrize2(boolean hasNotRecPrize2) {
        this.hasNotRecPrize2 = hasNotRecPrize2;
    }

    public String getShowMsg() {
        return showMsg;
    }

    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
    }
}

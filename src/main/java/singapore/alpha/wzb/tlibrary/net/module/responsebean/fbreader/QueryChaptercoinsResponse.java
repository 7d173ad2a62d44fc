/*
 * Holds a flat set of coin amounts, flags, scene and reminder strings, share fields and a
 * system-buy amount, all as independent get/set properties. Nothing here checks or links the
 * values, so keeping them consistent with each other is left to whoever fills the object and
 * whoever reads it.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class QueryChaptercoinsResponse extends BaseResponse {
    /**
     * Boolean fields default to false and numeric ones to zero until set, so a reader cannot tell
     * an explicit false or 0 from a value that was never assigned.
     */
    private boolean vipSend;
    private boolean showUnlockAll;
    private boolean verifyFlag;
    /**
     * Reference fields such as sceneNo and remindMsg default to null, so check them before use.
     */
    private String sceneNo;
    private String sceneInfo;
    private String remindMsg;
    private boolean sysBuyFlag;
    /**
     * shareid is a long, so ids beyond the int range are kept intact; getShareid returns 0 when it
     * was never set.
     */
    private long shareid;
    private String ext1;
    /**
     * oriCoins and coins are separate ints with no relation enforced; for example, oriCoins 100
     * and coins 80 are stored exactly as given, and any difference has to be computed by the
     * caller.
     */
    private int oriCoins;
    private int coins;
    private boolean showShareButton;
    private boolean shareFee;
    /**
     * unlockChapters is a single String rather than a list, so splitting or parsing it is up to
     * the caller.
     */
    private String unlockChapters;
    private boolean shareFlag;
    private int recFeeChapterNums;
    private int sysBuyCoin;

    public boolean isVipSend() {
        return vipSend;
    }

    public void setVipSend(boolean vipSend) {
        this.vipSend = vipSend;
    }

    public boolean isShowUnlockAll() {
        return showUnlockAll;
    }

    public void setShowUnlockAll(boolean showUnlockAll) {
        this.showUnlockAll = showUnlockAll;
    }

    public boolean isVerifyFlag() {
        return verifyFlag;
    }

    public void setVerifyFlag(boolean verifyFlag) {
        this.verifyFlag = verifyFlag;
    }

    public String getSceneNo() {
        return sceneNo;
    }

    public void setSceneNo(String sceneNo) {
        this.sceneNo = sceneNo;
    }

    public String getSceneInfo() {
        return sceneInfo;
    }

    public void setSceneInfo(String sceneInfo) {
        this.sceneInfo = sceneInfo;
    }

    public String getRemindMsg() {
        return remindMsg;
    }

    public void setRemindMsg(String remindMsg) {
        this.remindMsg = remindMsg;
    }

    public boolean isSysBuyFlag() {
        return sysBuyFlag;
    }

    public void setSysBuyFlag(boolean sysBuyFlag) {
        this.sysBuyFlag = sysBuyFlag;
    }

    public long getShareid() {
        return shareid;
    }

    public void setShareid(long shareid) {
        this.shareid = shareid;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public int getOriCoins() {
        return oriCoins;
    }

    public void setOriCoins(int oriCoins) {
        this.oriCoins = oriCoins;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public boolean isShowShareButton() {
        return showShareButton;
    }

    public void setShowShareButton(boolean showShareButton) {
        this.showShareButton = showShareButton;
    }

    public boolean isShareFee() {
        return shareFee;
    }

    public void setShareFee(boolean shareFee) {
        this.shareFee = shareFee;
    }

    public String getUnlockChapters() {
        return unlockChapters;
    }

    public void setUnlockChapters(String unlockChapters) {
        this.unlockChapters = unlockChapters;
    }

    public boolean isShareFlag() {
        return shareFlag;
    }

    public void setShareFlag(boolean shareFlag) {
        this.shareFlag = shareFlag;
    }

    public int getSysBuyCoin() {
        return sysBuyCoin;
    }

    public void setSysBuyCoin(int sysBuyCoin) {
        this.sysBuyCoin = sysBuyCoin;
    }

    public int getRecFeeChapterNums() {
        return recFeeChapterNums;
    }

    public void setRecFeeChapterNums(int recFeeChapterNums) {
        this.recFeeChapterNums = recFeeChapterNums;
    }
}

/*
 * Holds the pricing and unlock state for one paid book or chapter. It is filled by chaining
 * setters off build(), since each setter returns the same instance. The scene helpers read sceneNo
 * to decide how content can be unlocked, and isWhole reads chargeType to detect whole-book
 * pricing. sceneInfo carries JSON that analysExtra parses into extraBean. getExtra then returns
 * that object, or a new empty ExtraBean when none is set, so reading extras through getExtra never
 * yields null.
 */
package com.dravitro.baselibrary.payment;

import com.dravitro.baselibrary.util.TextUtil;
import com.google.gson.Gson;

public class Payment {
    /**
     * Each constant equals the sceneNo value tested by the matching only* method: "1" onlyChapter,
     * "2" onlyShare, "3" onlyBean, "4" onlyJump. The methods compare against literals, so changing
     * a constant here does not change what they test.
     */
    public final static String ONLY_CHAPTER = "1";
    public final static String ONLY_SHARE = "2";
    public final static String ONLY_BEAN = "3";
    public final static String ONLY_JUMP = "4";
    /**
     * Parsed form of sceneInfo. It stays null until extraBean or analysExtra sets it, and getExtra
     * is the accessor that never returns null.
     */
    public ExtraBean extraBean;

    //完整的书籍Id
    public String bookId;
    //章节Id
    public String chapterId;
    //自动购买数量
    public int chapterCount;
    //这个章节价格
    public long chapterPrice;
    //原始价格（打折前）
    public int oriPrice;
    public long balance;
    //墨卡的数量
    public long moka;
    public long rmb;
    /**
     * Defaults to true, so only an explicit isReport(false) turns it off.
     */
    public boolean isReport = true;
    //试读文本（整本返回，按章节取就可以）
    public String previewText;
    public boolean showShareButton;
    public boolean sysBuyFlag;
    public boolean shareFlag;
    //按章节解锁
    public String unlockChapters;
    //是否免费
    public String feeStatus;
    //收费方式。1：按章节收费，2：按整本收费，3：按阅币收费，4：完全免费
    public String chargeType;
    //整本价格
    public long price;
    public String shareid;
    public int recFeeChapterNums;
    public String ext1;
    public boolean shareFee;
    public boolean showUnlockAll;
    //场景编号，0参数错误,1能按章节解锁,2能按分享解锁,3只能点券解锁
    public String sceneNo;
    //场景编号所需的参数
    public String sceneInfo;
    //提示文案
    public String remindMsg;

    public Payment() {

    }

    /**
     * Entry point for the fluent chain, e.g. Payment.build().bookId(id).chapterId(cid).price(100);
     * it is equivalent to new Payment().
     */
    public static Payment build() {
        return new Payment();
    }

    public Payment showUnlockAll(boolean showUnlockAll) {
        this.showUnlockAll = showUnlockAll;
        return this;
    }


    public Payment bookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    public Payment chapterId(String chapterId) {
        this.chapterId = chapterId;
        return this;
    }

    public Payment chapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
        return this;
    }

    public Payment chapterPrice(long chapterPrice) {
        this.chapterPrice = chapterPrice;
        return this;
    }

    public Payment oriPrice(int oriPrice) {
        this.oriPrice = oriPrice;
        return this;
    }

    public Payment balance(long balance) {
        this.balance = balance;
        return this;
    }

    public Payment moka(long moka) {
        this.moka = moka;
        return this;
    }

    public Payment rmb(long rmb) {
        this.rmb = rmb;
        return this;
    }

    public Payment isReport(boolean isReport) {
        this.isReport = isReport;
        return this;
    }

    public Payment previewText(String previewText) {
        this.previewText = previewText;
        return this;
    }

    public Payment shareFee(boolean shareFee) {
        this.shareFee = shareFee;
        return this;
    }

    public Payment showShareButton(boolean showShareButton) {
        this.showShareButton = showShareButton;
        return this;
    }

    public Payment unlockChapters(String unlockChapters) {
        this.unlockChapters = unlockChapters;
        return this;
    }

    public Payment feeStatus(String feeStatus) {
        this.feeStatus = feeStatus;
        return this;
    }

    public Payment chargeType(String chargeType) {
        this.chargeType = chargeType;
        return this;
    }

    public Payment price(long price) {
        this.price = price;
        return this;
    }

    /**
     * The setter name differs from the field it writes, which is shareid.
     */
    public Payment shareId(String shareid) {
        this.shareid = shareid;
        return this;
    }

    public Payment recFeeChapterNums(int recFeeChapterNums) {
        this.recFeeChapterNums = recFeeChapterNums;
        return this;
    }

    public Payment ext1(String ext1) {
        this.ext1 = ext1;
        return this;
    }

    public boolean isWhole() {
        // Whole-book pricing is chargeType "2". A null chargeType yields false rather than
        // throwing, and "1" also gives false.
        return chargeType != null && chargeType.equals("2");
    }

    public Payment sceneNo(String sceneNo) {
        this.sceneNo = sceneNo;
        return this;
    }

    public Payment sceneInfo(String sceneInfo) {
        this.sceneInfo = sceneInfo;
        return this;
    }

    public Payment remindMsg(String remindMsg) {
        this.remindMsg = remindMsg;
        return this;
    }

    public Payment sysBuyFlag(boolean sysBuyFlag) {
        this.sysBuyFlag = sysBuyFlag;
        return this;
    }

    public Payment shareFlag(boolean shareFlag) {
        this.shareFlag = shareFlag;
        return this;
    }

    public Payment extraBean(ExtraBean extraBean) {
        this.extraBean = extraBean;
        return this;
    }

    public boolean canUnlock() {
        // True for sceneNo "1" or "3", the cases where onlyChapter or onlyBean holds; "2"
        // (onlyShare) and "4" (onlyJump) give false. The equals calls run only after sceneNo
        // passes the TextUtil.isEmpty check.
        return !TextUtil.isEmpty(sceneNo) && (sceneNo.equals("1") || sceneNo.equals("3"));
    }

    public boolean onlyChapter() {
        return !TextUtil.isEmpty(sceneNo) && sceneNo.equals("1");
    }

    public boolean onlyBean() {
        return !TextUtil.isEmpty(sceneNo) && sceneNo.equals("3");
    }

    public boolean onlyShare() {
        return !TextUtil.isEmpty(sceneNo) && sceneNo.equals("2");
    }

    /**
     * onlyJump and canUnlock are never both true, because canUnlock accepts only "1" and "3".
     */
    public boolean onlyJump() {
        return !TextUtil.isEmpty(sceneNo) && sceneNo.equals("4");
    }

    public ExtraBean getExtra() {
        // Creates and stores an empty ExtraBean on first need, so later calls return the same
        // object until analysExtra or extraBean replaces it.
        if (extraBean == null) {
            extraBean = new ExtraBean();
        }
        return extraBean;
    }

    public Payment analysExtra() {
        // Overwrites extraBean with Gson's parse of sceneInfo. A null sceneInfo leaves extraBean
        // null, and getExtra then supplies an empty one. JSON that does not parse makes Gson throw
        // JsonSyntaxException out of this method.
        extraBean(new Gson().fromJson(sceneInfo, ExtraBean.class));
        return this;
    }
}

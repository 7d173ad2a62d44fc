/*
 * Holds a list of quick-look recommendation cards, each a Serializable QuickLook that can be
 * passed whole wherever Java serialization is used. Beyond plain accessors, QuickLook turns its
 * imgsRatio text (width, the letter x, then height) into two ints. Either side falls back to 600
 * when the text is missing or cannot be parsed. isNull gives a single test for a null response, a
 * null list or an empty list.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class QuickLookResponse extends BaseResponse {


    /**
     * Public and also reachable through getListX/setListX, so both paths read and write the same
     * reference.
     */
    public List<QuickLook> list;

    @SerializedName("list")
    public List<QuickLook> getListX() {
        return list;
    }

    public void setListX(List<QuickLook> list) {
        this.list = list;
    }


    /**
     * Reads the field directly. Returns true for a null response, a null list or size zero,
     * checked in that order so no null is dereferenced.
     */
    public static boolean isNull(QuickLookResponse response){
        if(response == null || response.list == null || response.list.size() == 0){
            return true;
        }
        return false;
    }

    /**
     * Implements Serializable; every field here is a String, an int or a boolean, so all of them
     * serialize by default.
     */
    public static class QuickLook implements Serializable{
        private String bookid;
        private String reccardid;
        private String recTitle;
        private String cardType;
        private String chapterid;
        private String downloadUrl;
        private String bookName;
        private String bookmenuid;
        private String img;
        private String recDesc;
        private String author;
        private String coverImg;
        private int totalSubscribes;
        /**
         * Accessed through isPraise/setPraise rather than a getIsPraise/setIsPraise pair.
         */
        private boolean isPraise;
        private int browseNum;
        private String appScheme;
        /**
         * Expected in the form "<width>x<height>", e.g. "750x1000". getImgsWidth and getImgsHeight
         * parse it on every call; the result is never cached.
         */
        private String imgsRatio;

        public String getBookid() {
            return bookid;
        }

        public void setBookid(String bookid) {
            this.bookid = bookid;
        }

        public int getBrowseNum() {
            return browseNum;
        }

        public void setBrowseNum(int browseNum) {
            this.browseNum = browseNum;
        }

        public String getReccardid() {
            return reccardid;
        }

        public void setReccardid(String reccardid) {
            this.reccardid = reccardid;
        }

        public String getRecDesc() {
            return recDesc;
        }

        public void setRecDesc(String recDesc) {
            this.recDesc = recDesc;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getRecTitle() {
            return recTitle;
        }

        public void setRecTitle(String recTitle) {
            this.recTitle = recTitle;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getChapterid() {
            return chapterid;
        }

        public void setChapterid(String chapterid) {
            this.chapterid = chapterid;
        }

        public String getBookmenuid() {
            return bookmenuid;
        }

        public void setBookmenuid(String bookmenuid) {
            this.bookmenuid = bookmenuid;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public int getTotalSubscribes() {
            return totalSubscribes;
        }

        public void setTotalSubscribes(int totalSubscribes) {
            this.totalSubscribes = totalSubscribes;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public boolean isPraise() {
            return isPraise;
        }

        public void setPraise(boolean praise) {
            isPraise = praise;
        }

        public String getAppScheme() {
            return appScheme;
        }

        public void setAppScheme(String appScheme) {
            this.appScheme = appScheme;
        }

        public String getImgsRatio() {
            return imgsRatio;
        }

        public void setImgsRatio(String imgsRatio) {
            this.imgsRatio = imgsRatio;
        }

        /**
         * Parses the text before the first x, so "750x1000" gives 750. With no x, indexOf returns
         * -1 and substring(0, -1) throws, so the catch returns 600. A non-numeric part such as
         * "abcx10" also ends at 600, as does a null or empty ratio.
         */
        public int getImgsWidth() {
            try {
                if (!TextUtils.isEmpty(imgsRatio)) {
                    return Integer.parseInt(imgsRatio.substring(0,imgsRatio.indexOf("x")));
                }
            }catch (Exception e){
            }
            return 600;
        }

        /**
         * Parses everything after the first x, so "750x1000" gives 1000. With no x the start index
         * is -1 + 1 = 0 and the whole text is parsed, so "800" gives 800. A trailing x, as in
         * "800x", leaves an empty string; parseInt then throws and 600 is returned.
         */
        public int getImgsHeight() {
            try {
                if (!TextUtils.isEmpty(imgsRatio)) {
                    return Integer.parseInt(imgsRatio.substring(imgsRatio.indexOf("x")+1));
                }
            }catch (Exception e){
            }
            return 600;
        }
    }
}

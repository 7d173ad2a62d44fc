/*
 * Gson maps a list of desk entries and an info string onto this class. Each ListEntity carries
 * book details (author, id, name, cover, prices, two descriptions, type, tags, word count) and
 * desk details (deskmateid, yqCode, userid, deskmateTime, expiredTime), plus a nested memberList
 * of MemberListEntity. Every scalar field is a String, including the counts and prices, so numeric
 * use requires parsing by the caller. All fields are public and most have setters, so an entry can
 * be edited in place after parsing.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.read;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class QueryDeskListResponse extends BaseResponse {
    @SerializedName("list")
    public List<ListEntity> list;
    /**
     * info is a single string beside the list, and a missing key leaves it null.
     */
    @SerializedName("info")
    public String info;

    public List<ListEntity> getList() {
        return list;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Holds one desk entry. Gson writes the fields directly through their annotations, so the
     * setters below serve only code that edits an entry after parsing.
     */
    public static class ListEntity {
        @SerializedName("author")
        public String author;
        @SerializedName("bookid")
        public String bookid;
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("coverimg")
        public String coverimg;
        @SerializedName("currentPrice")
        public String currentPrice;
        /**
         * desc and description are separate JSON keys and separate fields, so setting one leaves
         * the other unchanged.
         */
        @SerializedName("desc")
        public String desc;
        @SerializedName("description")
        public String description;
        @SerializedName("deskmateid")
        public String deskmateid;
        /**
         * yqCode is kept exactly as received, and nothing here validates or formats it.
         */
        @SerializedName("yqCode")
        public String yqCode;
        @SerializedName("userid")
        public String userid;
        @SerializedName("typeName")
        public String typeName;
        /**
         * totalVotes and totalSubscribes are strings, so a value such as 12 must be parsed before
         * it can be added to or compared with another count.
         */
        @SerializedName("totalVotes")
        public String totalVotes;
        @SerializedName("totalSubscribes")
        public String totalSubscribes;
        @SerializedName("tags")
        public String tags;
        @SerializedName("publicity")
        public String publicity;
        @SerializedName("minPrice")
        public String minPrice;
        /**
         * expiredTime and deskmateTime are raw strings from the JSON, and no date parsing happens
         * in this class.
         */
        @SerializedName("expiredTime")
        public String expiredTime;
        /**
         * downloadUrl is stored as given, without any check of its form.
         */
        @SerializedName("downloadUrl")
        public String downloadUrl;
        @SerializedName("deskmateTime")
        public String deskmateTime;
        /**
         * A missing memberList key leaves this field null rather than an empty list, so code that
         * iterates it needs a null check.
         */
        @SerializedName("memberList")
        public List<MemberListEntity> memberList;
        @SerializedName("totalWords")
        public String totalWords;

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getBookid() {
            return bookid;
        }

        public void setBookid(String bookid) {
            this.bookid = bookid;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getCoverimg() {
            return coverimg;
        }

        public void setCoverimg(String coverimg) {
            this.coverimg = coverimg;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(String currentPrice) {
            this.currentPrice = currentPrice;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDeskmateid() {
            return deskmateid;
        }

        public void setDeskmateid(String deskmateid) {
            this.deskmateid = deskmateid;
        }

        public String getYqCode() {
            return yqCode;
        }

        public void setYqCode(String yqCode) {
            this.yqCode = yqCode;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getTotalVotes() {
            return totalVotes;
        }

        public void setTotalVotes(String totalVotes) {
            this.totalVotes = totalVotes;
        }

        public String getTotalSubscribes() {
            return totalSubscribes;
        }

        public void setTotalSubscribes(String totalSubscribes) {
            this.totalSubscribes = totalSubscribes;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getPublicity() {
            return publicity;
        }

        public void setPublicity(String publicity) {
            this.publicity = publicity;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        public String getExpiredTime() {
            return expiredTime;
        }

        public void setExpiredTime(String expiredTime) {
            this.expiredTime = expiredTime;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getDeskmateTime() {
            return deskmateTime;
        }

        public void setDeskmateTime(String deskmateTime) {
            this.deskmateTime = deskmateTime;
        }

        public List<MemberListEntity> getMemberList() {
            return memberList;
        }

        /**
         * Stores the given reference without copying it, so later changes to that list show
         * through here.
         */
        public void setMemberList(List<MemberListEntity> memberList) {
            this.memberList = memberList;
        }

        /**
         * totalWords is the one field in this entry with a getter but no setter.
         */
        public String getTotalWords() {
            return totalWords;
        }
    }
}

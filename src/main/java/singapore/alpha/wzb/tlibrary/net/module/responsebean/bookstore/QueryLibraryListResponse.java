/*
 * Maps a library home response in which a single map object groups three lists: title entries,
 * recommended books and the paiHanglist books. Gson builds MapEntity from the map key and builds
 * each list's elements from the matching nested class. The outer getter and the MapEntity getters
 * return the parsed objects directly. Unlike the flat BookListEntity, each of the two book types
 * here holds only the keys its own list uses, and each has a getter and setter pair for every
 * field.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class QueryLibraryListResponse extends BaseResponse {
    @SerializedName("map")
    public MapEntity map;

    /**
     * Returns null when the response has no map key, and every list is reached through this
     * object.
     */
    public MapEntity getMap() {
        return map;
    }

    public static class MapEntity {
        /**
         * Each of the three lists is null when its key is absent and empty when its JSON array is
         * empty, so a caller showing all three must handle each case for each list.
         */
        @SerializedName("titleList")
        public List<MapEntity.TitleListEntity> titleList;
        @SerializedName("recommendList")
        public List<MapEntity.RecommendListEntity> recommendList;
        /**
         * Gson matches the key paiHanglist exactly, including its lowercase l.
         */
        @SerializedName("paiHanglist")
        public List<MapEntity.PaiHanglistEntity> paiHanglist;

        public List<MapEntity.TitleListEntity> getTitleList() {
            return titleList;
        }

        public List<MapEntity.RecommendListEntity> getRecommendList() {
            return recommendList;
        }

        public List<MapEntity.PaiHanglistEntity> getPaiHanglist() {
            return paiHanglist;
        }

        /**
         * Book record for paiHanglist. It shares author, bookid, bookName, desc, totalSubscribes,
         * totalWords and typeName with RecommendListEntity, adds totalVotes, and reads its cover
         * from the lowercase coverimg key.
         */
        public static class PaiHanglistEntity {
            @SerializedName("author")
            public String author;
            @SerializedName("bookid")
            public String bookid;
            @SerializedName("bookName")
            public String bookName;
            /**
             * RecommendListEntity reads coverImg instead, and because Gson matches keys
             * case-sensitively, a given key fills only one of them.
             */
            @SerializedName("coverimg")
            public String coverimg;
            @SerializedName("desc")
            public String desc;
            @SerializedName("totalSubscribes")
            public String totalSubscribes;
            @SerializedName("totalVotes")
            public String totalVotes;
            /**
             * An int, so a value above 2,147,483,647 or a fractional one fails the parse, while
             * BookListEntity uses a long for the same key.
             */
            @SerializedName("totalWords")
            public int totalWords;
            @SerializedName("typeName")
            public String typeName;

            public String getAuthor() {
                return author;
            }

            /**
             * Setters only overwrite the parsed value on this object; no other list or response is
             * updated.
             */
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

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getTotalSubscribes() {
                return totalSubscribes;
            }

            public void setTotalSubscribes(String totalSubscribes) {
                this.totalSubscribes = totalSubscribes;
            }

            public String getTotalVotes() {
                return totalVotes;
            }

            public void setTotalVotes(String totalVotes) {
                this.totalVotes = totalVotes;
            }

            public int getTotalWords() {
                return totalWords;
            }

            public void setTotalWords(int totalWords) {
                this.totalWords = totalWords;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }
        }

        /**
         * Book record for recommendList. Its recommending string replaces the totalVotes of
         * PaiHanglistEntity, and it reads its cover from coverImg.
         */
        public static class RecommendListEntity {
            @SerializedName("author")
            public String author;
            @SerializedName("bookid")
            public String bookid;
            @SerializedName("bookName")
            public String bookName;
            @SerializedName("coverImg")
            public String coverImg;
            @SerializedName("desc")
            public String desc;
            /**
             * Kept as a raw string, with no formatting or trimming in the setter or the getter.
             */
            @SerializedName("recommending")
            public String recommending;
            @SerializedName("totalSubscribes")
            public String totalSubscribes;
            /**
             * Follows the same int range rule as PaiHanglistEntity.totalWords, and a missing key
             * leaves 0.
             */
            @SerializedName("totalWords")
            public int totalWords;
            @SerializedName("typeName")
            public String typeName;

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

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getRecommending() {
                return recommending;
            }

            public void setRecommending(String recommending) {
                this.recommending = recommending;
            }

            public String getTotalSubscribes() {
                return totalSubscribes;
            }

            public void setTotalSubscribes(String totalSubscribes) {
                this.totalSubscribes = totalSubscribes;
            }

            public int getTotalWords() {
                return totalWords;
            }

            public void setTotalWords(int totalWords) {
                this.totalWords = totalWords;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }
        }

        /**
         * Title entry for titleList, using the same six JSON keys as BookStroreTitleListEntity.
         * The classes are separate, so an object of one type cannot be passed where the other is
         * expected.
         */
        public static class TitleListEntity {
            @SerializedName("titleName")
            public String titleName;
            @SerializedName("appScheme")
            public String appScheme;
            @SerializedName("topicid")
            public String topicid;
            /**
             * A raw string, and setIsUse stores any value without checking it.
             */
            @SerializedName("isUse")
            public String isUse;
            /**
             * Stored by setTitleUrl and returned by getTitleUrl exactly as given, with no URL
             * validation.
             */
            @SerializedName("titleUrl")
            public String titleUrl;
            @SerializedName("topicBanner")
            public String topicBanner;

            public String getTitleName() {
                return titleName;
            }

            public void setTitleName(String titleName) {
                this.titleName = titleName;
            }

            public String getAppScheme() {
                return appScheme;
            }

            public void setAppScheme(String appScheme) {
                this.appScheme = appScheme;
            }

            public String getTopicid() {
                return topicid;
            }

            public void setTopicid(String topicid) {
                this.topicid = topicid;
            }

            public void setIsUse(String isUse) {
                this.isUse = isUse;
            }

            public void setTitleUrl(String titleUrl) {
                this.titleUrl = titleUrl;
            }

            public String getTitleUrl() {
                return titleUrl;
            }

            public void setTopicBanner(String topicBanner) {
                this.topicBanner = topicBanner;
            }
        }
    }
}

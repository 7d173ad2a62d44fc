/*
 * Holds one page of book entries from a book-list query: the response wraps a list of ListEntity
 * records, and each record is a plain bag of book attributes with getters and setters. isNull
 * folds three cases into one check before getList is used: a null response, a missing list and an
 * empty list. No entry computes anything, and each accessor reads or writes a single field.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

/**
 * response obj
 */
public class QueryBookListResponse extends BaseResponse {

    /**
     * Null until setList is called; isNull treats null and an empty list alike.
     */
    private List<ListEntity> list;

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Returns true for a null response, a null list or a list of size zero, so true means there is
     * nothing to show. The checks short-circuit left to right, so getList is never called on a
     * null response.
     */
    public static boolean isNull(QueryBookListResponse response){
        if(response == null || response.getList() == null || response.getList().size() == 0){
            return true;
        }
        return false;
    }

    /**
     * One book in the list; string fields stay null until set and numeric fields default to zero.
     */
    public static class ListEntity {

        private String author;
        private String bookName;
        private String bookid;
        private String desc;
        private String typeName;
        private String tags;
        /**
         * coverImg and coverimg are two separate fields with separate accessor pairs
         * (setCoverImg/getCoverImg and setCoverimg/getCoverimg), so setting one leaves the other
         * untouched.
         */
        private String coverImg;
        private String coverimg;
        private String subscribeType;
        private String totalWords;
        private String typeid;
        /**
         * These count fields are longs, but their setters take an int, so values set through them
         * stay within the int range; heats is the only count with a long setter.
         */
        private long totalSubscribes;
        private long totalVotes;
        private long totalChapter;
        private long totalReadCount;
        private long searchCount;
        private int ranking;
        private long heats;

        public String getSubscribeType() {
            return subscribeType;
        }

        public void setSubscribeType(String subscribeType) {
            this.subscribeType = subscribeType;
        }

        public String getTotalWords() {
            return totalWords;
        }

        public void setTotalWords(String totalWords) {
            this.totalWords = totalWords;
        }

        /**
         * The int argument widens to long without loss, e.g. 1234 is stored as 1234L; the same
         * holds for the other int-taking count setters.
         */
        public void setTotalSubscribes(int totalSubscribes) {
            this.totalSubscribes = totalSubscribes;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setTotalVotes(int totalVotes) {
            this.totalVotes = totalVotes;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public void setBookid(String bookid) {
            this.bookid = bookid;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public long getTotalSubscribes() {
            return totalSubscribes;
        }

        public String getAuthor() {
            return author;
        }

        public long getTotalVotes() {
            return totalVotes;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getRanking() {
            return ranking;
        }

        public String getBookName() {
            return bookName;
        }

        public String getBookid() {
            return bookid;
        }

        public String getDesc() {
            return desc;
        }

        public String getTags() {
            return tags;
        }

        public void setCoverimg(String coverimg) {
            this.coverimg = coverimg;
        }

        public String getCoverimg() {
            return coverimg;
        }

        public long getTotalChapter() {
            return totalChapter;
        }

        public void setTotalChapter(int totalChapter) {
            this.totalChapter = totalChapter;
        }

        public long getTotalReadCount() {
            return totalReadCount;
        }

        public void setTotalReadCount(int totalReadCount) {
            this.totalReadCount = totalReadCount;
        }

        public long getSearchCount() {
            return searchCount;
        }

        public void setSearchCount(int searchCount) {
            this.searchCount = searchCount;
        }

        public String getTypeid() {
            return typeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public long getHeats() {
            return heats;
        }

        public void setHeats(long heats) {
            this.heats = heats;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }
    }
}

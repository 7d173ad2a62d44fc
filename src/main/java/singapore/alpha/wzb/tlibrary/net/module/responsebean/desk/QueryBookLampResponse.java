/*
 * Carries a list of entries, each a flat record of six string fields with plain accessors. Nothing
 * here checks or derives values, so null or empty strings reach callers unchanged.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.desk;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class QueryBookLampResponse extends BaseResponse {

    /**
     * Null until set, so a caller should check for null before iterating it.
     */
    private List<BookLamplistEntity> bookLamplist;

    public void setBookLamplist(List<BookLamplistEntity> bookLamplist) {
        this.bookLamplist = bookLamplist;
    }

    public List<BookLamplistEntity> getBookLamplist() {
        return bookLamplist;
    }

    /**
     * One entry in the list; every field is a String that stays null until its setter runs.
     */
    public static class BookLamplistEntity {

        private String lampTitle;
        private String bookName;
        private String bookid;
        private String appScheme;

        public String getSubscribeType() {
            return subscribeType;
        }

        public void setSubscribeType(String subscribeType) {
            this.subscribeType = subscribeType;
        }

        /**
         * Declared after its accessors but an ordinary private field like the others.
         */
        private String subscribeType;

        /**
         * Kept as a raw string, with no check on its value here.
         */
        private String type;

        public void setLampTitle(String lampTitle) {
            this.lampTitle = lampTitle;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public void setBookid(String bookid) {
            this.bookid = bookid;
        }

        public String getLampTitle() {
            return lampTitle;
        }

        public String getBookName() {
            return bookName;
        }

        public String getBookid() {
            return bookid;
        }

        public String getAppScheme() {
            return appScheme;
        }

        public void setAppScheme(String appScheme) {
            this.appScheme = appScheme;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}

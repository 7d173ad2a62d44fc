package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookListEntity;

public class OriginBookResponse extends BaseResponse {

    /**
     * Read as sent. Nothing here ties bookNum to the size of originalBookList.
     */
    @SerializedName("bookNum")
    public int bookNum;
    /**
     * Elements parse as the bookstore BookListEntity, so each item's keys follow that class.
     */
    @SerializedName("originalBookList")
    public List<BookListEntity> originalBookList;

    public static class OriginalBookListEntity {

        @SerializedName("bookid")
        public String bookid;
        @SerializedName("coverImg")
        public String coverImg;
        @SerializedName("downloadUrl")
        public String downloadUrl;
        @SerializedName("typeid")
        public String typeid;
        @SerializedName("typeName")
        public String typeName;
        @SerializedName("totalVotes")
        public int totalVotes;
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("author")
        public String author;
        @SerializedName("totalWords")
        public int totalWords;
        /**
         * A long, so subscription counts above the int range still parse.
         */
        @SerializedName("totalSubscribes")
        public long totalSubscribes;
    }
}

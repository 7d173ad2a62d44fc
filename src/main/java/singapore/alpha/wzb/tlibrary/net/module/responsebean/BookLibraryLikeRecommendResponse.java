/*
 * Response with a list of BookListEntity, each naming a book by author, bookName and bookid and
 * carrying its own nested list of ListEntity books.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class BookLibraryLikeRecommendResponse extends BaseResponse {
    @SerializedName("bookList")
    public List<BookListEntity> bookList;

    public static class BookListEntity {
        @SerializedName("author")
        public String author;
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("bookid")
        public String bookid;
        @SerializedName("list")
        public List<BookListEntity.ListEntity> list;

        /**
         * Each nested entry adds a coverImg, desc, typeName, a long totalWords and a matchPer
         * string; nothing is converted beyond Gson's own types.
         */
        public static class ListEntity {
            @SerializedName("bookid")
            public String bookid;
            @SerializedName("subscribeType")
            public String subscribeType;
            @SerializedName("bookName")
            public String bookName;
            @SerializedName("coverImg")
            public String coverImg;
            @SerializedName("author")
            public String author;
            @SerializedName("desc")
            public String desc;
            @SerializedName("typeName")
            public String typeName;
            @SerializedName("totalWords")
            public long totalWords;
            /**
             * matchPer stays a string, so it must be parsed before any numeric comparison.
             */
            @SerializedName("matchPer")
            public String matchPer;
        }
    }
}

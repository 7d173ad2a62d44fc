/*
 * Books for a tag page: tagBooksMap is a single object, not a list, holding the tag's flags and
 * two book lists of different shape, while tags sits at the top level as a plain String. Gson
 * leaves any missing list null.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class BookLibraryBookListResponse extends BaseResponse {

    @SerializedName("tagBooksMap")
    public TagBooksMapEntity tagBooksMap;
    @SerializedName("tags")
    public String tags;

    public static class TagBooksMapEntity {
        @SerializedName("isFreeTag")
        public boolean isFreeTag;
        @SerializedName("showTag")
        public String showTag;
        @SerializedName("typeid")
        public String typeid;
        @SerializedName("bookList")
        public List<BookListEntity> bookList;
        @SerializedName("tagBookList")
        public List<TagBookListEntity> tagBookList;

        /**
         * Fuller book summary with word count, status and type; it is distinct from the
         * BookListEntity nested in BookLibraryCategoryListResponse despite the same simple name,
         * so imports must use the right outer class.
         */
        public static class BookListEntity {
            @SerializedName("totalWords")
            public long totalWords;
            @SerializedName("createStatus")
            public String createStatus;
            @SerializedName("subscribeType")
            public String subscribeType;
            @SerializedName("desc")
            public String desc;
            @SerializedName("coverImg")
            public String coverImg;
            @SerializedName("typeName")
            public String typeName;
            @SerializedName("author")
            public String author;
            @SerializedName("bookName")
            public String bookName;
            @SerializedName("bookid")
            public String bookid;
            @SerializedName("typeid")
            public String typeid;
        }

        /**
         * Slimmer entry for tagBookList with only five fields; nothing here converts it to or from
         * BookListEntity.
         */
        public static class TagBookListEntity {
            @SerializedName("subscribeType")
            public String subscribeType;
            @SerializedName("coverImg")
            public String coverImg;
            @SerializedName("author")
            public String author;
            @SerializedName("bookName")
            public String bookName;
            @SerializedName("bookid")
            public String bookid;
        }
    }
}

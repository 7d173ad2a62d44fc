/*
 * Library home categories: categorylist holds CategorylistEntity blocks, each with an id and a
 * title plus three lists that Gson fills from bookList, figureList and readPreList. The bookList
 * field uses the shared BookLibraryBookEntity, so those books can be put into a Parcel. Any list
 * whose key is missing stays null.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class BookLibraryCategoryListResponse extends BaseResponse {

    @SerializedName("categorylist")
    public List<CategorylistEntity> categorylist;

    public static class CategorylistEntity {
        @SerializedName("categoryid")
        public String categoryid;
        @SerializedName("titleName")
        public String titleName;
        @SerializedName("bookList")
        public List<BookLibraryBookEntity> bookList;
        @SerializedName("figureList")
        public List<FigureListEntity> figureList;
        @SerializedName("readPreList")
        public List<ReadPreListEntity> readPreList;

        /**
         * Entry of readPreList carrying a type id and name, a cover image and an int bookNum.
         */
        public static class ReadPreListEntity {
            @SerializedName("bookNum")
            public int bookNum;
            @SerializedName("coverImg")
            public String coverImg;
            @SerializedName("typeName")
            public String typeName;
            @SerializedName("typeid")
            public String typeid;
        }

        /**
         * Entry of figureList; endTime is kept as a raw String, and nothing here parses or
         * compares it.
         */
        public static class FigureListEntity {
            @SerializedName("subscribeType")
            public String subscribeType;
            @SerializedName("appScheme")
            public String appScheme;
            @SerializedName("activityImg")
            public String activityImg;
            @SerializedName("endTime")
            public String endTime;
        }

        public static class BookListEntity {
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

/*
 * Describes a recommendation result in which Gson maps the recommendMap object onto Recommend,
 * whose lists hold books, book menus, clubs and authors as public-field classes. Annotated fields
 * take the JSON key named in the annotation, and the others use their own field names. A key
 * absent from the JSON leaves its field at null or zero.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ReaderEndRecommResponse extends BaseResponse {


    @SerializedName("recommendMap")
    public Recommend recommend;

    public static class Recommend {
        @SerializedName("bookNews")
        public int bookNews;
        @SerializedName("createStatus")
        public String createStatus;
        @SerializedName("similarBookList")
        public List<Book> bookList;

        @SerializedName("recBookMenuType")
        public String recBookMenuType;
        @SerializedName("recBookMenuInfoList")
        public List<Folder> folderList;

        @SerializedName("clubList")
        public List<Club> clubList;

        @SerializedName("authorList")
        public List<Author> authorList;
    }

    /**
     * Status has only a two-argument constructor, so code that builds one must supply bookNews and
     * createStatus together.
     */
    public static class Status {
        public int bookNews;
        public String createStatus;

        public Status(int bookNews, String createStatus) {
            this.bookNews = bookNews;
            this.createStatus = createStatus;
        }
    }

    public static class Club {
        public String clubid;
        public String identifyName;
        public String identifyFlag;
        public String clubLevel;
        public String userid;
        public String clubName;
        public String clubTypeName;
        public String clubLogo;
        public int memberNum;
        public String nickName;
        public String tags;
        public String postType;
    }

    public static class Folder {
        public String bookmenuid;
        public String menuTitle;
        public int bookNum;
        public String bookImgs;
        public String coverImg;
    }

    public static class Book {
        public String bookid;
        public String coverImg;
        public String bookName;
        public String author;
        public String typeName;
        public String desc;
        public String tags;
        public String totalSubscribes;
        public String createStatus;
        public int totalWords;
        public int totalVotes;
    }

    public static class Author {
        public String bookid;
        /**
         * Spelled coverimg in lower case, unlike Book.coverImg; Gson matches names exactly, so
         * this field fills only from a coverimg key.
         */
        public String coverimg;
        public String bookName;
    }

}

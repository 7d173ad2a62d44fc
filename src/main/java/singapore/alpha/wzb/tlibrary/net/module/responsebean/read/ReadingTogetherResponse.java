/*
 * Gson maps readingList onto ReadingListBean entries. Each entry holds a nested BookInfoEntity, a
 * readTogetherNum count and one coverImgs string. BookInfoEntity carries the book's id, name,
 * author, cover, type, creation status, download address and word count. All classes here have
 * getters only, so parsed values change only by assigning the public fields.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.read;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class ReadingTogetherResponse extends BaseResponse {
    @SerializedName("readingList")
    public List<ReadingListBean> readingList;

    public List<ReadingListBean> getReadingList() {
        return readingList;
    }

    public static class ReadingListBean {
        @SerializedName("bookInfo")
        public ReadingListBean.BookInfoEntity bookInfo;
        @SerializedName("readTogetherNum")
        public int readTogetherNum;
        /**
         * coverImgs is a single string even though the name is plural, and any splitting of it is
         * left to the caller.
         */
        @SerializedName("coverImgs")
        public String coverImgs;

        public ReadingListBean.BookInfoEntity getBookInfo() {
            return bookInfo;
        }

        public int getReadTogetherNum() {
            return readTogetherNum;
        }

        public String getCoverImgs() {
            return coverImgs;
        }

        /**
         * The keys inside bookInfo are all lower case, such as bookname and coverimg, unlike
         * bookName elsewhere, and each annotation must match them exactly.
         */
        public static class BookInfoEntity {
            @SerializedName("bookid")
            public String bookid;
            @SerializedName("bookname")
            public String bookname;
            @SerializedName("author")
            public String author;
            @SerializedName("coverimg")
            public String coverimg;
            @SerializedName("typename")
            public String typename;
            @SerializedName("createstatus")
            public String createstatus;
            @SerializedName("downloadurl")
            public String downloadurl;
            /**
             * totalwords is a long here, while QueryDeskListResponse keeps totalWords as a string,
             * so the two values are not interchangeable without conversion.
             */
            @SerializedName("totalwords")
            public long totalwords;

            public String getBookid() {
                return bookid;
            }

            public String getBookname() {
                return bookname;
            }

            public String getAuthor() {
                return author;
            }

            public String getCoverimg() {
                return coverimg;
            }

            public String getTypename() {
                return typename;
            }

            public String getCreatestatus() {
                return createstatus;
            }

            public String getDownloadurl() {
                return downloadurl;
            }

            public long getTotalwords() {
                return totalwords;
            }
        }
    }
}

/*
 * Gson binds bookReadStatsList into per-book beans holding name, author, cover image and two long
 * counters, all exposed through getters. An absent list stays null, and absent counters read as
 * zero.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ClubBookDataResponse extends BaseResponse {
    @SerializedName("bookReadStatsList")
    public List<BookReadStatsListBean> bookReadStatsList;

    public List<BookReadStatsListBean> getBookReadStatsList() {
        return bookReadStatsList;
    }


    public static class BookReadStatsListBean {
        @SerializedName("bookName")
        public String bookName;
        /**
         * Both counters are longs, so values beyond the int range still parse; a fractional value
         * still fails.
         */
        @SerializedName("readNum")
        public long readNum;
        @SerializedName("author")
        public String author;
        @SerializedName("chapterNum")
        public long chapterNum;
        @SerializedName("coverImg")
        public String coverImg;

        public String getBookName() {
            return bookName;
        }

        public long getReadNum() {
            return readNum;
        }

        public String getAuthor() {
            return author;
        }

        public long getChapterNum() {
            return chapterNum;
        }

        public String getCoverImg() {
            return coverImg;
        }
    }
}

/*
 * Maps a topic page: its banner, name and end time, plus the books as BookListEntity records and a
 * separate bookNum count.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class BookInfoResponse extends BaseResponse {
    @SerializedName("topicBanner")
    public String topicBanner;
    @SerializedName("topicName")
    public String topicName;
    @SerializedName("list")
    public List<BookListEntity> list;
    @SerializedName("endTime")
    public String endTime;
    /**
     * Read from JSON on its own, so nothing here makes it equal to list.size(), and a missing key
     * gives 0.
     */
    @SerializedName("bookNum")
    public int bookNum;

    public String getTopicBanner() {
        return topicBanner;
    }

    public String getTopicName() {
        return topicName;
    }

    public List<BookListEntity> getList() {
        return list;
    }

    /**
     * Returned as the raw string, without parsing.
     */
    public String getEndTime() {
        return endTime;
    }

    public int getBookNum() {
        return bookNum;
    }
}

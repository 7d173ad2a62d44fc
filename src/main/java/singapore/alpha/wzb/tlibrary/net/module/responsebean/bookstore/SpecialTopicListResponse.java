/*
 * Gson maps the bookSpecialList JSON array into a list of topic beans, each exposing its values
 * through plain getters over public fields. Missing keys leave strings null and counts zero, since
 * no field has an initializer.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class SpecialTopicListResponse extends BaseResponse {
    /**
     * Null rather than empty when the key is absent, so callers iterating it must check first.
     */
    @SerializedName("bookSpecialList")
    public List<BookSpecialListBean> bookSpecialList;

    public static class BookSpecialListBean {
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("coverImg")
        public String coverImg;
        @SerializedName("topicid")
        public String topicid;
        @SerializedName("topicName")
        public String topicName;
        /**
         * Gson needs a whole number within int range here; a fractional or oversized value fails
         * the whole parse.
         */
        @SerializedName("totalbookNum")
        public int totalbookNum;
        @SerializedName("totalSubcribes")
        public int totalSubcribes;

        public String getBookName() {
            return bookName;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getTopicid() {
            return topicid;
        }

        public String getTopicName() {
            return topicName;
        }

        public int getTotalbookNum() {
            return totalbookNum;
        }

        public int getTotalSubcribes() {
            return totalSubcribes;
        }
    }
}

/*
 * Maps an activity page made of one topicBanner and a list of ListEntity items. Each item holds an
 * appScheme string, a cover image and two counts.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class QueryActivityResponse extends BaseResponse {
    @SerializedName("topicBanner")
    public String topicBanner;
    @SerializedName("list")
    public List<ListEntity> list;

    public String getTopicBanner() {
        return topicBanner;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        @SerializedName("appScheme")
        public String appScheme;
        @SerializedName("coverImg")
        public String coverImg;
        /**
         * Both counts are longs, so large totals parse. A missing key leaves 0, and a fractional
         * value fails the parse.
         */
        @SerializedName("joinNum")
        public long joinNum;
        @SerializedName("shareNum")
        public long shareNum;

        /**
         * Returned as the raw scheme string, and nothing here parses or opens it.
         */
        public String getAppScheme() {
            return appScheme;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public long getJoinNum() {
            return joinNum;
        }

        public long getShareNum() {
            return shareNum;
        }
    }
}

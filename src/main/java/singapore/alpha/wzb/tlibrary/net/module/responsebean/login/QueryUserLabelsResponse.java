/*
 * Parses a nested label tree. result holds two lists, yueduList and jiaoyouList, each made of
 * titled groups whose content is a list of label and labelId pairs. Gson builds every level from
 * the annotated keys, and the getters walk down it, e.g.
 * getResult().getYueduList().get(0).getContent().get(0).getLabel().
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.login;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class QueryUserLabelsResponse extends BaseResponse {
    @SerializedName("result")
    public ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {
        @SerializedName("yueduList")
        public List<ResultEntity.ListData> yueduList;
        @SerializedName("jiaoyouList")
        public List<ResultEntity.ListData> jiaoyouList;

        public List<ResultEntity.ListData> getYueduList() {
            return yueduList;
        }

        public List<ResultEntity.ListData> getJiaoyouList() {
            return jiaoyouList;
        }

        public static class ListData {
            @SerializedName("title")
            public String title;
            /**
             * Any level may be null when its key is absent, so each step of that chain needs a
             * null or empty check before indexing.
             */
            @SerializedName("content")
            public List<ResultEntity.ListData.ContentEntity> content;

            public String getTitle() {
                return title;
            }

            public List<ResultEntity.ListData.ContentEntity> getContent() {
                return content;
            }

            public static class ContentEntity {
                @SerializedName("label")
                public String label;
                @SerializedName("labelId")
                public String labelId;

                public String getLabel() {
                    return label;
                }

                public String getLabelId() {
                    return labelId;
                }
            }
        }
    }
}

/*
 * Holds three Gson-filled lists, recommendList, focusList and joinList, all of TopicListEntity and
 * each null when its key is absent.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class DynamicTopicResponse extends BaseResponse {

    @SerializedName("recommendList")
    public List<TopicListEntity> recommendList;
    @SerializedName("focusList")
    public List<TopicListEntity> focusList;
    @SerializedName("joinList")
    public List<TopicListEntity> joinList;

    /**
     * Carries only the wordentry string.
     */
    public static class TopicListEntity {
        @SerializedName("wordentry")
        public String wordentry;
    }
}

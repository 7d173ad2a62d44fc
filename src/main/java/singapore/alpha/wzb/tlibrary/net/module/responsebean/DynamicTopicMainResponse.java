/*
 * Decodes the topic main page into two Gson-filled lists, officialList of OfficialListEntity and
 * recommendList of the shared DynamicTopicBaseResponse bean, each null when its key is absent.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class DynamicTopicMainResponse extends BaseResponse {

    @SerializedName("officialList")
    public List<OfficialListEntity> officialList;

    @SerializedName("recommendList")
    public List<DynamicTopicBaseResponse> recommendList;

    /**
     * Official topic entry; it has an "img" key where the shared bean has "headPic", and no
     * focusCheck, nickName or identifyFlag.
     */
    public static class OfficialListEntity {

        @SerializedName("img")
        public String img;
        @SerializedName("topicId")
        public String topicId;
        @SerializedName("focusNum")
        public int focusNum;
        @SerializedName("topicName")
        public String topicName;
        @SerializedName("readNum")
        public int readNum;
        @SerializedName("dynamicNum")
        public int dynamicNum;
        @SerializedName("userId")
        public String userId;

    }

}

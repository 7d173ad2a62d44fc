/*
 * Gson bean for one topic summary, with keys mapped by @SerializedName and int or boolean fields
 * left at 0 or false when absent; it does not extend BaseResponse and is the element type of
 * DynamicTopicListResponse.list and DynamicTopicMainResponse.recommendList.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

public class DynamicTopicBaseResponse {

    @SerializedName("identifyFlag")
    public String identifyFlag;
    @SerializedName("topicId")
    public String topicId;
    @SerializedName("readNum")
    public int readNum;
    @SerializedName("dynamicNum")
    public int dynamicNum;
    @SerializedName("focusCheck")
    public boolean focusCheck;
    @SerializedName("focusNum")
    public int focusNum;
    @SerializedName("headPic")
    public String headPic;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("userId")
    public String userId;
    @SerializedName("topicName")
    public String topicName;
}

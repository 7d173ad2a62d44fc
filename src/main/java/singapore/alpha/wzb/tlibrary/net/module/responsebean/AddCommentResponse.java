/*
 * Result of posting a comment: Gson binds each field to its SerializedName key, and a field stays
 * null when the response omits that key.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class AddCommentResponse extends BaseResponse {

    @SerializedName("headFrameMsg")
    public String headFrameMsg;//头像框领取弹框信息

    @SerializedName("dynamiccommentid")
    public String dynamiccommentid;//锁定评论id
    @SerializedName("dynamicid")
    public String dynamicid;//锁定动态id
    @SerializedName("clubpostid")
    public String clubpostid;//锁定帖子id
}

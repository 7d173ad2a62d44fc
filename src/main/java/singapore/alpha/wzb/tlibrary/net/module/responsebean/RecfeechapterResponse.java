/*
 * Holds one recChapterids string that Gson fills from the response, alongside BaseResponse.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class RecfeechapterResponse extends BaseResponse {

    @SerializedName("recChapterids")
    public String recChapterids;
}

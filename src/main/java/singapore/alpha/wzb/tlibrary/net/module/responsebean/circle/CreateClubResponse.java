/*
 * Gson returns the new club's id in the public clubid field, with no getter.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import com.google.gson.annotations.SerializedName;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class CreateClubResponse extends BaseResponse {
    @SerializedName("clubid")
    public String clubid;
}

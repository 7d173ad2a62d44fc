/*
 * Gson fills clubNewUserHongBaoList with ClubNewUserHongBaoListBean entries; the getter returns
 * the same list object, so changes through it alter this response.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class ClubNewUserHongBaoListResponse extends BaseResponse {
    @SerializedName("clubNewUserHongBaoList")
    public List<ClubNewUserHongBaoListBean> clubNewUserHongBaoList;

    public List<ClubNewUserHongBaoListBean> getClubNewUserHongBaoList() {
        return clubNewUserHongBaoList;
    }
}

/*
 * Gson binds joinDrawsList into DrawsUserListEntity items; the same entity type also backs
 * QueryLuckDrawsUserListResonse, so changes to it affect both.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class QueryJoinDrawsUserListResponse extends BaseResponse {
    @SerializedName("joinDrawsList")
    public List<DrawsUserListEntity> joinDrawsList;

    public List<DrawsUserListEntity> getJoinDrawsList() {
        return joinDrawsList;
    }
}

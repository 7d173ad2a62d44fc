/*
 * Gson binds luckDrawsUserList into DrawsUserListEntity items, the same type used for joined
 * users, with an absent key leaving the list null.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class QueryLuckDrawsUserListResonse extends BaseResponse {
    @SerializedName("luckDrawsUserList")
    public List<DrawsUserListEntity> luckDrawsUserList;

    public List<DrawsUserListEntity> getLuckDrawsUserList() {
        return luckDrawsUserList;
    }
}

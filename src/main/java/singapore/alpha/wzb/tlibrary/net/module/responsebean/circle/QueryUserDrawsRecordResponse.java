/*
 * Gson binds luckDrawsRecordList into entries of a nested type that declares no fields.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class QueryUserDrawsRecordResponse extends BaseResponse {
    @SerializedName("luckDrawsRecordList")
    public List<LuckDrawsRecordListEntity> luckDrawsRecordList;

    public List<LuckDrawsRecordListEntity> getLuckDrawsRecordList() {
        return luckDrawsRecordList;
    }

    /**
     * With no fields, Gson ignores every key of each record, so only the list length carries
     * information.
     */
    public static class LuckDrawsRecordListEntity {
    }
}

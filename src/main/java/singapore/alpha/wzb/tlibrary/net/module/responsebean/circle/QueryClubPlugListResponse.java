/*
 * Gson binds plugList into PlugListEntry items, plus a showDot flag that stays false when absent.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class QueryClubPlugListResponse extends BaseResponse {
    @SerializedName("plugList")
    public List<PlugListEntry> plugList;
    @SerializedName("showDot")
    public boolean showDot;
}

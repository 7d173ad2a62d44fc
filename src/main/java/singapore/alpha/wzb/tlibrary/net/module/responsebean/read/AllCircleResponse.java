/*
 * Parses recommendClubList into entries of QueryClubClassfyListResponse.ClassfyListEntity, sharing
 * that nested type instead of declaring its own. A missing key leaves the list null.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.read;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class AllCircleResponse extends BaseResponse {
    @SerializedName("recommendClubList")
    public List<QueryClubClassfyListResponse.ClassfyListEntity> recommendClubList;

    public List<QueryClubClassfyListResponse.ClassfyListEntity> getRecommendClubList() {
        return recommendClubList;
    }
}

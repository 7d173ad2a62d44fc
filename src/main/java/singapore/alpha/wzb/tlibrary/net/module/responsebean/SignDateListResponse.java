package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class SignDateListResponse extends BaseResponse {
    @SerializedName("dateList")
    public List<String> dateList;

    public List<String> getDateList() {
        return dateList;
    }
}

/*
 * Parses the list key into ReaderInfo entries and returns them as parsed. A missing key gives
 * null, not an empty list.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.read;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class FindReadFriendResponse extends BaseResponse {
    @SerializedName("list")
    public List<ReaderInfo> list;

    public List<ReaderInfo> getList() {
        return list;
    }
}

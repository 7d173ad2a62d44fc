/*
 * Parses the list key into a list of plain strings and returns that list as parsed, or null when
 * the key is absent.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.read;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class ReaderParagraphResponse extends BaseResponse {
    @SerializedName("list")
    public List<String> list;

    public List<String> getList() {
        return list;
    }
}

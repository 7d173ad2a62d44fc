/*
 * The outer class declares no fields. BgmInfo holds one entry with a name and a select flag, which
 * Gson leaves false when the key is absent.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.read;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class BgmResponse extends BaseResponse {

    public static class BgmInfo {
        @SerializedName("bgmName")
        public String bgmName;
        @SerializedName("select")
        public boolean select;

        public String getBgmName() {
            return bgmName;
        }

        public boolean isSelect() {
            return select;
        }
    }
}

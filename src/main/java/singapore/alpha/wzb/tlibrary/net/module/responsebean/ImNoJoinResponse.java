/*
 * Gson target for the imRespList array, each item a nick name and a text line exposed through
 * getters.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class ImNoJoinResponse extends BaseResponse {
    @SerializedName("imRespList")
    public List<ImRespListBean> imRespList;

    public List<ImRespListBean> getImRespList() {
        return imRespList;
    }

    /**
     * Both fields are strings and stay null when the JSON omits them.
     */
    public static class ImRespListBean {
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("text")
        public String text;

        public String getNickName() {
            return nickName;
        }

        public String getText() {
            return text;
        }
    }
}

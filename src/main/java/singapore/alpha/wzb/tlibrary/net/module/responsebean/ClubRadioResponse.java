package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ClubRadioResponse extends BaseResponse {

    public static class ClubRadioListBean {
        @SerializedName("showTips")
        public boolean showTips;
        @SerializedName("radioTitle")
        public String radioTitle;
        @SerializedName("playNum")
        public String playNum;
        @SerializedName("radioLen")
        public long radioLen;
        @SerializedName("radioUrl")
        public String radioUrl;

        public boolean isShowTips() {
            return showTips;
        }

        public String getRadioTitle() {
            return radioTitle;
        }

        public String getPlayNum() {
            return playNum;
        }

        public long getRadioLen() {
            return radioLen;
        }

        public String getRadioUrl() {
            return radioUrl;
        }
    }
}

/*
 * Holds a single nested object of three string settings, serialRemind, msgRemind and fastInRead,
 * parsed by Gson. Unlike most beans here, each setting has a setter. A caller can change a value
 * on the parsed object in place and keep reading it through the same instance.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.desk;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class QueryMsgRemindResponse extends BaseResponse {
    @SerializedName("shelvesRemindMap")
    public ShelvesRemindMapEntity shelvesRemindMap;

    public ShelvesRemindMapEntity getShelvesRemindMap() {
        return shelvesRemindMap;
    }

    public static class ShelvesRemindMapEntity {
        @SerializedName("serialRemind")
        public String serialRemind;
        @SerializedName("msgRemind")
        public String msgRemind;
        @SerializedName("fastInRead")
        public String fastInRead;

        public String getSerialRemind() {
            return serialRemind;
        }

        public void setSerialRemind(String serialRemind) {
            this.serialRemind = serialRemind;
        }

        public String getMsgRemind() {
            return msgRemind;
        }

        public void setMsgRemind(String msgRemind) {
            this.msgRemind = msgRemind;
        }

        public void setFastInRead(String fastInRead) {
            this.fastInRead = fastInRead;
        }

        public String getFastInRead() {
            return fastInRead;
        }
    }
}

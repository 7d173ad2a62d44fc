/*
 * Response holding one channel as a typeid and a name, both strings, with a getter and setter for
 * each; missing keys stay null.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class BookChannelResponse extends BaseResponse {
    @SerializedName("typeid")
    public String typeid;
    @SerializedName("name")
    public String name;

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

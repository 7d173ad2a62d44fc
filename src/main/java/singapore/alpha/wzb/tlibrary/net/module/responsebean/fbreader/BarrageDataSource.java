/*
 * Base type holding only the integer type key, which BarrageDataInfo and BarrageDataSpecial
 * inherit and Gson fills for them.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader;

import com.google.gson.annotations.SerializedName;

public class BarrageDataSource {
    public void setType(int type) {
        this.type = type;
    }
    
    @SerializedName("type")
    public int type;

    public int getType() {
        return type;
    }
}

/*
 * Adds a club id and club name to the inherited type field; both strings are null when their keys
 * are absent.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader;

import com.google.gson.annotations.SerializedName;

public class BarrageDataSpecial extends BarrageDataSource {
    @SerializedName("clubid")
    public String clubid;
    @SerializedName("clubName")
    public String clubName;

    public String getClubid() {
        return clubid;
    }

    public String getClubName() {
        return clubName;
    }
}

/*
 * Describes one book menu using the JSON keys named in the annotations; isSelect has no annotation
 * and starts false on each new instance until code sets it.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

public class BookMenuBaseResponse {

    @SerializedName("bookmenuid")
    public String bookmenuid;
    @SerializedName("menuTitle")
    public String menuTitle;
    @SerializedName("bookNum")
    public int bookNum;
    @SerializedName("bookImgs")
    public String bookImgs;
    @SerializedName("coverImg")
    public String coverImg;
    public boolean isSelect;
}

/*
 * Header entries for the library: Gson fills libraryHeadList, with each item giving a name, a
 * picture and an id, all as Strings; a missing list stays null.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class BookLibraryHeadResponse extends BaseResponse {

    @SerializedName("libraryHeadList")
    public List<LibraryHeadListEntity> libraryHeadList;

    public static class LibraryHeadListEntity {
        @SerializedName("headName")
        public String headName;
        @SerializedName("headPic")
        public String headPic;
        @SerializedName("headid")
        public String headid;
    }
}

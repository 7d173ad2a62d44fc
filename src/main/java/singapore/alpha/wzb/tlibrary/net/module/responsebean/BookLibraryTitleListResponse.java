/*
 * Holds a list of library title categories from the JSON key libraryTitleList, each pairing a
 * typeid with a typeName, on top of BaseResponse's fields.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class BookLibraryTitleListResponse extends BaseResponse {

    @SerializedName("libraryTitleList")
    public List<LibraryTitleListEntity> libraryTitleList;

    public static class LibraryTitleListEntity {

        @SerializedName("typeid")
        public String typeid;
        @SerializedName("typeName")
        public String typeName;
    }
}

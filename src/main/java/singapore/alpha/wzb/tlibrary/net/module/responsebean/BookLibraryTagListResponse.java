/*
 * Response that adds no fields of its own; it nests LibraryTagListEntity, a pair of libraryTag and
 * librarytagid strings.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class BookLibraryTagListResponse extends BaseResponse {

    public static class LibraryTagListEntity {
        @SerializedName("libraryTag")
        public String libraryTag;
        @SerializedName("librarytagid")
        public String librarytagid;
    }
}

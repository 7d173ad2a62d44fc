/*
 * Parses a "categoryList" array where each category has a title, an id and its own "list" of
 * BookLibraryBookEntity items, giving a two-level structure of categories to books.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class VIPBookListResponse extends BaseResponse {
    @SerializedName("categoryList")
    public List<CategoryListEntity> categoryList;

    public static class CategoryListEntity {
        @SerializedName("titleName")
        public String titleName;
        @SerializedName("categoryid")
        public String categoryid;
        @SerializedName("list")
        public List<BookLibraryBookEntity> list;
    }
}

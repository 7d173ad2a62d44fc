/*
 * Gson-mapped response for one category's expanded book list: categoryid and categoryName identify
 * the category, and list holds its books, null when absent.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class BookLibraryMoreCategoryResponse extends BaseResponse {
    @SerializedName("categoryid")
    public String categoryid;//分类ID
    @SerializedName("categoryName")
    public String categoryName;//分类名称
    @SerializedName("list")
    public List<BookLibraryBookEntity> list;
}

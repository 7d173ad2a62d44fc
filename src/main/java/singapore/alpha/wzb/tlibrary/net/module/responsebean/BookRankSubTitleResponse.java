/*
 * Holds ranking sub-titles from the JSON key list; each entry pairs a typeid with a ranklistid and
 * its ranglistName label, while isSelected has no annotation and starts false.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class BookRankSubTitleResponse extends BaseResponse{
    @SerializedName("list")
    public List<ListEntity> list;

    public static class ListEntity {

        @SerializedName("typeid")
        public String typeid;
        @SerializedName("ranglistName")
        public String ranglistName;
        @SerializedName("ranklistid")
        public String ranklistid;

        public boolean isSelected;  //是否选中当前
    }
}

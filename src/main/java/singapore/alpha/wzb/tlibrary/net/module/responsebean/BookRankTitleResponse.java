/*
 * Holds ranking titles from the JSON key list, two levels deep: each title carries its ranktitleid
 * and a nested bookTypeList of typeid and typeName pairs. isCheck has no annotation, so it starts
 * false on each new entry until set.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class BookRankTitleResponse extends BaseResponse {
    @SerializedName("list")
    public List<ListEntity> list;

    public static class ListEntity {

        @SerializedName("title")
        public String title;
        @SerializedName("ranktitleid")
        public String ranktitleid;
        @SerializedName("bookTypeList")
        public List<BookTypeListEntity> bookTypeList;

        public boolean isCheck;   //是否选中当前

        public static class BookTypeListEntity {

            @SerializedName("typeid")
            public String typeid;
            @SerializedName("typeName")
            public String typeName;
        }
    }
}

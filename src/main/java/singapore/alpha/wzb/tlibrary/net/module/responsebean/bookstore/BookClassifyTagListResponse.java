/*
 * Maps a classification response made of a typeName, a plain string list of tags, and
 * bookWordsTypeList. Each entry in bookWordsTypeList pairs a title string with a type string.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class BookClassifyTagListResponse extends BaseResponse {
    @SerializedName("typeName")
    public String typeName;
    /**
     * The elements are bare strings, unlike BookClassifyTag, so no selected state or position
     * comes with them.
     */
    @SerializedName("tagList")
    public List<String> tagList;
    @SerializedName("bookWordsTypeList")
    public List<WordsTypeBean> bookWordsTypeList;

    public String getTypeName() {
        return typeName;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public List<WordsTypeBean> getBookWordsTypeList() {
        return bookWordsTypeList;
    }

    /**
     * Both values stay strings, and no conversion of type happens here.
     */
    public static class WordsTypeBean {
        @SerializedName("title")
        public String title;
        @SerializedName("type")
        public String type;

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }
}

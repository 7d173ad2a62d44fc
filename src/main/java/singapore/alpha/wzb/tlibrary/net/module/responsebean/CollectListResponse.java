/*
 * Gson target for a list of collected posts: the list array becomes ListEntity items keyed by
 * clubpostid. Only the collection flag has a setter, so it is the one field callers change through
 * a method after parsing.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class CollectListResponse extends BaseResponse {
    @SerializedName("list")
    public List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        @SerializedName("collection")
        public boolean collection;
        @SerializedName("clubpostid")
        public String clubpostid;
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;

        public boolean isCollection() {
            return collection;
        }

        /**
         * Changes only this in-memory copy; nothing here sends the new state anywhere.
         */
        public void setCollection(boolean collection) {
            this.collection = collection;
        }

        public String getClubpostid() {
            return clubpostid;
        }
    }
}

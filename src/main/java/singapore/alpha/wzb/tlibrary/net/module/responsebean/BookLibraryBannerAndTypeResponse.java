/*
 * Response whose single libraryTagMap object holds a list of figure entries, a list of child tags,
 * and the totalFreeBook and weekFreeBook counts; Gson fills the nested classes from the JSON keys
 * shown.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class BookLibraryBannerAndTypeResponse extends BaseResponse {
    @SerializedName("libraryTagMap")
    public LibraryTagMapEntity libraryTagMap;

    public static class LibraryTagMapEntity {
        @SerializedName("figureList")
        public List<LibraryTagMapEntity.FigureListEntity> figureList;
        @SerializedName("libraryChildTagList")
        public List<LibraryTagMapEntity.LibraryChildTagListEntity> libraryChildTagList;
        /**
         * totalFreeBook is a long and weekFreeBook is an int; a missing key reads as 0 for both.
         */
        @SerializedName("totalFreeBook")
        public long totalFreeBook;
        @SerializedName("weekFreeBook")
        public int weekFreeBook;

        public static class LibraryChildTagListEntity {
            /**
             * Both nested entry types carry an appScheme string, and their other fields hold
             * images, tags and types as plain strings.
             */
            @SerializedName("appScheme")
            public String appScheme;
            @SerializedName("childIcon")
            public String childIcon;
            @SerializedName("childtag")
            public String childtag;
        }

        public static class FigureListEntity {
            @SerializedName("appScheme")
            public String appScheme;
            @SerializedName("activityImg")
            public String activityImg;
            @SerializedName("background")
            public String background;
            @SerializedName("subscribeType")
            public String subscribeType;
        }
    }
}

/*
 * Holds one title entry: its name, URL, banner, topicid, an appScheme string and an isUse string,
 * all read through getters once Gson fills them. Its JSON keys match those of
 * QueryLibraryListResponse.MapEntity.TitleListEntity, but the two classes are separate types.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore;

import com.google.gson.annotations.SerializedName;

public class BookStroreTitleListEntity {
    @SerializedName("appScheme")
    public String appScheme;
    /**
     * Kept as a raw string, because no boolean parsing happens here.
     */
    @SerializedName("isUse")
    public String isUse;
    @SerializedName("titleName")
    public String titleName;
    @SerializedName("titleUrl")
    public String titleUrl;
    @SerializedName("topicBanner")
    public String topicBanner;
    @SerializedName("topicid")
    public String topicid;

    public String getAppScheme() {
        return appScheme;
    }

    public String getIsUse() {
        return isUse;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public String getTopicBanner() {
        return topicBanner;
    }

    public String getTopicid() {
        return topicid;
    }
}

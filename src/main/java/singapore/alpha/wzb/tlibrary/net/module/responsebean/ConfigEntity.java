/*
 * Gson target for a configuration payload that groups its settings into four nested beans, for
 * image suffixes, ads, dynamic posts and the reader, next to top-level version strings, a
 * watermark and an abtestList. The class holds only fields and has no logic. Nested objects
 * missing from the JSON leave their field null, so callers must check for null before reading from
 * a bean.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigEntity {

    @SerializedName("imgSuffix")
    public ImgSuffixBean imgSuffix;
    /**
     * The version fields are plain strings; this class neither compares nor parses them.
     */
    @SerializedName("curVersion")
    public String curVersion;
    @SerializedName("downloadUrl")
    public String downloadUrl;
    @SerializedName("checkVersion")
    public String checkVersion;
    @SerializedName("minVersion")
    public String minVersion;
    @SerializedName("watermark")
    public String watermark;
    @SerializedName("notifyVersion")
    public String notifyVersion;
    @SerializedName("ad")
    public AdBean ad;
    @SerializedName("dynamic")
    public DynamicBean dynamic;
    @SerializedName("reader")
    public ReaderBean reader;
    /**
     * Null when the key is absent, as opposed to an empty list.
     */
    @SerializedName("abtestList")
    public List<String> abtestList;

    public static class ImgSuffixBean {

        @SerializedName("headPic")
        public String headPic;
        @SerializedName("dynamic")
        public String dynamic;
        @SerializedName("book")
        public String book;
        @SerializedName("watermark")
        public String watermark;
        @SerializedName("face")
        public String face;
    }

    /**
     * Mixes ints, which default to 0 when missing, with string identifiers, which default to null;
     * the ratio, page and time values are stored as sent and are not checked here.
     */
    public static class AdBean {

        @SerializedName("csjRatio")
        public int csjRatio;
        @SerializedName("gdtRatio")
        public int gdtRatio;
        @SerializedName("csjSplashid")
        public String csjSplashid;
        @SerializedName("gdtSplashid")
        public String gdtSplashid;
        @SerializedName("csjVideoid")
        public String csjVideoid;
        @SerializedName("gdtVideoid")
        public String gdtVideoid;
        @SerializedName("csjBannerid")
        public String csjBannerid;
        @SerializedName("gdtBannerid")
        public String gdtBannerid;
        @SerializedName("csjReaderid")
        public String csjReaderid;
        @SerializedName("gdtReaderid")
        public String gdtReaderid;
        @SerializedName("csjReaderVideoid")
        public String csjReaderVideoid;
        @SerializedName("gdtReaderVideoid")
        public String gdtReaderVideoid;
        @SerializedName("csjSignVideoid")
        public String csjSignVideoid;
        @SerializedName("gdtSignVideoid")
        public String gdtSignVideoid;
        @SerializedName("pages")
        public int pages;
        @SerializedName("pages2")
        public int pages2;
        @SerializedName("csjBannerRatio")
        public int csjBannerRatio;
        @SerializedName("gdtBannerRatio")
        public int gdtBannerRatio;
        @SerializedName("mkRatio")
        public int mkRatio;
        @SerializedName("csjAppid")
        public String csjAppid;
        @SerializedName("gdtAppid")
        public String gdtAppid;
        @SerializedName("csjVideoRatio")
        public int csjVideoRatio;
        @SerializedName("gdtVideoRatio")
        public int gdtVideoRatio;
        @SerializedName("taskVideoTime")
        public int taskVideoTime;
    }

    /**
     * Holds only a list of strings from "adUserList".
     */
    public static class DynamicBean {
        @SerializedName("adUserList")
        public List<String> adUserList;
    }

    /**
     * Two int timing values, secondPerPage and reportSeconds, stored as sent; both read 0 when the
     * "reader" object lacks them.
     */
    public static class ReaderBean {

        @SerializedName("secondPerPage")
        public int secondPerPage;
        @SerializedName("reportSeconds")
        public int reportSeconds;
    }
}

/*
 * Holds four strings that Gson can parse and that pass between Android components as a Parcelable.
 * writeToParcel writes mwShareId, mwShareUserId, mwExt1 and appScheme in that order, and the
 * Parcel constructor, reached through CREATOR, reads them back in the same order. Getters and
 * setters let callers fill the bean by hand before parceling it.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class MWIntentBean implements Parcelable {
    @SerializedName("mwShareId")
    public String mwShareId;
    @SerializedName("mwShareUserId")
    public String mwShareUserId;
    @SerializedName("mwExt1")
    public String mwExt1;
    @SerializedName("appScheme")
    public String appScheme;

    public String getMwShareId() {
        return mwShareId;
    }

    public void setMwShareId(String mwShareId) {
        this.mwShareId = mwShareId;
    }

    public String getMwShareUserId() {
        return mwShareUserId;
    }

    public void setMwShareUserId(String mwShareUserId) {
        this.mwShareUserId = mwShareUserId;
    }

    public String getMwExt1() {
        return mwExt1;
    }

    public void setMwExt1(String mwExt1) {
        this.mwExt1 = mwExt1;
    }

    public String getAppScheme() {
        return appScheme;
    }

    public void setAppScheme(String appScheme) {
        this.appScheme = appScheme;
    }

    public MWIntentBean() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; the Parcel holds no names, so
     * swapping two lines would put one string into the other's field.
     */
    protected MWIntentBean(Parcel in) {
        mwShareId = in.readString();
        mwShareUserId = in.readString();
        mwExt1 = in.readString();
        appScheme = in.readString();
    }

    /**
     * flags goes unused because every field is a plain string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mwShareId);
        dest.writeString(mwShareUserId);
        dest.writeString(mwExt1);
        dest.writeString(appScheme);
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to rebuild the bean, so it must stay public static final
     * and named CREATOR.
     */
    public static final Creator<MWIntentBean> CREATOR = new Creator<MWIntentBean>() {
        @Override
        public MWIntentBean createFromParcel(Parcel in) {
            return new MWIntentBean(in);
        }

        @Override
        public MWIntentBean[] newArray(int size) {
            return new MWIntentBean[size];
        }
    };
}

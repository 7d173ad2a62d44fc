/*
 * Response carrying the bound phoneNo, qqName, wxName and weiBoName strings. It is Parcelable, so
 * it can travel in an Intent or Bundle through CREATOR.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class BindInfoResponse extends BaseResponse implements Parcelable {
    @SerializedName("phoneNo")
    public String phoneNo;
    @SerializedName("qqName")
    public String qqName;
    @SerializedName("wxName")
    public String wxName;
    @SerializedName("weiBoName")
    public String weiBoName;

    public BindInfoResponse() {
    }

    protected BindInfoResponse(Parcel in) {
        // Reads the strings in the same order writeToParcel writes them; changing only one of the
        // two orders swaps the values.
        phoneNo = in.readString();
        qqName = in.readString();
        wxName = in.readString();
        weiBoName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the four strings are written, not the inherited code and errorMsg, so a copy
        // rebuilt from the parcel has code 0 and errorMsg null.
        dest.writeString(phoneNo);
        dest.writeString(qqName);
        dest.writeString(wxName);
        dest.writeString(weiBoName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BindInfoResponse> CREATOR = new Creator<BindInfoResponse>() {
        @Override
        public BindInfoResponse createFromParcel(Parcel in) {
            return new BindInfoResponse(in);
        }

        @Override
        public BindInfoResponse[] newArray(int size) {
            return new BindInfoResponse[size];
        }
    };
}

/*
 * Location record that Gson can fill from a reply and setters can fill by hand, passed between
 * components as a Parcelable. writeToParcel stores name and city, the two doubles, then address,
 * area, streetId and province, and the Parcel constructor reads them back in exactly that order.
 * area, streetId and province have setters but no getters, so they are read through their public
 * fields.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class PublishLocationResponse extends BaseResponse implements Parcelable {
    @SerializedName("name")
    public String name;
    @SerializedName("city")
    public String city;
    /**
     * longitude and latitude are doubles and default to 0.0 when the JSON omits them, so a missing
     * position reads as coordinates 0, 0 rather than null.
     */
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("address")
    public String address;
    @SerializedName("area")
    public String area;
    @SerializedName("streetId")
    public String streetId;
    @SerializedName("province")
    public String province;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public PublishLocationResponse() {
    }

    /**
     * Reads fields in the order writeToParcel writes them; the two readDouble calls must stay
     * third and fourth, or strings and doubles would be read from each other's bytes.
     */
    protected PublishLocationResponse(Parcel in) {
        name = in.readString();
        city = in.readString();
        longitude = in.readDouble();
        latitude = in.readDouble();
        address = in.readString();
        area = in.readString();
        streetId = in.readString();
        province = in.readString();
    }

    /**
     * flags goes unused because every field is a string or a double.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(city);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeString(address);
        dest.writeString(area);
        dest.writeString(streetId);
        dest.writeString(province);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name when unparceling, so its name and its public static
     * final modifiers must stay.
     */
    public static final Creator<PublishLocationResponse> CREATOR = new Creator<PublishLocationResponse>() {
        @Override
        public PublishLocationResponse createFromParcel(Parcel in) {
            return new PublishLocationResponse(in);
        }

        @Override
        public PublishLocationResponse[] newArray(int size) {
            return new PublishLocationResponse[size];
        }
    };
}

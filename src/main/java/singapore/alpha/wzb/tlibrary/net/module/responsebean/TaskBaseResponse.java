/*
 * Describes one task entry and its reward, filled by Gson from @SerializedName keys;
 * TaskSystemInfoResponse holds a list of them. It does not extend BaseResponse, so every field it
 * has is declared here. Both this class and the nested SpecialInfoMapEntity implement Parcelable:
 * writeToParcel writes fields in a fixed order, nesting the entity with writeParcelable between
 * ext1 and taskDesc, and the Parcel constructor reads them back in that same order.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TaskBaseResponse implements Parcelable {


    @SerializedName("appScheme")
    public String appScheme;
    @SerializedName("buttonName")
    public String buttonName;
    @SerializedName("coins")
    public int coins;
    @SerializedName("displayOrder")
    public int displayOrder;
    @SerializedName("groupId")
    public String groupId;
    @SerializedName("groupName")
    public String groupName;
    @SerializedName("groupOrder")
    public int groupOrder;
    @SerializedName("needLogin")
    public String needLogin;
    @SerializedName("rewardDesc")
    public String rewardDesc;
    @SerializedName("shareId")
    public String shareId;
    @SerializedName("ext1")
    public String ext1;
    /**
     * May be null when the key is absent; writeParcelable and readParcelable carry null through as
     * a marker, so unparceling yields null again.
     */
    @SerializedName("specialInfoMap")
    public SpecialInfoMapEntity specialInfoMap;
    @SerializedName("taskDesc")
    public String taskDesc;
    @SerializedName("taskId")
    public String taskId;
    @SerializedName("taskName")
    public String taskName;
    @SerializedName("taskStatus")
    public String taskStatus;
    @SerializedName("taskType")
    public int taskType;
    @SerializedName("version")
    public int version;

    public static class SpecialInfoMapEntity implements Parcelable {

        /**
         * Both long fields stay 0 when their keys are missing from the response.
         */
        @SerializedName("waitHongBaoSeconds")
        public long waitHongBaoSeconds;
        @SerializedName("showAd")
        public String showAd;
        @SerializedName("weekReadTime")
        public long weekReadTime;

        /**
         * Reads long, String, long in the order writeToParcel writes them; swapping the two long
         * fields in only one method would raise no error but silently exchange their values, since
         * both have the same type.
         */
        protected SpecialInfoMapEntity(Parcel in) {
            waitHongBaoSeconds = in.readLong();
            showAd = in.readString();
            weekReadTime = in.readLong();
        }

        public static final Creator<SpecialInfoMapEntity> CREATOR = new Creator<SpecialInfoMapEntity>() {
            @Override
            public SpecialInfoMapEntity createFromParcel(Parcel in) {
                return new SpecialInfoMapEntity(in);
            }

            @Override
            public SpecialInfoMapEntity[] newArray(int size) {
                return new SpecialInfoMapEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(waitHongBaoSeconds);
            dest.writeString(showAd);
            dest.writeLong(weekReadTime);
        }
    }

    /**
     * Reads 18 values mirroring writeToParcel, with specialInfoMap in twelfth place; because
     * readParcelable consumes the class name and nested fields inline, moving it in one method but
     * not the other misaligns every read after it.
     */
    protected TaskBaseResponse(Parcel in) {
        appScheme = in.readString();
        buttonName = in.readString();
        coins = in.readInt();
        displayOrder = in.readInt();
        groupId = in.readString();
        groupName = in.readString();
        groupOrder = in.readInt();
        needLogin = in.readString();
        rewardDesc = in.readString();
        shareId = in.readString();
        ext1 = in.readString();
        // The loader of SpecialInfoMapEntity lets readParcelable resolve that class from the name
        // written by writeParcelable and call its CREATOR.
        specialInfoMap = in.readParcelable(SpecialInfoMapEntity.class.getClassLoader());
        taskDesc = in.readString();
        taskId = in.readString();
        taskName = in.readString();
        taskStatus = in.readString();
        taskType = in.readInt();
        version = in.readInt();
    }

    /**
     * Looked up by name when a TaskBaseResponse is unparceled; newArray returns an array of nulls
     * of the given size.
     */
    public static final Creator<TaskBaseResponse> CREATOR = new Creator<TaskBaseResponse>() {
        @Override
        public TaskBaseResponse createFromParcel(Parcel in) {
            return new TaskBaseResponse(in);
        }

        @Override
        public TaskBaseResponse[] newArray(int size) {
            return new TaskBaseResponse[size];
        }
    };

    /**
     * Zero: neither this class nor its nested entity writes file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appScheme);
        dest.writeString(buttonName);
        dest.writeInt(coins);
        dest.writeInt(displayOrder);
        dest.writeString(groupId);
        dest.writeString(groupName);
        dest.writeInt(groupOrder);
        dest.writeString(needLogin);
        dest.writeString(rewardDesc);
        dest.writeString(shareId);
        dest.writeString(ext1);
        // flags are passed on unchanged to the nested entity's writeToParcel.
        dest.writeParcelable(specialInfoMap,flags);
        dest.writeString(taskDesc);
        dest.writeString(taskId);
        dest.writeString(taskName);
        dest.writeString(taskStatus);
        dest.writeInt(taskType);
        dest.writeInt(version);
    }
}

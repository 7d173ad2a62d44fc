/*
 * Holds a task-system reply: a hasClub flag and a list of task groups, each group carrying its own
 * display settings and a list of TaskBaseResponse tasks. Gson fills the fields from the JSON keys
 * named in @SerializedName. Both levels implement Parcelable, so the whole tree can be passed
 * through an Android Parcel. Writing and reading walk the fields in one fixed order: the outer
 * flag first, then each group in turn, then each group's tasks through TaskBaseResponse.CREATOR.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class TaskSystemResponse extends BaseResponse implements Parcelable {

    @SerializedName("hasClub")
    public boolean hasClub;
    @SerializedName("list")
    public List<ListEntityX> list;

    /**
     * Reads back in exactly the order writeToParcel wrote: one byte for hasClub, where any
     * non-zero byte means true, then the typed group list.
     */
    protected TaskSystemResponse(Parcel in) {
        hasClub = in.readByte() != 0;
        list = in.createTypedArrayList(ListEntityX.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only hasClub and list go into the parcel, so anything inherited from BaseResponse comes
        // back at its default after a round trip.
        dest.writeByte((byte) (hasClub ? 1 : 0));
        dest.writeTypedList(list);
    }

    /**
     * Android looks up this field by the name CREATOR when unparceling, so it must stay public
     * static final under that name.
     */
    public static final Creator<TaskSystemResponse> CREATOR = new Creator<TaskSystemResponse>() {
        @Override
        public TaskSystemResponse createFromParcel(Parcel in) {
            return new TaskSystemResponse(in);
        }

        @Override
        public TaskSystemResponse[] newArray(int size) {
            return new TaskSystemResponse[size];
        }
    };

    public static class ListEntityX implements Parcelable {

        @SerializedName("defaultShow")
        public boolean defaultShow;
        @SerializedName("displayOrder")
        public int displayOrder;
        @SerializedName("groupId")
        public String groupId;
        @SerializedName("groupName")
        public String groupName;
        @SerializedName("isAllComplete")
        public boolean isAllComplete;
        @SerializedName("showDot")
        public boolean showDot;
        @SerializedName("list")
        public ArrayList<TaskBaseResponse> list;


        /**
         * Field order here must mirror writeToParcel below; swapping two reads, such as
         * displayOrder and groupId, would misread every later value.
         */
        protected ListEntityX(Parcel in) {
            defaultShow = in.readByte() != 0;
            displayOrder = in.readInt();
            groupId = in.readString();
            groupName = in.readString();
            isAllComplete = in.readByte() != 0;
            showDot = in.readByte() != 0;
            list = in.createTypedArrayList(TaskBaseResponse.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (defaultShow ? 1 : 0));
            dest.writeInt(displayOrder);
            dest.writeString(groupId);
            dest.writeString(groupName);
            dest.writeByte((byte) (isAllComplete ? 1 : 0));
            dest.writeByte((byte) (showDot ? 1 : 0));
            dest.writeTypedList(list);
        }

        public static final Creator<ListEntityX> CREATOR = new Creator<ListEntityX>() {
            @Override
            public ListEntityX createFromParcel(Parcel in) {
                return new ListEntityX(in);
            }

            @Override
            public ListEntityX[] newArray(int size) {
                return new ListEntityX[size];
            }
        };

    }
}

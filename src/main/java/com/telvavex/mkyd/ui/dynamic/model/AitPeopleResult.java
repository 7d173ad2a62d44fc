/*
 * Immutable pair of name and id that travels between screens as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order, name then id, or the two
 * values swap on the way back. CREATOR is the static field Android looks up to rebuild the object.
 */
package com.telvavex.mkyd.ui.dynamic.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user picked for an @-mention, handed back to the screen that asked for it.
 */
public class AitPeopleResult implements Parcelable {
    private final String userName;
    private final String userId;

    public AitPeopleResult(String userName, String userId) {
        this.userName = userName;
        this.userId = userId;
    }

    protected AitPeopleResult(Parcel in) {
        userName = in.readString();
        userId = in.readString();
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(userId);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    public static final Creator<AitPeopleResult> CREATOR = new Creator<AitPeopleResult>() {
        @Override
        public AitPeopleResult createFromParcel(Parcel in) {
            return new AitPeopleResult(in);
        }

        @Override
        public AitPeopleResult[] newArray(int size) {
            return new AitPeopleResult[size];
        }
    };
}

/*
 * Holds one record of counters, coin balances, profile strings and VIP details parsed from JSON,
 * and lets it cross Android component boundaries as a Parcel. Gson fills mineInfo and its nested
 * ActiveMapEntity and BalanceMapEntity from the keys in their @SerializedName annotations. For
 * parceling, MineInfoResponse.writeToParcel passes mineInfo to writeParcelable, which runs
 * MineInfoEntity.writeToParcel, which writes the two nested maps the same way; reading walks back
 * down the same chain through each class's CREATOR. A Parcel stores no field names, so every
 * constructor taking a Parcel must read values in exactly the order its writeToParcel wrote them.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class MineInfoResponse extends BaseResponse implements Parcelable {
    /**
     * The only value that goes into this object's Parcel; a copy rebuilt through CREATOR carries
     * nothing else from the response.
     */
    @SerializedName("mineInfo")
    public MineInfoEntity mineInfo;



    /**
     * Android looks up this public static field by the name CREATOR to recreate the object from a
     * Parcel, so renaming or removing it breaks reading; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<MineInfoResponse> CREATOR = new Creator<MineInfoResponse>() {
        @Override
        public MineInfoResponse createFromParcel(Parcel in) {
            return new MineInfoResponse(in);
        }

        @Override
        public MineInfoResponse[] newArray(int size) {
            return new MineInfoResponse[size];
        }
    };

    /**
     * Reads back only mineInfo, the single value writeToParcel stored; a null mineInfo written
     * there comes back as null.
     */
    protected MineInfoResponse(Parcel in) {
        mineInfo = in.readParcelable(MineInfoEntity.class.getClassLoader());
    }

    /**
     * 0 declares no special objects such as file descriptors among the parceled values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Passes the incoming flags on to the nested entity so it writes under the same context.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(mineInfo, i);
    }


    /**
     * All 34 fields are parceled, but in an order that differs from their declaration order, so
     * the Parcel constructor and writeToParcel, not the field list, define the layout.
     */
    public static class MineInfoEntity implements android.os.Parcelable {

        @SerializedName("balanceCoins")
        public int balanceCoins;
        /**
         * Null when the JSON has no activeMap object; writeParcelable and readParcelable carry
         * that null through a Parcel.
         */
        @SerializedName("activeMap")
        public ActiveMapEntity activeMap;
        @SerializedName("noSeeNum")
        public int noSeeNum;
        @SerializedName("focusNum")
        public int focusNum;
        @SerializedName("totalReadTime")
        public int totalReadTime;
        @SerializedName("fansNum")
        public int fansNum;
        @SerializedName("balanceCoinsMoKa")
        public int balanceCoinsMoKa;
        @SerializedName("headFrame")
        public String headFrame;
        @SerializedName("totalReadings")
        public int totalReadings;
        @SerializedName("totalPraiseNum")
        public int totalPraiseNum;
        @SerializedName("balanceMap")
        public BalanceMapEntity balanceMap;
        @SerializedName("newComments")
        public int newComments;
        @SerializedName("joinClubNum")
        public int joinClubNum;
        @SerializedName("newFansNum")
        public int newFansNum;
        @SerializedName("birth")
        public String birth;
        @SerializedName("totalReadBooks")
        public int totalReadBooks;
        @SerializedName("newTalkNum")
        public int newTalkNum;
        @SerializedName("totalCollections")
        public int totalCollections;
        @SerializedName("totalWorks")
        public int totalWorks;
        @SerializedName("dynamicNum")
        public int dynamicNum;
        @SerializedName("newVoteNum")
        public int newVoteNum;
        @SerializedName("coverImg")
        public String coverImg;
        @SerializedName("withdrawCoins")
        public int withdrawCoins;
        @SerializedName("sysMsgNum")
        public int sysMsgNum;
        /**
         * vipFlag is an int here, so a JSON value for it that is not numeric makes Gson parsing
         * fail.
         */
        @SerializedName("vipFlag")
        public int vipFlag;
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("newPraises")
        public int newPraises;
        @SerializedName("vipExpireTime")
        public String vipExpireTime;
        @SerializedName("vipDesc")
        public String vipDesc;
        @SerializedName("vipBackground")
        public String vipBackground;
        @SerializedName("showLike")
        public String showLike;
        @SerializedName("bookid")
        public String bookid;
        @SerializedName("newRewardNum")
        public int newRewardNum;
        @SerializedName("author")
        public String author;

        /**
         * Gives Gson and other callers an instance whose ints start at 0 and whose Strings and
         * nested maps start at null.
         */
        public MineInfoEntity() {
        }

        /**
         * Reads in the same sequence as writeToParcel: balanceCoins, focusNum, then author, and so
         * on down to vipFlag. Moving one line shifts every later value; for example, swapping the
         * author and bookid reads would store the bookid text in author.
         */
        protected MineInfoEntity(Parcel in) {
            balanceCoins = in.readInt();
            focusNum = in.readInt();
            author = in.readString();
            bookid = in.readString();
            coverImg = in.readString();
            newVoteNum = in.readInt();
            // The class loader lets readParcelable resolve the nested class name written into the
            // Parcel to that class's CREATOR.
            activeMap = in.readParcelable(ActiveMapEntity.class.getClassLoader());
            balanceMap = in.readParcelable(BalanceMapEntity.class.getClassLoader());
            showLike = in.readString();
            newRewardNum = in.readInt();
            withdrawCoins = in.readInt();
            joinClubNum = in.readInt();
            bookName = in.readString();
            noSeeNum = in.readInt();
            totalReadTime = in.readInt();
            fansNum = in.readInt();
            newTalkNum = in.readInt();
            totalCollections = in.readInt();
            newComments = in.readInt();
            totalReadings = in.readInt();
            vipBackground = in.readString();
            vipExpireTime = in.readString();
            vipDesc = in.readString();
            headFrame = in.readString();
            birth = in.readString();
            sysMsgNum = in.readInt();
            newFansNum = in.readInt();
            balanceCoinsMoKa = in.readInt();
            totalPraiseNum = in.readInt();
            newPraises = in.readInt();
            totalReadBooks = in.readInt();
            dynamicNum = in.readInt();
            totalWorks = in.readInt();
            vipFlag = in.readInt();
        }

        /**
         * Mixes writeInt, writeString and writeParcelable calls; a new field goes at the end,
         * after vipFlag, both here and in the Parcel constructor, so earlier values keep their
         * positions.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(balanceCoins);
            dest.writeInt(focusNum);
            dest.writeString(author);
            dest.writeString(bookid);
            dest.writeString(coverImg);
            dest.writeInt(newVoteNum);
            // Each nested map gets the same flags value; a null map is written as a null marker
            // rather than skipped, so the positions after it stay fixed.
            dest.writeParcelable(activeMap, flags);
            dest.writeParcelable(balanceMap, flags);
            dest.writeString(showLike);
            dest.writeInt(newRewardNum);
            dest.writeInt(withdrawCoins);
            dest.writeInt(joinClubNum);
            dest.writeString(bookName);
            dest.writeInt(noSeeNum);
            dest.writeInt(totalReadTime);
            dest.writeInt(fansNum);
            dest.writeInt(newTalkNum);
            dest.writeInt(totalCollections);
            dest.writeInt(newComments);
            dest.writeInt(totalReadings);
            dest.writeString(vipBackground);
            dest.writeString(vipExpireTime);
            dest.writeString(vipDesc);
            dest.writeString(headFrame);
            dest.writeString(birth);
            dest.writeInt(sysMsgNum);
            dest.writeInt(newFansNum);
            dest.writeInt(balanceCoinsMoKa);
            dest.writeInt(totalPraiseNum);
            dest.writeInt(newPraises);
            dest.writeInt(totalReadBooks);
            dest.writeInt(dynamicNum);
            dest.writeInt(totalWorks);
            dest.writeInt(vipFlag);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by readParcelable in MineInfoResponse to rebuild the entity; newArray only
         * allocates an array of nulls of the requested size.
         */
        public static final Creator<MineInfoEntity> CREATOR = new Creator<MineInfoEntity>() {
            @Override
            public MineInfoEntity createFromParcel(Parcel in) {
                return new MineInfoEntity(in);
            }

            @Override
            public MineInfoEntity[] newArray(int size) {
                return new MineInfoEntity[size];
            }
        };

        /**
         * Two-field object parceled as a String followed by one byte.
         */
        public static class ActiveMapEntity implements Parcelable {

            @SerializedName("activeDoc")
            public String activeDoc;
            @SerializedName("showRedDot")
            public boolean showRedDot;

            protected ActiveMapEntity(Parcel in) {
                activeDoc = in.readString();
                // The boolean travels as a byte: writeToParcel stores 1 for true and 0 for false,
                // and reading compares against 0, so 1 comes back as true and 0 as false.
                showRedDot = in.readByte() != 0;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(activeDoc);
                dest.writeByte((byte) (showRedDot ? 1 : 0));
            }

            public static final Creator<ActiveMapEntity> CREATOR = new Creator<ActiveMapEntity>() {
                @Override
                public ActiveMapEntity createFromParcel(Parcel in) {
                    return new ActiveMapEntity(in);
                }

                @Override
                public ActiveMapEntity[] newArray(int size) {
                    return new ActiveMapEntity[size];
                }
            };
        }

        /**
         * Parceled as five ints in the order C1, C2, C3, soonOverdueCoins, allHasExpireTimeCoins,
         * which differs from the declaration order where C3 comes first.
         */
        public static class BalanceMapEntity implements Parcelable {

            @SerializedName("C3")
            public int C3;
            @SerializedName("soonOverdueCoins")
            public int soonOverdueCoins;
            @SerializedName("allHasExpireTimeCoins")
            public int allHasExpireTimeCoins;
            @SerializedName("C1")
            public int C1;
            @SerializedName("C2")
            public int C2;

            /**
             * Matches writeToParcel with one readInt per field; because all five are ints, a
             * swapped line would not fail but would silently place one count in another field.
             */
            protected BalanceMapEntity(Parcel in) {
                C1 = in.readInt();
                C2 = in.readInt();
                C3 = in.readInt();
                soonOverdueCoins = in.readInt();
                allHasExpireTimeCoins = in.readInt();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(C1);
                dest.writeInt(C2);
                dest.writeInt(C3);
                dest.writeInt(soonOverdueCoins);
                dest.writeInt(allHasExpireTimeCoins);
            }

            public static final Creator<BalanceMapEntity> CREATOR = new Creator<BalanceMapEntity>() {
                @Override
                public BalanceMapEntity createFromParcel(Parcel in) {
                    return new BalanceMapEntity(in);
                }

                @Override
                public BalanceMapEntity[] newArray(int size) {
                    return new BalanceMapEntity[size];
                }
            };
        }
    }
}

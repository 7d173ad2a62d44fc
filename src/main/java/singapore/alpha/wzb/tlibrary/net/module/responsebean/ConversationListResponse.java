/*
 * Holds a list of conversations that Gson fills from the "list" key, each carrying its own nested
 * list of comments, and makes the whole tree parcelable. The outer writeToParcel writes the list
 * with writeTypedList. Each ListEntity then writes its fields and finally its comment list, which
 * in turn calls CommentEntity.writeToParcel for every comment. Reading runs the same path in
 * reverse through the three CREATOR fields, so the read and write orders at both levels must stay
 * matched. The isCollection flag is the only state not carried through the parcel.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ConversationListResponse extends BaseResponse implements Parcelable {

    @SerializedName("list")
    public List<ListEntity> list;

    public static class ListEntity implements Parcelable{

        @SerializedName("vipFlag")
        public String vipFlag;
        @SerializedName("talkDate")
        public String talkDate;
        @SerializedName("talkContent")
        public String talkContent;
        @SerializedName("praisetimes")
        public int praisetimes;
        @SerializedName("commenttimes")
        public int commenttimes;
        @SerializedName("talkUserid")
        public String talkUserid;
        @SerializedName("talkid")
        public String talkid;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("headPic")
        public String headPic;
        @SerializedName("identifyFlag")
        public String identifyFlag;
        @SerializedName("identifyName")
        public String identifyName;
        @SerializedName("headFrame")
        public String headFrame;
        /**
         * Rebuilt from a parcel through CommentEntity.CREATOR, so CommentEntity's read and write
         * orders must match as well.
         */
        @SerializedName("comment")
        public List<CommentEntity> comment;

        /**
         * Starts as true for every new ListEntity. It is neither written nor read by the parcel
         * methods, so an entry rebuilt from a parcel has true whatever value it held before.
         */
        private boolean isCollection=true;

        public boolean isCollection() {
            return isCollection;
        }

        public void setCollection(boolean collection) {
            isCollection = collection;
        }

        public ListEntity() {

        }

        /**
         * Reads three strings, two ints, seven strings and then the comment list, mirroring
         * writeToParcel; putting praisetimes or commenttimes in a different slot would shift every
         * later value.
         */
        protected ListEntity(Parcel in) {
            vipFlag = in.readString();
            talkDate = in.readString();
            talkContent = in.readString();
            praisetimes = in.readInt();
            commenttimes = in.readInt();
            talkUserid = in.readString();
            talkid = in.readString();
            nickName = in.readString();
            headPic = in.readString();
            identifyFlag = in.readString();
            identifyName = in.readString();
            headFrame = in.readString();
            // Must be the last read because writeToParcel writes comment last.
            comment = in.createTypedArrayList(CommentEntity.CREATOR);
        }

        public static final Creator<ListEntity> CREATOR = new Creator<ListEntity>() {
            @Override
            public ListEntity createFromParcel(Parcel in) {
                return new ListEntity(in);
            }

            @Override
            public ListEntity[] newArray(int size) {
                return new ListEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(vipFlag);
            dest.writeString(talkDate);
            dest.writeString(talkContent);
            dest.writeInt(praisetimes);
            dest.writeInt(commenttimes);
            dest.writeString(talkUserid);
            dest.writeString(talkid);
            dest.writeString(nickName);
            dest.writeString(headPic);
            dest.writeString(identifyFlag);
            dest.writeString(identifyName);
            dest.writeString(headFrame);
            // Writes the comment count and each comment after all the scalar fields; the
            // constructor relies on this position.
            dest.writeTypedList(comment);
        }

        /**
         * Nested comment record with five string fields, parcelled inside its parent ListEntity.
         */
        public static class CommentEntity implements Parcelable{

            @SerializedName("content")
            public String content;
            @SerializedName("creatdate")
            public String creatdate;
            @SerializedName("userid")
            public String userid;
            @SerializedName("nickName")
            public String nickName;
            @SerializedName("headPic")
            public String headPic;

            public CommentEntity() {
            }

            /**
             * Reads content, creatdate, userid, nickName and headPic in the same order
             * writeToParcel writes them; since all five are strings, a mismatch would go unnoticed
             * and swap values between fields.
             */
            protected CommentEntity(Parcel in) {
                content = in.readString();
                creatdate = in.readString();
                userid = in.readString();
                nickName = in.readString();
                headPic = in.readString();
            }

            /**
             * Used by ListEntity's Parcel constructor through createTypedArrayList as well as by
             * Android's lookup by name.
             */
            public static final Creator<CommentEntity> CREATOR = new Creator<CommentEntity>() {
                @Override
                public CommentEntity createFromParcel(Parcel in) {
                    return new CommentEntity(in);
                }

                @Override
                public CommentEntity[] newArray(int size) {
                    return new CommentEntity[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(content);
                dest.writeString(creatdate);
                dest.writeString(userid);
                dest.writeString(nickName);
                dest.writeString(headPic);
            }
        }
    }

    /**
     * Reads only list, the single value writeToParcel writes.
     */
    protected ConversationListResponse(Parcel in) {
        list = in.createTypedArrayList(ListEntity.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the count and then each ListEntity, whose own output includes its nested
        // comments.
        dest.writeTypedList(list);
    }

    public static final Creator<ConversationListResponse> CREATOR = new Creator<ConversationListResponse>() {
        @Override
        public ConversationListResponse createFromParcel(Parcel in) {
            return new ConversationListResponse(in);
        }

        @Override
        public ConversationListResponse[] newArray(int size) {
            return new ConversationListResponse[size];
        }
    };
}

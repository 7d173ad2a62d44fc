/*
 * Gson target for a comment list, where each CommentListEntity also carries a nested list of
 * replies as CommentListOfCommentEntity items. Both levels implement Parcelable, so one comment,
 * replies included, can be put into an Intent or Bundle. The outer writeToParcel writes its reply
 * list with writeTypedList, and the Parcel constructor rebuilds it with createTypedArrayList and
 * the inner CREATOR. The inner write and read orders must therefore match just as strictly as the
 * outer ones.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

import java.util.List;

public class PostCommentResponse extends BaseResponse {
    /**
     * Parsed from commentList; each entry can be parceled on its own.
     */
    @SerializedName("commentList")
    public List<CommentListEntity> commentList;

    /**
     * Passed to the comment detail screen as a Parcelable.
     */
    public static class CommentListEntity implements Parcelable {
        @SerializedName("dynamiccommentid")
        public String dynamiccommentid;
        @SerializedName("userid")
        public String userid;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("content")
        public String content;
        @SerializedName("agree")
        public boolean agree;
        /**
         * praiseTimes, floor and commentTimes are ints and default to 0 when absent.
         */
        @SerializedName("praiseTimes")
        public int praiseTimes;
        @SerializedName("floor")
        public int floor;
        @SerializedName("headPic")
        public String headPic;
        @SerializedName("createDate")
        public String createDate;
        @SerializedName("identifyFlag")
        public String identifyFlag;
        @SerializedName("identifyName")
        public String identifyName;
        /**
         * Gson builds this list from the commentListOfComment array; it stays null when the key is
         * missing.
         */
        @SerializedName("commentListOfComment")
        public List<CommentListEntity.CommentListOfCommentEntity> commentListOfComment;
        @SerializedName("commentTimes")
        public int commentTimes;
        @SerializedName("headFrame")
        public String headFrame;
        @SerializedName("vipFlag")
        public String vipFlag;
        @SerializedName("img")
        public String img;

        /**
         * A reply to a comment: eight strings, parceled in declared order.
         */
        public static class CommentListOfCommentEntity implements Parcelable {
            @SerializedName("content")
            public String content;
            @SerializedName("nickName")
            public String nickName;
            @SerializedName("headPic")
            public String headPic;
            @SerializedName("createDate")
            public String createDate;
            @SerializedName("commentid")
            public String commentid;
            @SerializedName("toUserName")
            public String toUserName;
            @SerializedName("touserid")
            public String touserid;
            @SerializedName("userid")
            public String userid;

            public CommentListOfCommentEntity() {
            }

            /**
             * Reads the eight strings in the same order writeToParcel writes them; the Parcel
             * holds no names, so a changed order would silently shift values between fields.
             */
            protected CommentListOfCommentEntity(Parcel in) {
                content = in.readString();
                nickName = in.readString();
                headPic = in.readString();
                createDate = in.readString();
                commentid = in.readString();
                toUserName = in.readString();
                touserid = in.readString();
                userid = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(content);
                dest.writeString(nickName);
                dest.writeString(headPic);
                dest.writeString(createDate);
                dest.writeString(commentid);
                dest.writeString(toUserName);
                dest.writeString(touserid);
                dest.writeString(userid);
            }

            /**
             * Passed to createTypedArrayList by the outer Parcel constructor to rebuild each
             * reply.
             */
            public static final Creator<CommentListOfCommentEntity> CREATOR = new Creator<CommentListOfCommentEntity>() {
                @Override
                public CommentListOfCommentEntity createFromParcel(Parcel in) {
                    return new CommentListOfCommentEntity(in);
                }

                @Override
                public CommentListOfCommentEntity[] newArray(int size) {
                    return new CommentListOfCommentEntity[size];
                }
            };
        }

        public CommentListEntity() {
        }

        /**
         * Mirrors writeToParcel step for step: strings, a byte for agree, ints and the typed reply
         * list must be read with the same type at the same position, or every later field is read
         * from the wrong bytes.
         */
        protected CommentListEntity(Parcel in) {
            dynamiccommentid = in.readString();
            userid = in.readString();
            nickName = in.readString();
            content = in.readString();
            // Reads back the byte written for agree; any nonzero value becomes true.
            agree = in.readByte() != 0;
            praiseTimes = in.readInt();
            floor = in.readInt();
            headPic = in.readString();
            createDate = in.readString();
            identifyFlag = in.readString();
            identifyName = in.readString();
            // createTypedArrayList reads the length and items written by writeTypedList; a null
            // list is written as length -1 and comes back null.
            commentListOfComment = in.createTypedArrayList(CommentListOfCommentEntity.CREATOR);
            commentTimes = in.readInt();
            headFrame = in.readString();
            vipFlag = in.readString();
            img = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(dynamiccommentid);
            dest.writeString(userid);
            dest.writeString(nickName);
            dest.writeString(content);
            // agree is stored as byte 1 or 0.
            dest.writeByte((byte) (agree ? 1 : 0));
            dest.writeInt(praiseTimes);
            dest.writeInt(floor);
            dest.writeString(headPic);
            dest.writeString(createDate);
            dest.writeString(identifyFlag);
            dest.writeString(identifyName);
            // Each reply is written through its own writeToParcel, so changing the inner field
            // order requires the same change in the inner Parcel constructor.
            dest.writeTypedList(commentListOfComment);
            dest.writeInt(commentTimes);
            dest.writeString(headFrame);
            dest.writeString(vipFlag);
            dest.writeString(img);
        }

        /**
         * Used when a comment is read back from an Intent or Bundle, and as the element creator
         * when this entity sits inside a typed list.
         */
        public static final Creator<CommentListEntity> CREATOR = new Creator<CommentListEntity>() {
            @Override
            public CommentListEntity createFromParcel(Parcel in) {
                return new CommentListEntity(in);
            }

            @Override
            public CommentListEntity[] newArray(int size) {
                return new CommentListEntity[size];
            }
        };
    }
}

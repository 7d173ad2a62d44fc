/*
 * Holds the values Gson reads for a sign-in share: a colour string, the wenhou text, two integer
 * counts, and a book's name, digest and image. It has no BaseResponse fields and only getters.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin;

import com.google.gson.annotations.SerializedName;

public class SignInShareInfoBean {
    @SerializedName("colour")
    public String colour;
    @SerializedName("wenhou")
    public String wenhou;
    /**
     * days and readBookNum are ints and fall back to 0 when their keys are absent.
     */
    @SerializedName("days")
    public int days;
    @SerializedName("readBookNum")
    public int readBookNum;
    @SerializedName("bookName")
    public String bookName;
    @SerializedName("digest")
    public String digest;
    @SerializedName("img")
    public String img;

    public String getColour() {
        return colour;
    }

    public String getWenhou() {
        return wenhou;
    }

    public int getDays() {
        return days;
    }

    public int getReadBookNum() {
        return readBookNum;
    }

    public String getBookName() {
        return bookName;
    }

    public String getDigest() {
        return digest;
    }

    public String getImg() {
        return img;
    }
}

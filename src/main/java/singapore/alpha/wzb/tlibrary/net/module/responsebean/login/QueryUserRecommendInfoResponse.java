/*
 * Collects three lists from one reply: book entries, user entries and club entries, each typed
 * with a bean from another package. Each list is null when its key is missing, and its getter
 * returns the field itself without copying.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.login;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubInfoBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.UserInfoEntity;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookListEntity;

import java.util.List;

public class QueryUserRecommendInfoResponse extends BaseResponse {
    @SerializedName("bookinfos")
    public List<BookListEntity> bookinfos;
    @SerializedName("userinfos")
    public List<UserInfoEntity> userinfos;
    @SerializedName("clubs")
    public List<ClubInfoBean> clubs;

    public List<BookListEntity> getBookinfos() {
        return bookinfos;
    }

    public List<UserInfoEntity> getUserinfos() {
        return userinfos;
    }

    public List<ClubInfoBean> getClubs() {
        return clubs;
    }
}

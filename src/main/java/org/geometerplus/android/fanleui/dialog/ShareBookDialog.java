/*
 * Share sheet for one book, built on MyShareDialog. It fills a card with the book's cover, name
 * and author from the local Room database and registers itself as the base dialog's click,
 * club-click and share-result listener. Tapping a share option opens the share-card screen through
 * ARouter. Tapping a club sends the book as a JSON custom message into that club and, on success,
 * requests points through ReportAddIntegeral. Share results come back through the UM callbacks,
 * which show toasts; only the coded success reports the share and closes the dialog. The one-book
 * constructor uses the "type_with_card" share type.
 */
package org.geometerplus.android.fanleui.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ReportAddIntegeral;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.entity.Book;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.share.ShareResultCallBack;
import com.dravitro.imsdk.model.CustomBookInfo;
import com.telvavex.mkyd.util.SendCustomMessageUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.geometerplus.zlibrary.ui.android.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;
import singapore.alpha.wzb.tlibrary.net.utils.AppVersionUtils;

public class ShareBookDialog extends MyShareDialog implements MyShareDialog.ShareDialogClickClubListener, MyShareDialog.ShareDialogClickListener, ShareResultCallBack {

    private ImageView coverView;
    private TextView nameView;
    private TextView authorView;
    /**
     * Id used for the database lookup, the share-card route and share reports.
     */
    private String bookId;

    public ShareBookDialog(@NonNull Activity context, String bookId) {
        this(context, "type_with_card", bookId);
    }

    public ShareBookDialog(@NonNull Activity context, String shareType, String bookId) {
        super(context, shareType);
        this.bookId = bookId;
        // Views are bound before loadBookInfo because it writes into them.
        bindViews();
        loadBookInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_share_book_dialog;
    }

    private void bindViews() {
        coverView = findViewById(R.id.iv_book_image);
        nameView = findViewById(R.id.tv_book_name);
        authorView = findViewById(R.id.tv_book_author);
        setUmShareResultCallBack(this);
        setShareDialogClickListener(this);
        setShareDialogClickClubListener(this);
    }

    private void loadBookInfo() {
        // The lookup runs on the calling thread; if no row exists, the card keeps its layout
        // defaults.
        Book book = AppDatabase.getInstance(getContext()).bookDao().queryBookInfoById(bookId);
        if (book != null) {
            GlideImageLoader.display(book.getBookCover(), coverView);
            nameView.setText(book.getBookName());
            authorView.setText(book.getBookAuthor());
        }
    }

    @Override
    public void shareDialogClick(int position) {
        // position is not used: every option opens the share-card screen with the book id under
        // "bookid".
        ARouter.getInstance()
                .build("/fbreader/activity/ShareBookCard")
                .withString("bookid", bookId)
                .navigation();
        dismiss();
    }

    @Override
    public void shareDialogClickClub(int position, final QueryminejoinclublistResponse.JoinClubListEntity club) {
        // The book must exist in the local database before sharing to a club; otherwise nothing is
        // sent.
        Book book = AppDatabase.getInstance(getContext()).bookDao().queryBookInfoById(this.bookId);
        if (book == null) {
            return;
        }
        // Book fields are copied into the message, the user id comes from stored user info, and
        // the version comes from the app's version name.
        CustomBookInfo customBookInfo = new CustomBookInfo();
        customBookInfo.setAuthor(book.getBookAuthor());
        customBookInfo.setBookName(book.getBookName());
        customBookInfo.setCoverImg(book.getBookCover());
        customBookInfo.setBookid(book.getBookid());
        customBookInfo.setTypeName(book.getTypeName());
        customBookInfo.setUserid(SPConfig.getUserInfo(getContext(), "userid"));
        customBookInfo.setIsTogetherRead("1");
        customBookInfo.setCreateStatus("" + book.getCreateStatus());
        customBookInfo.setExt("1");
        customBookInfo.setVersion(AppVersionUtils.getVerName(getContext()));
        // The payload is serialized with Gson and sent to the chosen club's id; the result arrives
        // through the listener below.
        SendCustomMessageUtils.sendCustomMessage(club.getClubid(), new Gson().toJson(customBookInfo).toString(), "1",
                new SendCustomMessageUtils.SendMessageListener() {
                    @Override
                    public void sendMessageResult(int code) {
                        // The send is reported for every result code, but points are requested
                        // only on SEND_MESSAGE_SUCCESS.
                        ReportShareEventUtils.reportSendMessageInBookClub(getContext(), club.getClubid(), "5");
                        if (code == SendCustomMessageUtils.SEND_MESSAGE_SUCCESS) {
                            // addIntegeralNew takes an RxAppCompatActivity, so with any other
                            // context no points are requested.
                            if (getContext() instanceof RxAppCompatActivity) {
                                ReportAddIntegeral.addIntegeralNew((RxAppCompatActivity) getContext(), club.getClubid(), ReportAddIntegeral.RECOMMENDBOOK, SPConfig.getUserInfo(getContext(), "userid"));
                            }
                        }
                    }
                });
    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA share_media, String code) {
        ToastUtils.showShort("分享成功");
        ReportShareEventUtils.reportShareContentSuccessWaySourceToast(getContext(), bookId, share_media, "bookReader");
        dismiss();
    }

    @Override
    public void onUMShareStart(SHARE_MEDIA share_media) {

    }

    /**
     * The success overload without a code does nothing.
     */
    @Override
    public void onUMShareSuccess(SHARE_MEDIA share_media) {

    }

    @Override
    public void onUMShareReport(String s) {

    }

    @Override
    public void onUMShareError(SHARE_MEDIA share_media, Throwable throwable) {
        // After an error or a cancel only a toast is shown, and the dialog stays open.
        ToastUtils.showShort("分享失败");
    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA share_media) {
        ToastUtils.showShort("取消分享");
    }
}

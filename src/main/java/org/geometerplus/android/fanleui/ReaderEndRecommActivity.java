/*
 * An end-of-book recommendation screen. It inflates its layout into the base container and shows a
 * ReaderEndRecommFragment built from the same intent extras. Four buttons close the screen, open
 * the main activity on a given position, or open a share dialog. The book id from the extras is
 * kept in bookId and reused for sharing, share reporting and the book-card route. The activity is
 * both the dialog's click listener and its share-result callback, so share results and dialog
 * clicks come back here.
 */
package org.geometerplus.android.fanleui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.constants.IntentConstant;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.share.ShareConfig;
import com.dravitro.baselibrary.share.dynamic.DynamicPublishManage;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.TransparentBarUtil;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.share.ShareResultCallBack;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.geometerplus.android.fanleui.fragment.ReaderEndRecommFragment;
import org.geometerplus.zlibrary.ui.android.R;

@Route(path = "/fbreader/activity/ReaderEndRecomm")
public class ReaderEndRecommActivity extends BaseContainerActivity implements View.OnClickListener, MyShareDialog.ShareDialogClickListener, ShareResultCallBack {
    /**
     * Set in onCreateView from the bookid extra. It is null when that extra is absent and is
     * passed on unchanged.
     */
    private String bookId;

    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.activity_end_recomm,container,true);
        supportSwipeBackPressed(1);
        TransparentBarUtil.addStatusBar(this);
        Bundle b = getIntent().getExtras();
        bookId = b.getString("bookid");
        // The fragment receives the whole extras bundle, so it sees the same bookid and any other
        // extras the caller passed.
        Fragment fragment = FragmentUtil.createFragment(ReaderEndRecommFragment.class,b);
        replaceFragment(R.id.fragment_container,fragment);
        findViewById(R.id.tv_desk).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tv_stack).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the share or navigation screens this
        // activity opens.
        DynamicPublishManage.with(this).check();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that anim_empty and anim_right_out replace the default exit
        // transition.
        overridePendingTransition(R.anim.anim_empty,R.anim.anim_right_out);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_close){
            onBackPressed();
        }else if(v.getId() == R.id.tv_desk){
            // tv_desk and tv_stack use the same main activity route and differ only in the
            // skip_position extra.
            ARouter.getInstance().build("/app/activity/main_activity").withInt("skip_position", IntentConstant.DESK_POSITION).navigation();
        }else if(v.getId() == R.id.tv_share){
            // The dialog constructor and the ShareConfig get the same "type_with_card" type. The
            // config also carries share id "23" and bookId as ext1.
            MyShareDialog shareDialog = new MyShareDialog(this, "type_with_card");
            shareDialog.setUmShareResultCallBack(this);
            shareDialog.setShareDialogClickListener(this);
            shareDialog.show(ShareConfig
                    .Builder()
                    .setType("type_with_card")
                    .setShareid("23")
                    .setExt1(bookId));
        }else if(v.getId() == R.id.tv_stack){
            ARouter.getInstance().build("/app/activity/main_activity").withInt("skip_position", IntentConstant.BOOK_STORE_POSITION).navigation();
        }
    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA share_media, String s) {
        // Only this two-argument success callback does anything: it shows a toast and reports the
        // share with bookReader as the source. The other callbacks are empty.
        ToastUtils.showShort(getString(R.string.share_success));
        ReportShareEventUtils.reportShareContentSuccessWaySourceToast(this,bookId,share_media,"bookReader");
    }

    @Override
    public void onUMShareStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onUMShareReport(String s) {

    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA share_media) {

    }

    @Override
    public void onUMShareError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public void shareDialogClick(int which) {
        // Every dialog choice opens the book-card share screen with the same bookid, whatever the
        // value of which.
        ARouter.getInstance().build("/fbreader/activity/ShareBookCard")
                .withString("bookid", bookId)
                .navigation();
    }
}

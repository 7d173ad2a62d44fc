/*
 * A bottom-aligned dialog that shows one book's title and price, its struck-through original price
 * when the two differ, and the user's balance fetched from the server; pressing buy asks the
 * server to buy the book. showDialog has to be called before buy can run, because buy reads the
 * book it stores. Only on a successful reply is the stored book marked bought on the disk-IO
 * executor, the dialog closed, the optional callback told and the download choice screen opened.
 * Any other button only dismisses the dialog.
 */
package org.geometerplus.android.fanleui.view;

import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.basemvp.CommonApplication;
import com.dravitro.baselibrary.container.BaseDialog;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.entity.Book;
import com.dravitro.baselibrary.util.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.geometerplus.android.fanleui.callback.DataCallback;
import org.geometerplus.android.fanleui.utils.FBReaderBooksUtil;
import org.geometerplus.android.fanleui.utils.ReaderServerUtil;
import org.geometerplus.zlibrary.ui.android.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.BuyBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;

/**
 * Buys the whole book in one step: shows its price and the user's balance; the purchase is the
 * server's to grant. Only when the server confirms it is the book marked bought and the download
 * choice opened.
 */
public class OneClickPurchaseDialog extends BaseDialog implements View.OnClickListener {
    private final RxAppCompatActivity activity;
    private final String chapterId;
    private final DataCallback<Boolean> purchaseCallback;
    private Book book;

    public OneClickPurchaseDialog(RxAppCompatActivity activity) {
        // With no chapter and no callback, the purchase request sends an empty chapter id and no
        // one is told of success.
        this(activity, null, null);
    }

    public OneClickPurchaseDialog(RxAppCompatActivity activity, String chapterId, DataCallback<Boolean> purchaseCallback) {
        super(activity, R.style.style_default_slide_dialog);
        this.activity = activity;
        this.chapterId = chapterId;
        this.purchaseCallback = purchaseCallback;
        setContentView(R.layout.dialog_one_click_purchase);
        findViewById(R.id.tv_purchase_buy).setOnClickListener(this);
        findViewById(R.id.tv_purchase_cancel).setOnClickListener(this);
    }

    /**
     * The fields are filled before show, but the balance line only changes when the server reply
     * arrives, so it shows the layout's text until then.
     */
    public void showDialog(Book book) {
        this.book = book;
        ((TextView) findViewById(R.id.tv_purchase_title)).setText(book.getBookName());
        ((TextView) findViewById(R.id.tv_purchase_price)).setText(book.getPrice() + "书豆");
        TextView oriPrice = (TextView) findViewById(R.id.tv_purchase_ori_price);
        oriPrice.setText(book.getOriPrice() + "书豆");
        oriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oriPrice.setVisibility(book.getOriPrice() != book.getPrice() ? View.VISIBLE : View.GONE);
        getWindow().setGravity(Gravity.BOTTOM);
        show();
        // The balance request is tied to the activity and not to the dialog, so its reply writes
        // into this dialog's view whether or not the dialog is still showing.
        FBReaderBooksUtil.queryMineBalance(activity, FBReaderBooksUtil.PARAMS_BALANCE_TYPE_KADOUT, new DefaultObserver<QueryMineBalanceResponse>(activity) {
            @Override
            public void onSuccess(QueryMineBalanceResponse response) {
                ((TextView) findViewById(R.id.tv_purchase_balance)).setText("余额：" + response.getBalance() + "书豆");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_purchase_buy) {
            buy();
        } else {
            dismiss();
        }
    }

    private void buy() {
        final String bookId = book.getBookid();
        // The price is sent as a string, and a null chapter id becomes an empty one.
        ApiUtils.buybook(activity, bookId, chapterId == null ? "" : chapterId, String.valueOf(book.getPrice()), null, null, new DefaultObserver<BuyBookResponse>(activity) {
            @Override
            public void onSuccess(BuyBookResponse response) {
                ToastUtils.showShort("购买成功");
                // The local mark is only queued here, so the download screen can open before the
                // bought status is in the database.
                markBought(bookId);
                dismiss();
                if (purchaseCallback != null) {
                    purchaseCallback.onSuccess(true);
                }
                // The authorize id comes from the book that showDialog stored, not from the server
                // reply.
                ARouter.getInstance().build("/app/activity/download_choose")
                        .withString("bookid", bookId)
                        .withString("authorizeid", book.getAuthorizeid())
                        .navigation();
            }
        });
    }

    private void markBought(final String bookId) {
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase db = AppDatabase.getInstance(activity);
                Book stored = db.bookDao().queryBookInfoById(bookId);
                // A book missing from the local store is not created; only an existing row gets
                // the bought status.
                if (stored != null) {
                    stored.setFeeStatus(ReaderServerUtil.FEE_STATUS_BOUGHT);
                    db.bookDao().update(stored);
                }
            }
        });
    }
}

/*
 * Shows up to three liked books in a dialog. Each row has a check toggle, an area that opens the
 * book for reading, and an area that opens its detail page. The check state lives on each entity;
 * getBookIds joins the checked ids, and isSelected is built on it. Every toggle calls an
 * OnCheckStatusListener so the dialog can react, while getOldBookIds joins every id whatever its
 * check state.
 */
package org.geometerplus.android.fanleui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.R;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TextUtil;

import java.util.HashMap;
import java.util.Map;

import org.geometerplus.android.fanleui.utils.BookReadingUtils;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;

public class RecommBookDialogAdapter extends BaseContainerRecyclerAdapter<QueryLikeBooksResponse.ListEntity,BaseViewHolder> {

    private final int maxItemCount;
    private OnCheckStatusListener checkStatusListener;

    public RecommBookDialogAdapter(Context context) {
        super(context, R.layout.dialog_recomm_book_item);
        maxItemCount = 3;
    }

    @Override
    protected int getDefItemViewCount() {
        // Caps the rows at 3: with 5 liked books only the first 3 are shown.
        return getData().size() <= maxItemCount ? getData().size() : maxItemCount;
    }

    @Override
    protected void convert(BaseViewHolder holder, final QueryLikeBooksResponse.ListEntity entity) {
        GlideImageLoader.display(entity.getCoverImg(),(ImageView)holder.getView(R.id.iv_book_image));
        holder.setText(R.id.tv_book_name,entity.getBookName()+"");

        // The selected state is restored from the entity on every bind, so a recycled row does not
        // keep the previous row's check.
        holder.getView(R.id.cb_book_check).setSelected(entity.isCheck());
        holder.getView(R.id.cb_book_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag, redraws, then notifies. The listener must be set before the
                // first tap, because it is called without a null check.
                entity.setCheck(!entity.isCheck());
                notifyDataSetChanged();
                checkStatusListener.onCheckStatus();
            }
        });

        holder.getView(R.id.layout_book_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty map is passed as the server book data.
                Map<String, String> serverBookMap = new HashMap<>();
                BookReadingUtils.openBook(mContext,entity.getBookid(),serverBookMap);
            }
        });

        holder.getView(R.id.layout_shadow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is reported before navigating to the detail screen.
                ReportShareEventUtils.reportExitReaderDialogBookDetailClick(mContext,entity.getBookid());
                ARouter.getInstance().build("/app/activity/desk_book_details")
                        .withString("bookid",entity.getBookid())
                        .navigation();
            }
        });

    }
    public boolean isSelected(){
        return !TextUtil.isEmpty(getBookIds());
    }

    public String getBookIds(){
        // Builds a "|"-separated list of checked ids in data order: checking a and c out of a, b,
        // c gives "a|c", and checking none gives an empty string. It walks all of the data, not
        // only the three rows shown.
        String bookIds = "";
        for (int i = 0; i < getData().size(); i++) {
            QueryLikeBooksResponse.ListEntity entity = getData().get(i);
            if (entity.isCheck()){
                if (TextUtil.isEmpty(bookIds))
                    bookIds = entity.getBookid();
                else bookIds += "|"+entity.getBookid();
            }
        }
        return bookIds;
    }

    public String getOldBookIds(){
        // Joins every entity's id whether or not it is checked, so a, b, c gives "a|b|c".
        String bookIds = "";
        for (int i = 0; i < getData().size(); i++) {
            QueryLikeBooksResponse.ListEntity entity = getData().get(i);
                if (TextUtil.isEmpty(bookIds))
                    bookIds = entity.getBookid();
                else bookIds += "|"+entity.getBookid();
        }
        return bookIds;
    }
    public interface  OnCheckStatusListener{
        void onCheckStatus();
    }

    public void setOnCheckStatusListener(OnCheckStatusListener listener) {
        // Must be called before any check toggle is tapped, since the click handler calls the
        // listener directly.
        this.checkStatusListener = listener;
    }
}

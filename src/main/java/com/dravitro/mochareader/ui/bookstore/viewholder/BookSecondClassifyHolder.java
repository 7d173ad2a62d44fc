/*
 * Binds one BookListEntity into a row of a category book list. The constructor inflates the row
 * layout and looks up its views once. setData fills in the text, loads the cover through
 * GlideImageLoader and turns the tag string into a TagFlowLayout. Row clicks report the row's
 * position to an optional OnClassifyClickListener.
 */
package com.dravitro.mochareader.ui.bookstore.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.mochareader.R;
import com.dravitro.baselibrary.widget.flowlayout.FlowLayout;
import com.dravitro.baselibrary.widget.flowlayout.TagAdapter;
import com.dravitro.baselibrary.widget.flowlayout.TagFlowLayout;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookListEntity;

public class BookSecondClassifyHolder extends BaseViewHolder<BookListEntity> {

    private OnClassifyClickListener clickListener;
    /**
     * Created once from the holder's context and reused for every tag view this row builds.
     */
    private LayoutInflater inflater;
    private TextView authorView;
    private TextView nameView;
    private ImageView coverView;
    private TextView voteView;
    private TextView descView;
    private RelativeLayout itemLayout;
    private TagFlowLayout tagLayout;

    public BookSecondClassifyHolder(ViewGroup parent, OnClassifyClickListener clickListener) {
        super(parent, R.layout.adapter_book_second_classify_item);
        this.clickListener = clickListener;
        this.inflater = LayoutInflater.from(getContext());
        descView = $(R.id.tv_book_desc);
        coverView = $(R.id.iv_covering);
        voteView = $(R.id.tv_vote);
        nameView = $(R.id.tv_book_name);
        authorView = $(R.id.tv_author);
        itemLayout = $(R.id.rl_item);
        tagLayout = $(R.id.fl_tag);

    }

    @Override
    public void setData(final BookListEntity data) {
        descView.setText(data.getDesc());
        nameView.setText(data.getBookName());
        authorView.setText(data.getAuthor());
        GlideImageLoader.display(data.getCoverImg(), coverView);
        // The positional %1$s prints the subscriber count through its string form, followed by the
        // 订阅 label.
        voteView.setText(String.format("%1$s 订阅", data.getTotalSubscribes()));
        // The click handler is registered only when a listener was passed in; with null, row taps
        // do nothing here.
        if (clickListener != null) {
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it matches where the row sits when
                    // tapped, not where it was first bound.
                    clickListener.onItemClick(getAdapterPosition());
                }
            });
        }
        // The character class makes "|" a literal separator, so "a|b" gives {"a", "b"}; an empty
        // tags string gives one empty tag.
        String[] tagList = data.getTags().split("[|]");
        // A new adapter is set on every bind, so a recycled row shows only the current book's
        // tags.
        tagLayout.setAdapter(new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                return createTagView(parent, position, s);
            }
            /**
             *  创建流式标签 代码创建
             * @param position 位置
             * @param  s 字符串
             */
            private View createTagView(FlowLayout parent, int position, String s) {
                // Each tag is a new TextView inflated from flowlayout_relate_text, with no parent
                // given; the flow layout places it.
                TextView tv = (TextView) inflater.inflate(R.layout.flowlayout_relate_text, null);
                tv.setText(s);
                return tv;
            }
        });
    }

    /**
     * des:点击事件监听的接口
     */
    public interface OnClassifyClickListener {
        void onItemClick(int position);
    }
}

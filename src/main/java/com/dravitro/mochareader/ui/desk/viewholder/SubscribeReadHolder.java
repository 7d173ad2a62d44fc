/*
 * Binds one subscribed book to a list row: cover, name and a reading-progress label computed from
 * the entry's string fields. Click handlers report the row's adapter position to an
 * OnSubscribeReadListener. Progress shows as a percentage, or as a finished label in the
 * R.color.text_99 color. Number-parsing and resource-lookup errors are caught and logged, and the
 * views not yet set keep their earlier state.
 */
package com.dravitro.mochareader.ui.desk.viewholder;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.mochareader.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.text.DecimalFormat;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

public class SubscribeReadHolder extends BaseViewHolder<BookSubscribeListResponse.ListEntity> {

    /**
     * Compared with the formatted progress string, so it matches only when the value rounds to
     * exactly 100 at two decimals.
     */
    private static final String FULL_PROGRESS = "100.00";
    private final LayoutInflater inflater;
    private TextView progressView;
    /**
     * Captured before any bind so that a recycled row that showed the finished color can get its
     * original colors back.
     */
    private final ColorStateList defaultProgressColors;
    private TextView bookNameView;
    private ImageView moreView;
    private ImageView coverView;
    private RelativeLayout readLayout;
    /**
     * May be null, in which case no click handlers are set.
     */
    private OnSubscribeReadListener listener;

    public SubscribeReadHolder(ViewGroup parent, OnSubscribeReadListener listener) {
        super(parent, R.layout.adapter_subscribe_read);
        this.listener = listener;
        inflater = LayoutInflater.from(getContext());
        progressView = $(R.id.tv_read_progress);
        defaultProgressColors = progressView.getTextColors();
        bookNameView = $(R.id.tv_book_name);
        moreView = $(R.id.iv_book_more);
        coverView = $(R.id.iv_covering);
        readLayout = $(R.id.rl_read);
    }

    /**
     * Both callbacks receive the adapter position read at click time rather than at bind time, so
     * positions stay current after items move.
     */
    public interface OnSubscribeReadListener {
        void onItemClickListener(int position);

        void onBookMoreListener(int position);
    }

    @Override
    public void setData(BookSubscribeListResponse.ListEntity data) {
        try {
            super.setData(data);
            if (listener != null) {
                readLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClickListener(getAdapterPosition());
                    }
                });
                moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBookMoreListener(getAdapterPosition());
                    }
                });
            }
            GlideImageLoader.display(data.getCoverimg(), coverView);
            bookNameView.setText(data.getBookname());
            String currentChapter = data.getTotalchapter();
            if (currentChapter == null) {
                // With no total chapter count, the divisor falls back to 0.01 instead of zero.
                currentChapter = "0.01";
            }
            float currentPosi = Float.valueOf(currentChapter);
            String totalWords = data.getBooktotalwords();
            String currentWord = data.getPosition();
            String currentChapterId = data.getChapterid();
            String bookTotalChapter = data.getTotalwords();
            // Progress is shown only when totalwords, position, booktotalwords and chapterid are
            // present. Otherwise the label is hidden.
            if (bookTotalChapter != null && currentWord != null && totalWords != null
                    && currentChapterId != null) {
                progressView.setVisibility(View.VISIBLE);
                float totalWord = Float.valueOf(totalWords);
                float bookTotalChapterCount = Float.valueOf(bookTotalChapter);
                float fontPosi = Float.valueOf(currentWord);
                float chapId = Float.valueOf(currentChapterId);
                // Progress is chapterid divided by totalchapter, plus position divided by
                // totalwords and then by booktotalwords, times 100. For example, totalchapter 10,
                // chapterid 4, position 500, totalwords 100 and booktotalwords 10 give (500/100/10
                // + 4/10) * 100 = 90, shown as "90.00".
                float chapPosition = chapId / currentPosi;
                float progress = (fontPosi / bookTotalChapterCount / totalWord + chapPosition) * 100;
                // The pattern always keeps two decimals and at least one integer digit, so 5
                // becomes "5.00" and 100 becomes "100.00".
                String newProgress = new DecimalFormat("##0.00").format(progress);
                if (FULL_PROGRESS.equals(newProgress)) {
                    progressView.setText("已读完");
                    progressView.setTextColor(getContext().getResources().getColor(R.color.text_99));
                } else {
                    progressView.setTextColor(defaultProgressColors);
                    progressView.setText(String.format(getContext().getString(R.string.tv_read_progress), newProgress));
                }
            } else {
                progressView.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }
}

/*
 * Shows downloaded books in a RecyclerView, one row each, with a cover loaded through
 * GlideImageLoader, the name, the author, a downloaded-of-total chapter count and a delete icon.
 * The Book list passed in is read by position and reports its size, with null treated as empty.
 * Row taps and delete taps go to one OnItemViewClickListener. Binding attaches click handlers only
 * when that listener is already set, so it should be set before rows are bound.
 */
package com.telvavex.mkyd.adapter.desk;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.roomdatabase.entity.Book;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.base.SuperAdapter;
import com.telvavex.mkyd.adapter.base.SuperViewHolder;

import java.util.List;

public class DownloadedAdapter extends SuperAdapter {

    private Context context;
    private List<Book> books;
    private final LayoutInflater inflater;

    public DownloadedAdapter(Context context, List<Book> books) {
        this.context = context;
        this.books = books;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_downloaded, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any data exists.
        return books == null ? 0 : books.size();
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        Book book = books.get(position);
        GlideImageLoader.display(book.getBookCover(), viewHolder.coverView);
        viewHolder.bookNameView.setText(book.getBookName());
        viewHolder.authorView.setText(book.getBookAuthor());
        // The downloaded count is passed before the total, so the format string in resources must
        // take its two arguments in that order.
        viewHolder.downloadedChapterView.setText(String.format(context.getString(R.string.tv_downloaded_number),
                book.getNumberChapterDownloaded(),book.getNumberTotalChapter()));
        // Handlers are attached only if a listener exists at bind time, so a row bound before
        // setItemViewClickListener gets none from that bind.
        if (itemViewClickListener != null){
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind.
                    // The reported index then follows inserts and removals made after binding, and
                    // it is -1 (NO_POSITION) while the row is being removed.
                    itemViewClickListener.onItemClick(v, viewHolder.getAdapterPosition());
                }
            });
            viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemViewClickListener.delete(viewHolder.getAdapterPosition());
                }
            });
        }
    }

    public void setItemViewClickListener(OnItemViewClickListener itemViewClickListener) {
        this.itemViewClickListener = itemViewClickListener;
    }

    /**
     * This is null until setItemViewClickListener is called, and onBindViewHolder checks it before
     * attaching handlers.
     */
    private OnItemViewClickListener itemViewClickListener;

    /**
     * Looks up the row's child views once per inflated row, so binding needs no findViewById
     * calls.
     */
    public static class ViewHolder extends SuperViewHolder {

        private ImageView coverView;
        private TextView bookNameView;
        private ImageView deleteView;
        private TextView downloadedTagView;
        private TextView readReportTagView;
        private TextView authorView;
        private TextView downloadedChapterView;
        private RelativeLayout rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_book);
            bookNameView = itemView.findViewById(R.id.tv_book_name);
            deleteView = itemView.findViewById(R.id.iv_download_delete);
            downloadedTagView = itemView.findViewById(R.id.downloaded_book_tag);
            readReportTagView = itemView.findViewById(R.id.read_report_tag);
            authorView = itemView.findViewById(R.id.tv_author);
            downloadedChapterView = itemView.findViewById(R.id.tv_downloaded_chapter);
            rootView = itemView.findViewById(R.id.rl_root);
        }
    }

    /**
     * Receives row taps with the clicked view and delete taps with the position. Both positions
     * are taken at click time.
     */
    public interface OnItemViewClickListener {
        void onItemClick(View view, int position);
        void delete(int position);
    }
}

package com.dravitro.mochareader.adapter.desk;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.adapter.base.SuperAdapter;
import com.dravitro.mochareader.adapter.base.SuperViewHolder;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

/**
 * Grid of subscribed books showing cover, title and reading progress. Taps on a row and on its
 * "more" icon go to an optional listener.
 */
public class SubscribeReadAdapter extends SuperAdapter {

    /**
     * Progress arrives as text, and only this exact string counts as finished.
     */
    private static final String FINISHED_PROGRESS = "100.00";
    private OnSubscribeReadListener listener;

    public void setSubscribeReadListener(OnSubscribeReadListener listener) {
        this.listener = listener;
    }

    private Context context;
    private List<BookSubscribeListResponse.ListEntity> books;
    private final LayoutInflater inflater;

    public SubscribeReadAdapter(Context context, List<BookSubscribeListResponse.ListEntity> books) {
        this.context = context;
        this.books = books;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_subscribe_read, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Click handlers are attached only when a listener was set before binding. The
            // position is read at click time, so it follows list changes.
            if (listener != null){
                viewHolder.readLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClickListener(viewHolder.getAdapterPosition());
                    }
                });
                viewHolder.moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBookMoreListener(viewHolder.getAdapterPosition());
                    }
                });
            }
            BookSubscribeListResponse.ListEntity entity = books.get(position);
            // Three covers per row after 72dp of reserved width, in a 90:130 aspect. For example,
            // a 1080px screen at density 3 gives (1080 - 216) / 3 = 288 wide and 288 * 130 / 90 =
            // 416 high. Integer division truncates.
            int itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(72)) / 3;
            int itemHeight = itemWidth * 130 / 90;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            viewHolder.coverView.setLayoutParams(params);
            GlideImageLoader.display(entity.getCoverimg(), viewHolder.coverView);
            viewHolder.bookNameView.setText(entity.getBookname());
            String progress = entity.getProgress();
            // Only "0" hides the label. Any other value, null included, shows it.
            if ("0".equals(progress)) {
                viewHolder.progressView.setVisibility(View.GONE);
            } else {
                viewHolder.progressView.setVisibility(View.VISIBLE);
                // Matching is by string, so "100" or "100.0" shows as "已读100%" rather than the
                // finished label.
                if (FINISHED_PROGRESS.equals(entity.getProgress())) {
                    viewHolder.progressView.setText("已读完");
                    viewHolder.progressView.setTextColor(context.getResources().getColor(R.color.text_99));
                } else {
                    viewHolder.progressView.setText("已读" + progress + "%");
                    viewHolder.progressView.setTextColor(context.getResources().getColor(R.color.text_3cbebe));
                }
            }
        } catch (NumberFormatException e) {

            // Only NumberFormatException is caught here. Any other exception from binding
            // propagates.
            e.printStackTrace();
        }
    }

    public static class ViewHolder extends SuperViewHolder {

        private ImageView coverView;
        private ImageView moreView;
        private TextView bookNameView;
        private TextView progressView;
        private RelativeLayout readLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_covering);
            moreView = itemView.findViewById(R.id.iv_book_more);
            bookNameView = itemView.findViewById(R.id.tv_book_name);
            progressView = itemView.findViewById(R.id.tv_read_progress);
            readLayout = itemView.findViewById(R.id.rl_read);
        }
    }

    /**
     * Both callbacks receive the adapter position at click time, which can be -1 if the row is
     * being removed.
     */
    public interface OnSubscribeReadListener{
        void onItemClickListener(int position);
        void onBookMoreListener(int position);

    }
}

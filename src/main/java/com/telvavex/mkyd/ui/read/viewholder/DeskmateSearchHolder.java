/*
 * Binds one book search result row, colouring each occurrence of the current search text in the
 * author, description and book name. The keyword is read from the shared search EditText on every
 * bind. Rows bound after the text changes therefore use the new keyword, while rows already shown
 * keep their old colouring. A tap anywhere on the row reports its adapter position to the
 * listener.
 */
package com.telvavex.mkyd.ui.read.viewholder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.GlideImageLoader;
import com.telvavex.mkyd.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchBookResponse;

public class DeskmateSearchHolder extends BaseViewHolder<SearchBookResponse.ListEntity> {

    private RelativeLayout itemLayout;
    private ImageView coverImage;
    private TextView bookNameView;
    private TextView authorView;
    private TextView descView;
    private OnInviteClickListener clickListener;
    /**
     * The screen's search box, which is read but never changed here.
     */
    private EditText searchInput;

    public DeskmateSearchHolder(ViewGroup parent, EditText searchInput,
                                OnInviteClickListener clickListener) {
        super(parent, R.layout.apdater_deskmate_search_item);
        this.clickListener = clickListener;
        this.searchInput = searchInput;

        itemLayout = (RelativeLayout) $(R.id.rl_item);
        coverImage = (ImageView) $(R.id.iv_covering);
        bookNameView = (TextView) $(R.id.tv_book_name);
        authorView = (TextView) $(R.id.tv_author);
        descView = (TextView) $(R.id.tv_book_desc);
    }

    @Override
    public void setData(final SearchBookResponse.ListEntity data) {
        super.setData(data);
        // Trimmed so that spaces typed around the keyword do not prevent a match.
        String key = searchInput.getText().toString().trim();

        authorView.setText(highlightKeyword(data.author,key));
        descView.setText(highlightKeyword(data.desc,key));
        bookNameView.setText(highlightKeyword(data.bookName,key));
        GlideImageLoader.display(data.coverImg,coverImage);

        if(clickListener != null){
            // Set only when a listener was given; the position is read at tap time.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onInviteClick(getAdapterPosition());
                }
            });
        }
    }

    // Colours every occurrence of the search keyword in the text
    private SpannableString highlightKeyword(String sourceStr,String keyword){
        SpannableString spannableString = new SpannableString(sourceStr);
        // Pattern.quote makes the keyword match literally, so characters such as '.' or '(' are
        // not treated as regex syntax. Matching is case-sensitive: keyword "ab" colours "ab" in
        // "xabyAB" but not "AB".
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        Matcher m = pattern.matcher(spannableString);

        // find resumes after each match, so occurrences do not overlap: "aa" in "aaa" colours only
        // the first two characters.
        while(m.find()){
            int s = m.start();
            int e = m.end();
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at its
            // edges.
            spannableString.setSpan(new ForegroundColorSpan(getContext().
                            getResources().getColor(R.color.text_3cbebe)), s,
                    e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    public interface OnInviteClickListener{
        void onInviteClick(int position);
    }
}

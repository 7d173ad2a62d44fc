/*
 * Assigns the book card fragment's fields from views found in the source view, and sends clicks on
 * the card container to onViewClicked. unbind later nulls every field and detaches the listener.
 * The constructor must run before the fragment touches any bound field, and unbind may run only
 * once.
 */
package com.telvavex.mkyd.ui.booklist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.baselibrary.widget.BookImageView;
import com.telvavex.mkyd.R;

public class BookFolderBookCardFragment_ViewBinding implements Unbinder {
    private BookFolderBookCardFragment target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View containerView;

    @UiThread
    public BookFolderBookCardFragment_ViewBinding(final BookFolderBookCardFragment target, View source) {
        this.target = target;

        // Each lookup is required: ButterKnife's findRequiredViewAsType throws if the id is absent
        // from source or the view has another type, and names the quoted field in the message.
        target.ivBookImage = Utils.findRequiredViewAsType(source, R.id.iv_book_image, "field 'ivBookImage'", BookImageView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
        target.tvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tvBookAuthor'", TextView.class);
        target.tvBookType = Utils.findRequiredViewAsType(source, R.id.tv_book_type, "field 'tvBookType'", TextView.class);
        target.tvBookWord = Utils.findRequiredViewAsType(source, R.id.tv_book_word, "field 'tvBookWord'", TextView.class);
        target.tvBookHot = Utils.findRequiredViewAsType(source, R.id.tv_book_hot, "field 'tvBookHot'", TextView.class);
        target.tvBookDesc = Utils.findRequiredViewAsType(source, R.id.tv_book_desc, "field 'tvBookDesc'", TextView.class);
        target.tvBookTime = Utils.findRequiredViewAsType(source, R.id.tv_book_time, "field 'tvBookTime'", TextView.class);
        target.tvBookRank = Utils.findRequiredViewAsType(source, R.id.iv_book_rank, "field 'tvBookRank'", ImageView.class);
        target.rvReadTogether = Utils.findRequiredViewAsType(source, R.id.rvReadTogether, "field 'rvReadTogether'", RecyclerView.class);
        target.tvReadNums = Utils.findRequiredViewAsType(source, R.id.tvReadNums, "field 'tvReadNums'", TextView.class);
        containerView = Utils.findRequiredView(source, R.id.layout_container, "method 'onViewClicked'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap triggers onViewClicked once.
        containerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookFolderBookCardFragment target = this.target;
        // Because target is cleared right after this check, a second call to unbind throws here
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the bound views, so they are not
        // kept past unbinding.
        target.ivBookImage = null;
        target.tvBookName = null;
        target.tvBookAuthor = null;
        target.tvBookType = null;
        target.tvBookWord = null;
        target.tvBookHot = null;
        target.tvBookDesc = null;
        target.tvBookTime = null;
        target.tvBookRank = null;
        target.rvReadTogether = null;
        target.tvReadNums = null;

        containerView.setOnClickListener(null);
        containerView = null;
    }
}

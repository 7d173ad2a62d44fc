/*
 * Binds a special-topic card: the title, total book count and reader count. It also fills up to
 * three book names and covers, taken from pipe-separated strings. The card background is chosen
 * from five colors by the card's adapter position. The card is registered for real-visibility
 * tracking after its tag is set.
 */
package com.telvavex.mkyd.ui.bookstore.viewholder;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.Utils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.SpecialTopicListResponse;

public class BookLibrarySpecialViewHolder extends BaseViewHolder<SpecialTopicListResponse.BookSpecialListBean>{
    private String sourceTag;
    RelativeLayout coveringLayout;
    ImageView coverOne;
    ImageView coverTwo;
    ImageView coverThree;
    TextView titleView;
    TextView bookNameOne;
    TextView bookNameTwo;
    TextView bookNameThree;
    TextView bookCountView;
    TextView readCountView;

    private BaseRealVisibleUtil realVisibleUtil;
    public BookLibrarySpecialViewHolder(ViewGroup parent, BaseRealVisibleUtil realVisibleUtil, String sourceTag) {
        super(parent, R.layout.item_book_library_special);
        this.sourceTag = sourceTag;
        this.realVisibleUtil = realVisibleUtil;
        coveringLayout = $(R.id.rl_covering);
        coverOne = $(R.id.img_covering_one);
        coverTwo = $(R.id.img_covering_two);
        coverThree = $(R.id.img_covering_three);

        titleView = $(R.id.t_special_title);
        bookNameOne = $(R.id.t_book_name_one);
        bookNameTwo = $(R.id.t_book_name_two);
        bookNameThree = $(R.id.t_book_name_three);
        bookCountView = $(R.id.t_book_num);
        readCountView = $(R.id.t_read_num);
    }

    @Override
    public void setData(SpecialTopicListResponse.BookSpecialListBean data) {
        // The tag uses the adapter position, not the data position, and always ends in "-null".
        // For example, source "home", topic 12 and position 3 give "blSpecial_home,t_12-3-null".
        itemView.setTag("blSpecial_" + sourceTag + ",t_" + data.getTopicid() + "-" + getAdapterPosition() + "-null");
        realVisibleUtil.registerView(itemView);

        titleView.setText(data.getTopicName());
        // For example, 20 books shows "共20本 >".
        bookCountView.setText("共"+data.getTotalbookNum()+"本 >");
        readCountView.setText(Utils.formatNum2TenThousand(data.getTotalSubcribes())+"人在读");
        // The regex "[|]" matches a literal pipe. For example, "A|B|C|D" splits into four names,
        // and only the first three are shown.
        String[] bookNames = data.getBookName().split("[|]");
        String[] coverImages = data.getCoverImg().split("[|]");

        // The colors cycle every five cards; position 7 gives 7 % 5 = 2, the third color. A
        // position of -1 gives -1 % 5 = -1, which matches no case and leaves the background as it
        // was.
        switch (getAdapterPosition()%5){
            case 0:
                coveringLayout.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_ffeab9));
                break;
            case 1:
                coveringLayout.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_c3e9f2));
                break;
            case 2:
                coveringLayout.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_d1eaff));
                break;
            case 3:
                coveringLayout.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_ffd6cb));
                break;
            case 4:
                coveringLayout.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_c5f1de));
                break;
        }

        // Only the first three names are used. With fewer than three, the remaining name views
        // are left empty.
        bookNameOne.setText("");
        bookNameTwo.setText("");
        bookNameThree.setText("");
        for(int i=0;i<bookNames.length;i++){
            switch (i){
                case 0:
                    bookNameOne.setText(bookNames[i]);
                    break;
                case 1:
                    bookNameTwo.setText(bookNames[i]);
                    break;
                case 2:
                    bookNameThree.setText(bookNames[i]);
                    break;
            }
        }

        // All covers are hidden first, and each one that is loaded is shown again. For example,
        // "a.jpg|b.jpg" shows the first two covers and leaves the third hidden, so a recycled card
        // does not keep an old third cover.
        coverOne.setVisibility(View.GONE);
        coverTwo.setVisibility(View.GONE);
        coverThree.setVisibility(View.GONE);
        for(int i=0;i<coverImages.length;i++){
            switch (i){
                case 0:
                    GlideImageLoader.loadBookIcon(coverImages[i],coverOne);
                    coverOne.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    GlideImageLoader.loadBookIcon(coverImages[i],coverTwo);
                    coverTwo.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    GlideImageLoader.loadBookIcon(coverImages[i],coverThree);
                    coverThree.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}

/*
 * Binds the books of one bookstore category block, choosing for each row between a big layout and
 * a small layout. The big layout is used only at position 0, and only when categoryType is listed
 * in BookLibraryListFragment.categoryIds. convert tags each row with its page, block, category and
 * book identity, registers it with the optional BaseRealVisibleUtil, fills in the cover, name and
 * other fields, and then passes the label views to bindTagLabels. bindTagLabels switches on
 * categoryType to put one metric into the match label, such as paying readers, subscribers,
 * co-readers, popularity, reads, serial chapter or match percentage. On small rows it hides the
 * author, or shows the author when no metric applies.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.SpanUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.BookImageView;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.bookstore.fragment.BookLibraryListFragment;

import java.util.Arrays;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookEntity;

/**
 * 书城书籍分类adapter
 */
public class BookLibraryCategoryAdapter extends BaseContainerRecyclerAdapter<BookLibraryBookEntity, BaseViewHolder> {

    private String pageId;
    private String blockId;
    /**
     * categoryType drives both the big-row choice and the metric shown by bindTagLabels; pageId
     * chooses the tag prefix and which subscriber field is read.
     */
    private String categoryType;
    private BaseRealVisibleUtil realVisibleUtil;
    /**
     * Distinct view-type ids, each registered with its layout in the constructor;
     * getDefItemViewType returns one of them for each position.
     */
    private static final int TYPE_BIG_BOOK = 0X0101;
    private static final int TYPE_SMALL_BOOK = 0X0102;


    public BookLibraryCategoryAdapter(Context context, String pageId, String blockId, String categoryType, BaseRealVisibleUtil realVisibleUtil, List<BookLibraryBookEntity> data) {
        super(context, data);
        addItemType(TYPE_BIG_BOOK, R.layout.item_book_library_tag_big_book);
        addItemType(TYPE_SMALL_BOOK, R.layout.item_book_library_tag_samll_book);
        this.blockId = blockId;
        this.pageId = pageId;
        this.categoryType = categoryType;
        this.realVisibleUtil = realVisibleUtil;
    }

    /**
     * Only the first row can be big, and only for categories in the shared categoryIds list: in
     * such a category position 0 is big and position 1 is small, while in any other category every
     * row is small.
     */
    @Override
    protected int getDefItemViewType(int position) {
        //需要两个item不一样的分类id
        return position == 0 && Arrays.asList(BookLibraryListFragment.categoryIds).contains(categoryType) ? TYPE_BIG_BOOK : TYPE_SMALL_BOOK;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookLibraryBookEntity item) {
        // With no pageId the tag starts with "blBlock_", otherwise with "blMain_" plus the pageId;
        // the rest is block id, categoryType, book id, adapter position and subscribeType, so
        // blockId "5", category "3", book 42 at position 2 and subscribeType 0 give
        // "blBlock_5_3,b_42-2-0".
        if (TextUtils.isEmpty(pageId)) {
            helper.itemView.setTag("blBlock_" + blockId + "_" + categoryType + ",b_" + item.bookid + "-" + helper.getAdapterPosition() + "-" + item.subscribeType);
        } else
            helper.itemView.setTag("blMain_" + pageId + "_" + blockId + "_" + categoryType + ",b_" + item.bookid + "-" + helper.getAdapterPosition() + "-" + item.subscribeType);

        // The view is registered on every bind after its tag is set, so the util sees the tag for
        // the current book.
        if (realVisibleUtil != null)
            realVisibleUtil.registerView(helper.itemView);
        // Branches on the holder's view type, which getDefItemViewType fixed for this position;
        // the big row passes null as the author view because bindTagLabels uses that view only
        // when isBig is false.
        if (helper.getItemViewType() == TYPE_BIG_BOOK) {
            BookImageView img_book = helper.getView(R.id.img_book);
            // The free tag's state follows whether feeFlag equals "1"; a null feeFlag counts as
            // not "1".
            helper.setGone(R.id.t_free_tag, "1".equals(item.feeFlag));
            if (!TextUtils.isEmpty(item.coverImg))
                GlideImageLoader.loadBookIcon(item.coverImg, img_book);
            if (!TextUtils.isEmpty(item.bookName))
                helper.setText(R.id.t_book_name, item.bookName);
            if (!TextUtils.isEmpty(item.author))
                helper.setText(R.id.t_book_author, item.author);
            if (!TextUtils.isEmpty(item.desc))
                helper.setText(R.id.t_book_desc, item.desc);
            // The bottom line joins the type name and the formatted word count as "type | words",
            // or shows the word count alone when typeName is empty.
            if (!TextUtils.isEmpty(item.typeName)) {
                helper.setText(R.id.t_bottom, String.format("%s | %s", item.typeName, TextUtil.formatWordsTwoDecimal(item.totalWords)));
            } else {
                helper.setText(R.id.t_bottom, String.format("%s", TextUtil.formatWordsTwoDecimal(item.totalWords)));
            }
            // These states are set on every bind so a recycled holder does not keep them from its
            // last book; bindTagLabels may then change the serial tag in case "2".
            helper.setGone(R.id.t_subscribe, false);
            helper.setGone(R.id.t_serial_tag, false);
            //匹配度 连载中 共读
            bindTagLabels(helper.getView(R.id.t_match), null, helper.getView(R.id.t_serial_tag), item, true);
        } else if (helper.getItemViewType() == TYPE_SMALL_BOOK) {
            // The small layout fills no author, description or word count here; its author view
            // goes to bindTagLabels, which shows or hides it by category.
            BookImageView img_book = helper.getView(R.id.img_book);
            helper.setGone(R.id.t_free_tag, "1".equals(item.feeFlag));
            if (!TextUtils.isEmpty(item.coverImg))
                GlideImageLoader.loadBookIcon(item.coverImg, img_book);
            if (!TextUtils.isEmpty(item.bookName))
                helper.setText(R.id.t_book_name, item.bookName);
            helper.setGone(R.id.t_serial_tag, false);
            //匹配度 连载中 共读
            bindTagLabels(helper.getView(R.id.t_match), helper.getView(R.id.t_book_author), helper.getView(R.id.t_serial_tag), item, false);
        }


    }

    /**
     * 绑定不同的标签
     */
    private void bindTagLabels(TextView t_match, TextView t_author, TextView tag_serial, BookLibraryBookEntity bookEntity, boolean isBig) {
        // Nothing changes when categoryType is null or empty, so labels keep the state left by
        // convert or the layout. Each metric case sets the match label's color and visibility,
        // hides the author on small rows, and builds text whose keyword is styled by
        // SpanUtils.findSearch; if that throws, the exception is printed and the label keeps its
        // previous text.
        if (!TextUtils.isEmpty(categoryType)) {
            switch (categoryType) {
                // Paying readers: payNum followed by "人付费", with "付费" styled in the secondary text
                // color.
                case "1":
                    t_match.setTextColor(getContext().getResources().getColor(R.color.color_main_tone));
                    t_match.setVisibility(View.VISIBLE);
                    if (!isBig) {
                        t_author.setVisibility(View.GONE);
                    }
                    String text_guessfree = Utils.formatLongNum2TenThousand(bookEntity.payNum) + "人付费";
                    try {
                        t_match.setText(SpanUtils.findSearch(getContext().getResources().getColor(R.color.color_text2), text_guessfree, "付费"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // No break here: after the serial tag is set, control falls through into the
                // subscriber branch below, so category "2" rows show both the finished or serial
                // tag and the subscriber count.
                case "2":
                    //完结/连载标签，之后同样显示订阅人数
                    if (!TextUtils.isEmpty(bookEntity.createStatus)) {
                        // "1" shows 完结 and "2" shows 连载; any other non-empty status hides the tag,
                        // while an empty status leaves it as convert set it.
                        if ("1".equals(bookEntity.createStatus)) {
                            tag_serial.setVisibility(View.VISIBLE);
                            tag_serial.setText("完结");
                        } else if ("2".equals(bookEntity.createStatus)) {
                            tag_serial.setVisibility(View.VISIBLE);
                            tag_serial.setText("连载");
                        } else {
                            tag_serial.setVisibility(View.GONE);
                        }
                    }
                case "5":
                case "8":
                case "15":
                    t_match.setTextColor(getContext().getResources().getColor(R.color.color_main_tone));
                    t_match.setVisibility(View.VISIBLE);
                    if (!isBig) {
                        t_author.setVisibility(View.GONE);
                    }
                    // With no pageId the count comes from totalsubscribes, otherwise from
                    // totalSubscribes; the same split applies to cases "4", "14" and "16".
                    String text = TextUtils.isEmpty(pageId) ? Utils.formatLongNum2TenThousand(bookEntity.totalsubscribes) + "人订阅" : Utils.formatLongNum2TenThousand(bookEntity.totalSubscribes) + "人订阅";
                    try {
                        t_match.setText(SpanUtils.findSearch(getContext().getResources().getColor(R.color.color_text2), text, "订阅"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "3":
                    t_match.setTextColor(getContext().getResources().getColor(R.color.color_main_tone));
                    t_match.setVisibility(View.VISIBLE);
                    if (!isBig) {
                        t_author.setVisibility(View.GONE);
                    }
                    // Co-readers: readTogetherNum followed by "人共读", with "共读" styled.
                    String text_common = Utils.formatLongNum2TenThousand(bookEntity.readTogetherNum) + "人共读";
                    try {
                        t_match.setText(SpanUtils.findSearch(getContext().getResources().getColor(R.color.color_text2), text_common, "共读"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "4":
                case "14":
                    t_match.setTextColor(getContext().getResources().getColor(R.color.color_main_tone));
                    t_match.setVisibility(View.VISIBLE);
                    if (!isBig) {
                        t_author.setVisibility(View.GONE);
                    }
                    // Popularity text, also choosing between the two subscriber fields by pageId,
                    // with "人气" styled.
                    String monthText = TextUtils.isEmpty(pageId) ? Utils.formatLongNum2TenThousand(bookEntity.totalsubscribes) + "人气" : Utils.formatLongNum2TenThousand(bookEntity.totalSubscribes) + "人气";
                    try {
                        t_match.setText(SpanUtils.findSearch(getContext().getResources().getColor(R.color.color_text2), monthText, "人气"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "16":
                    t_match.setTextColor(getContext().getResources().getColor(R.color.color_main_tone));
                    t_match.setVisibility(View.VISIBLE);
                    if (!isBig) {
                        t_author.setVisibility(View.GONE);
                    }
                    // Read count, using the same pageId-based choice of subscriber field, with
                    // "阅读" styled.
                    String text_new = TextUtils.isEmpty(pageId) ? Utils.formatLongNum2TenThousand(bookEntity.totalsubscribes) + "阅读" : Utils.formatLongNum2TenThousand(bookEntity.totalSubscribes) + "阅读";
                    try {
                        t_match.setText(SpanUtils.findSearch(getContext().getResources().getColor(R.color.color_text2), text_new, "阅读"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                //连载至多少章
                case "17":
                    // This case reverses the colors: the label uses the secondary text color and
                    // the chapter value is styled in the main tone.
                    t_match.setTextColor(getContext().getResources().getColor(R.color.color_text2));
                    t_match.setVisibility(View.VISIBLE);
                    if (!isBig) {
                        t_author.setVisibility(View.GONE);
                    }
                    // For example, serialDesc "120" gives "连载至120章" with "120" styled; an empty
                    // serialDesc gives "连载至章", set as plain text with no styling.
                    String chapterText = "连载至" + bookEntity.serialDesc + "章";
                    if (TextUtils.isEmpty(bookEntity.serialDesc)) {//serialDesc 可能为空
                        t_match.setText(chapterText);
                    } else {
                        try {
                            t_match.setText(SpanUtils.findSearch(getContext().getResources().getColor(R.color.color_main_tone), chapterText, String.valueOf(bookEntity.serialDesc)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case "7":
                    t_match.setTextColor(getContext().getResources().getColor(R.color.color_main_tone));
                    t_match.setVisibility(View.VISIBLE);
                    if (!isBig) {
                        t_author.setVisibility(View.GONE);
                    }
                    // matchPer is concatenated as is, so 85 gives "85%匹配度", with "匹配度" styled.
                    String matchText = bookEntity.matchPer + "%匹配度";
                    try {
                        t_match.setText(SpanUtils.findSearch(getContext().getResources().getColor(R.color.color_text2), matchText, "匹配度"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Categories without a metric hide the match label; small rows show the author
                // view instead and fill it only when author is non-empty.
                default:
                    t_match.setVisibility(View.GONE);
                    if (!isBig) {
                        t_author.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(bookEntity.author)) {
                            t_author.setText(bookEntity.author);
                        }
                    }
                    break;
            }
        }
    }
}

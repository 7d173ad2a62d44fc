/*
 * Renders one book as a card from the Bundle arguments it is given. onActivityCreated reads the
 * book entity and the routing extras, then onLoadDataComplete fills the bound views. It adds a
 * rank badge for the first three positions and shows read-together avatars when the reader count
 * is nonzero. Tapping the card routes to the book details screen and forwards the stored extras.
 * The arguments must hold a ListEntity under "data" before the activity is created, because the
 * card is filled straight from it.
 */
package com.telvavex.mkyd.ui.booklist.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.container.BaseContainerFragment;
import com.dravitro.baselibrary.container.BaseContract;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.BookImageView;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.circle.ReadTogetherMemberListAdapter;
import com.telvavex.mkyd.ui.booklist.state.IBookFolderCardState;

import java.util.Arrays;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

public class BookFolderBookCardFragment extends BaseContainerFragment implements IBookFolderCardState {

    @BindView(R.id.iv_book_image)
    BookImageView ivBookImage;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_author)
    TextView tvBookAuthor;
    @BindView(R.id.tv_book_type)
    TextView tvBookType;
    @BindView(R.id.tv_book_word)
    TextView tvBookWord;
    @BindView(R.id.tv_book_hot)
    TextView tvBookHot;
    @BindView(R.id.tv_book_desc)
    TextView tvBookDesc;
    @BindView(R.id.tv_book_time)
    TextView tvBookTime;
    @BindView(R.id.iv_book_rank)
    ImageView tvBookRank;
    @BindView(R.id.rvReadTogether)
    RecyclerView rvReadTogether;
    @BindView(R.id.tvReadNums)
    TextView tvReadNums;
    private BookSubscribeListResponse.ListEntity bookEntity;

    /**
     * The default of -1 falls into the branch that hides the rank badge.
     */
    private int position = -1;
    private String recommendUserId;
    private String fromClubId;
    private String fromClubReadId;
    private String folderId;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // With attachToRoot set to true, inflate returns the container itself, so ButterKnife
        // binds against the container.
        View view = inflater.inflate(R.layout.activity_book_folder_book_card, container, true);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires "data" to hold a ListEntity, because onLoadDataComplete dereferences it without
        // a null check.
        bookEntity = (BookSubscribeListResponse.ListEntity) this.getArguments().getSerializable("data");
        position = getArguments().getInt("position", -1);
        // Missing string extras become empty strings through these defaults, so the router is
        // given "" rather than null.
        recommendUserId = getArguments().getString("recommendUserId", "");
        fromClubId = getArguments().getString("fromClubId", "");
        fromClubReadId = getArguments().getString("fromClubReadId", "");
        folderId = getArguments().getString("folderId", "");
        onLoadDataComplete(bookEntity);
    }

    public void onLoadDataComplete(BookSubscribeListResponse.ListEntity bookEntity) {

        GlideImageLoader.display(bookEntity.getCoverImg(), ivBookImage);
        tvBookName.setText(!TextUtil.isEmpty(bookEntity.getBookname()) ? bookEntity.getBookname() : "");
        tvBookAuthor.setText(!TextUtil.isEmpty(bookEntity.getAuthor()) ? bookEntity.getAuthor() : "");
        tvBookType.setText(!TextUtil.isEmpty(bookEntity.getTypeName()) ? bookEntity.getTypeName() : "");
        // The word count is converted to a Long before TextUtil formats it.
        tvBookWord.setText(TextUtil.totalWords(Long.valueOf(bookEntity.getTotalwords())));
        tvBookHot.setText(bookEntity.getTotalSubscribes() + "人气");
        tvBookDesc.setText(!TextUtil.isEmpty(bookEntity.getRecommentReason()) ?
                bookEntity.getRecommentReason() : "暂无推荐理由，快去添加吧");
        tvBookTime.setText(TimeUtils.format2yyyyMMdd(bookEntity.getCreateTime()));
        // Positions 0, 1 and 2 map to the top-three badges. Any other value, including the -1
        // default, hides the badge.
        if (position == 0) {
            tvBookRank.setImageResource(R.drawable.icon_top1);
        } else if (position == 1) {
            tvBookRank.setImageResource(R.drawable.icon_top2);
        } else if (position == 2) {
            tvBookRank.setImageResource(R.drawable.icon_top3);
        } else {
            tvBookRank.setVisibility(View.GONE);
        }

        // A count of zero hides both the avatar row and the count label.
        if (bookEntity.getReadTogetherNum() == 0) {
            rvReadTogether.setVisibility(View.GONE);
            tvReadNums.setVisibility(View.GONE);
        } else {
            rvReadTogether.setVisibility(View.VISIBLE);
            tvReadNums.setVisibility(View.VISIBLE);
            // The label ends in a fixed five-character suffix, so the span from 0 to length minus
            // 5 colors only the formatted number. If the number formats as "12", the text is seven
            // characters long and characters 0 to 2 take the main tone color.
            String text = String.format("%s人正在共读", Utils.formatIntegerNum2TenThousand(bookEntity.getReadTogetherNum()));
            tvReadNums.setText( StringUtils.getColorSpanString(text,0,text.length()-5,
                    getResources().getColor(R.color.color_main_tone)));
            showReadTogetherMembers(bookEntity.getCoverImgs());
        }
    }


    /**
     * Builds a fresh horizontal adapter on every call and fills it from a pipe-separated string of
     * image URLs. An empty string hides the row again, even though the caller has just made it
     * visible.
     */
    private void showReadTogetherMembers(String coverImagesStr) {
        ReadTogetherMemberListAdapter mReadTogetherMemberListAdapter = new ReadTogetherMemberListAdapter(R.layout.item_reading_toget_member_small, 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvReadTogether.setLayoutManager(layoutManager);
        rvReadTogether.setAdapter(mReadTogetherMemberListAdapter);
        if (TextUtils.isEmpty(coverImagesStr)) {
            rvReadTogether.setVisibility(View.GONE);
            mReadTogetherMemberListAdapter.setNewData(null);
        } else {
            // The regex "[|]" matches a literal pipe, whereas a bare "|" would split between every
            // character. For "a.jpg|b.jpg" the list holds two URLs.
            mReadTogetherMemberListAdapter.setNewData(Arrays.asList(coverImagesStr.split("[|]")));
            rvReadTogether.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected BaseContract.Presenter providePresenter(Context mContext) {
        // The card has no presenter and only displays its arguments.
        return null;
    }

    @OnClick({R.id.layout_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_container:
                // fromClubReadId goes to the route under the key "clubId", while fromClubId keeps
                // its own key.
                ARouter.getInstance().build("/app/activity/desk_book_details")
                        .withString("bookid", bookEntity.getBookid())
                        .withString("clubId", fromClubReadId)
                        .withString("folderId", folderId)
                        .withString("recommendUserId", recommendUserId)
                        .withString("fromClubId", fromClubId)
                        .navigation();
                break;
        }
    }
}

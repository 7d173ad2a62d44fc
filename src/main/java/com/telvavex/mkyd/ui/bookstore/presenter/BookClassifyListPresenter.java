/*
 * Builds the filter panel for a book category list and pages through the books that match the
 * selected filters, using one of two query endpoints. queryBookTypeTagList fetches the channel's
 * tags. buildTagLayout turns them, together with fixed status, fee and sort options, into tag
 * groups, preselects the defaults, hands the groups to the view and starts the first load.
 * showSelectTag and getTagLists both hand out the same tagGroups list. So whatever selection is
 * set on those BookClassifyTag objects is what loadBooks reads back on each refresh or load-more.
 * The page field is shared by each request and its callback; the callback uses it to decide
 * whether results replace the list or extend it.
 */
package com.telvavex.mkyd.ui.bookstore.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.service.NetworkUtils;
import com.telvavex.mkyd.ui.bookstore.contract.BookClassifyListContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OriginBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookClassifyTag;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookClassifyTagListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookInfoResponse;

public class BookClassifyListPresenter extends BaseCommonPresenter<BookClassifyListContract.View> implements BookClassifyListContract.Presenter {
    /**
     * loadBooks sends these two sourceType values to the original-book endpoint instead of the
     * per-type one. FROM_FREE also makes buildTagLayout preselect the second fee option.
     */
    private static final String FROM_ORIGIN = "from_origin";
    private static final String FROM_FREE = "from_free";
    /**
     * A freeFlag equal to this value preselects the second fee option, just as a FROM_FREE source
     * does.
     */
    private static final String FLAG_ONE = "1";
    /**
     * Position codes stored on each BookClassifyTag. loadBooks switches on them to decide which
     * request parameter a selected tag fills, and it ignores a tag with any other position.
     */
    private static final int POSITION_TAG = 1;
    private static final int POSITION_STATUS = 2;
    private static final int POSITION_FEE = 3;
    private static final int POSITION_WORD_COUNT = 4;
    private static final int POSITION_SORT = 5;
    /**
     * Parallel arrays: index i of a names array is the shown label, and the same index of the
     * values array is the value sent. The first status and fee entries have an empty value, so
     * selecting them applies no filter. Each pair must keep equal lengths, because buildTagLayout
     * indexes both arrays with one counter bounded by the names array.
     */
    private String[] statusNames = new String[]{"状态", "完结", "连载"};
    private String[] statusValues = new String[]{"", "1", "2"};
    private String[] feeNames = new String[]{"价格", "免费", "收费"};
    private String[] feeValues = new String[]{"", "1", "2"};
    /**
     * sortValues[0] equals the default sort type in loadBooks, so selecting the first sort entry
     * sends the same value as having no sort tag selected.
     */
    private String[] sortNames = new String[]{"订阅最多", "最近更新", "最新上架", "评论最多"};
    private String[] sortValues = new String[]{"subscribe", "lastrelease", "onlinetime", "newsletter"};
    /**
     * Zero-based page number sent with each book request. Refresh resets it to 0, and the
     * callbacks read it to choose between refresh and load-more handling.
     */
    private int page = 0;
    /**
     * Compared by exact string equality with each tag name from the server. When it is empty, the
     * leading catch-all category tag is selected instead.
     */
    private String selectedTag = "";//要预先选中的分类标签
    private String sourceType = "";
    private String channelId = "";
    private String freeFlag = "";
    /**
     * Groups in the order they are built: the optional category group, then status, fee, the
     * optional word-count group and sort. The list stays empty until buildTagLayout fills it,
     * which happens once.
     */
    private List<List<BookClassifyTag>> tagGroups = new ArrayList<>();
    /**
     * Labels of the currently selected tags. Both loadBooks and buildTagLayout rebuild it from
     * scratch and pass it to the view.
     */
    private List<String> selectedTagNames = new ArrayList<>();

    public BookClassifyListPresenter(Context context, BookClassifyListContract.View view, String channelId, String sourceType, String freeFlag, String selectedTag) {
        super(context, view);
        this.channelId = channelId;
        this.sourceType = sourceType;
        this.selectedTag = selectedTag;
        this.freeFlag = freeFlag;
    }

    @Override
    public void onRefreshData(int requestType) {
        // Refresh always restarts from page 0, which also makes the response callback call
        // onRefreshComplete rather than onLoadMoreComplete.
        page = 0;
        loadBooks();
    }

    @Override
    public void onLoadMoreData() {
        // page is incremented before the request is sent, so the callback sees the new page and
        // appends its results.
        page++;
        loadBooks();
    }

    /**
     * Derives the request parameters from the current selection. Each parameter starts at its
     * default: empty strings, and "subscribe" for the sort type. For example, if the status
     * group's third entry is selected, createStatus becomes "2". If tagGroups is still empty,
     * every parameter keeps its default.
     */
    private void loadBooks() {
        String mTags = "";
        String createStatus = "";
        String feeFlag = "";
        String type = "subscribe";
        String wordCount = "";
        selectedTagNames.clear();
        // Every tag of every group is scanned, so selected labels are gathered in group order for
        // the view.
        for (int i = 0; i < tagGroups.size(); i++) {
            List<BookClassifyTag> tagLists = tagGroups.get(i);
            for (BookClassifyTag tag : tagLists) {
                if (tag.isSelected()) {
                    selectedTagNames.add(tag.getTagName());
                }
                // Each selected match overwrites the parameter. If several tags with the same
                // position are selected, the last one in list order wins.
                switch (tag.getPosition()) {
                    case POSITION_TAG:
                        if (tag.isSelected()) {
                            mTags = tag.getTagValue();
                        }
                        break;
                    case POSITION_STATUS:
                        if (tag.isSelected()) {
                            createStatus = tag.getTagValue();
                        }
                        break;
                    case POSITION_FEE:
                        if (tag.isSelected()) {
                            feeFlag = tag.getTagValue();
                        }
                        break;
                    case POSITION_WORD_COUNT:
                        if (tag.isSelected()) {
                            wordCount = tag.getTagValue();
                        }
                        break;
                    case POSITION_SORT:
                        if (tag.isSelected()) {
                            type = tag.getTagValue();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // The view gets the updated selected labels before the request is sent.
        mContractView.changeTagLayout(selectedTagNames);
        Log.e("ttt", "mTags:" + mTags + " page:" + String.valueOf(page) + " createStatus:" + createStatus + "  feeFlag:" + feeFlag + " type:" + type);
        // The resolved filter parameters are handed to the view as well as to the request.
        mContractView.changeTagId(mTags, createStatus, feeFlag, type, wordCount);
        // Only these two source types use the original-book endpoint. Any other value, including
        // an empty one, uses the per-type endpoint.
        if (FROM_ORIGIN.equals(sourceType) || FROM_FREE.equals(sourceType)) {//原创或免费来源
            loadOriginalBooks(mTags, createStatus, feeFlag, type, wordCount);
        } else {
            loadTypeBooks(mTags, createStatus, feeFlag, type, wordCount);
        }
    }

    /**
     * Requests the tag list for channelId. Both the success path and the failure path end in
     * buildTagLayout, so the fixed status, fee and sort groups appear and the first book load
     * starts even when this request fails.
     */
    public void queryBookTypeTagList() {
        ApiUtils.queryBookTypeTagList((RxAppCompatActivity) mContext, channelId, new DefaultObserver(mContext) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                handleFailure((BookClassifyTagListResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((BookClassifyTagListResponse) baseResponse);
            }

            // A null response on the success path builds nothing, so no groups are shown and no
            // book load starts.
            public void handleSuccess(BookClassifyTagListResponse baseResponse) {
                if (baseResponse != null) {
                    buildTagLayout(baseResponse);
                }
            }

            // The failure response is passed through as is. buildTagLayout skips the category and
            // word-count groups when it is null.
            public void handleFailure(BookClassifyTagListResponse baseResponse) {
                buildTagLayout(baseResponse);
            }
        });
    }

    /**
     * Only does work while tagGroups is empty. Any later call just clears selectedTagNames, so the
     * groups are built, shown and loaded once.
     */
    private void buildTagLayout(BookClassifyTagListResponse baseResponse) {
        selectedTagNames.clear();
        if (tagGroups.size() <= 0) {
            List<BookClassifyTag> wordsTags = new ArrayList<>();
            String typeName = "";
            //分类
            if (baseResponse != null) {
                // typeName stays empty when the response is null, and is passed to showSelectTag
                // with the groups.
                typeName = baseResponse.getTypeName();
                List<String> tags = baseResponse.getTagList();
                // The category group exists only when the server returns at least one tag. Its
                // leading entry has an empty value and is selected when selectedTag is empty.
                // Otherwise the server tag whose name equals selectedTag is selected. If
                // selectedTag matches no tag, nothing in this group is selected and mTags stays
                // empty.
                if (tags != null && tags.size() > 0) {
                    List<BookClassifyTag> classifizes = new ArrayList<>();
                    BookClassifyTag classifize = new BookClassifyTag();
                    classifize.setTagName("分类");
                    classifize.setTagValue("");
                    classifize.setPosition(POSITION_TAG);
                    if (TextUtils.isEmpty(selectedTag)) {
                        classifize.setSelected(true);
                        selectedTagNames.add(classifize.getTagName());
                    }
                    classifizes.add(classifize);
                    for (String tag : tags) {
                        BookClassifyTag classifize1 = new BookClassifyTag();
                        classifize1.setTagName(tag);
                        // Server tags use the same string as label and as sent value.
                        classifize1.setTagValue(tag);
                        classifize1.setPosition(POSITION_TAG);
                        if (!TextUtils.isEmpty(selectedTag) && selectedTag.equals(tag)) {
                            classifize1.setSelected(true);
                            selectedTagNames.add(tag);
                        }
                        classifizes.add(classifize1);
                    }
                    tagGroups.add(classifizes);
                }
                //字数
                List<BookClassifyTagListResponse.WordsTypeBean> wordsTypeBeans = baseResponse.getBookWordsTypeList();
                // The word-count group always preselects its leading entry, which has an empty
                // value. Server entries use their title as the label and their type as the value.
                // The group is held in wordsTags and added only after fee, so it sits between fee
                // and sort.
                if (wordsTypeBeans != null && wordsTypeBeans.size() > 0) {
                    BookClassifyTag wordsTypeBeanBookClassifyTag = new BookClassifyTag();
                    wordsTypeBeanBookClassifyTag.setTagName("字数");
                    wordsTypeBeanBookClassifyTag.setTagValue("");
                    wordsTypeBeanBookClassifyTag.setPosition(POSITION_WORD_COUNT);
                    wordsTypeBeanBookClassifyTag.setSelected(true);
                    selectedTagNames.add(wordsTypeBeanBookClassifyTag.getTagName());
                    wordsTags.add(wordsTypeBeanBookClassifyTag);
                    for (BookClassifyTagListResponse.WordsTypeBean wordsTypeBean : wordsTypeBeans) {
                        BookClassifyTag wordsTypeBeanBookClassifyTag1 = new BookClassifyTag();
                        wordsTypeBeanBookClassifyTag1.setTagName(wordsTypeBean.getTitle());
                        wordsTypeBeanBookClassifyTag1.setTagValue(wordsTypeBean.getType());
                        wordsTypeBeanBookClassifyTag1.setPosition(POSITION_WORD_COUNT);
                        wordsTags.add(wordsTypeBeanBookClassifyTag1);
                    }
                }
            }
            // Status group: the first entry, with an empty value, is preselected.
            List<BookClassifyTag> statuses = new ArrayList<>();
            for (int i = 0; i < statusNames.length; i++) {
                BookClassifyTag status = new BookClassifyTag();
                status.setTagValue(statusValues[i]);
                status.setTagName(statusNames[i]);
                status.setPosition(POSITION_STATUS);
                if (i == 0) {
                    status.setSelected(true);
                    selectedTagNames.add(status.getTagName());
                }
                statuses.add(status);
            }
            List<BookClassifyTag> fees = new ArrayList<>();
            for (int i = 0; i < feeNames.length; i++) {
                BookClassifyTag fee = new BookClassifyTag();
                fee.setTagValue(feeValues[i]);
                fee.setTagName(feeNames[i]);
                fee.setPosition(POSITION_FEE);
                // When the source is FROM_FREE or freeFlag is "1", the second fee entry is
                // preselected; otherwise the first one is. For example, with sourceType
                // "from_free", i == 1 is selected, so loadBooks sends feeFlag "1".
                if (FROM_FREE.equals(sourceType) || FLAG_ONE.equals(freeFlag)) {
                    if (i == 1) {
                        fee.setSelected(true);
                        selectedTagNames.add(fee.getTagName());
                    }
                } else {
                    if (i == 0) {
                        fee.setSelected(true);
                        selectedTagNames.add(fee.getTagName());
                    }
                }
                fees.add(fee);
            }
            List<BookClassifyTag> sorts = new ArrayList<>();
            // Sort group: the first entry is preselected, matching the default type in loadBooks.
            for (int i = 0; i < sortNames.length; i++) {
                BookClassifyTag sort = new BookClassifyTag();
                sort.setTagValue(sortValues[i]);
                sort.setTagName(sortNames[i]);
                sort.setPosition(POSITION_SORT);
                if (i == 0) {
                    sort.setSelected(true);
                    selectedTagNames.add(sort.getTagName());
                }
                sorts.add(sort);
            }
            // The order of these adds fixes the display order only. loadBooks reads each tag's
            // position, not its group index.
            tagGroups.add(statuses);
            tagGroups.add(fees);
            if (wordsTags.size() > 0) {
                tagGroups.add(wordsTags);
            }
            tagGroups.add(sorts);
            // After the view shows the groups, the first book request is sent with the current
            // value of page.
            mContractView.changeTagLayout(selectedTagNames);
            mContractView.showSelectTag(tagGroups, typeName);
            loadBooks();
        }

    }

    /**
     * Requests the original-book list for the current page with the resolved filters, passing null
     * for one unused argument slot.
     */
    private void loadOriginalBooks(String mTags, String createStatus, String feeFlag, String type,
                                   String wordCount) {
        ApiUtils.queryoriginalbooklist((RxAppCompatActivity) mContext, String.valueOf(page), channelId, mTags, feeFlag,
                createStatus, type, null, wordCount, new DefaultObserver(mContext) {
                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        handleFailure((OriginBookResponse) baseResponse);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        handleSuccess((OriginBookResponse) baseResponse);
                    }

                    public void handleSuccess(OriginBookResponse baseResponse) {
                        if (mContractView != null) {
                            // The book count is shown before the list is checked, so it is updated
                            // even when the page is empty.
                            mContractView.showBookNum(baseResponse.bookNum);
                            mContractView.showContentLayout();
                            if (baseResponse != null
                                    && baseResponse.originalBookList != null
                                    && baseResponse.originalBookList.size() > 0) {
                                // Page 0 replaces the list and passes LoadMore.DISABLE. Later
                                // pages append their results with LoadMore.COMPLETE.
                                if (page == 0) {
                                    mContractView.onRefreshComplete(baseResponse.originalBookList, LoadMore.DISABLE);
                                } else {
                                    mContractView.onLoadMoreComplete(baseResponse.originalBookList, LoadMore.COMPLETE);
                                }
                            } else {
                                // An empty page 0 falls through to the error/empty layout. An
                                // empty later page reports LoadMore.NOMORE with a null list.
                                if (page == 0) {
                                    handleFailure(baseResponse);
                                } else {
                                    mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                                }
                            }
                        }
                    }

                    // The response contents are not used. Without a connection the network-error
                    // layout is shown; otherwise the empty-data layout is shown.
                    public void handleFailure(OriginBookResponse baseResponse) {
                        if (mContractView != null) {
                            if (!NetworkUtils.isConnected(mContext)) {
                                mContractView.showNetErrorLayout();
                            } else {
                                mContractView.showEmptyDataLayout();
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as loadOriginalBooks against the per-type endpoint. Note the different argument
     * order: page comes after the tags, and createStatus comes before feeFlag.
     */
    private void loadTypeBooks(String mTags, String createStatus, String feeFlag, String type, String wordCount) {
        ApiUtils.queryonetypebooklist((RxAppCompatActivity) mContext, channelId,
                mTags, String.valueOf(page), createStatus, feeFlag, type, wordCount, new DefaultObserver(mContext) {
                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        handleFailure((BookInfoResponse) baseResponse);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        handleSuccess((BookInfoResponse) baseResponse);
                    }

                    public void handleSuccess(BookInfoResponse baseResponse) {
                        if (mContractView != null) {
                            mContractView.showContentLayout();
                            mContractView.showBookNum(baseResponse.getBookNum());
                            if (baseResponse != null
                                    && baseResponse.getList() != null
                                    && baseResponse.getList().size() > 0) {
                                if (page == 0) {
                                    mContractView.onRefreshComplete(baseResponse.getList(), LoadMore.DISABLE);
                                } else {
                                    mContractView.onLoadMoreComplete(baseResponse.getList(), LoadMore.COMPLETE);
                                }
                            } else {
                                if (page == 0) {
                                    handleFailure(baseResponse);
                                } else {
                                    mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                                }
                            }
                        }
                    }

                    public void handleFailure(BookInfoResponse baseResponse) {
                        if (mContractView != null) {
                            if (!NetworkUtils.isConnected(mContext)) {
                                mContractView.showNetErrorLayout();
                            } else {
                                mContractView.showEmptyDataLayout();
                            }
                        }
                    }
                });
    }

    /**
     * Returns the live tagGroups list, not a copy, so selection changes made on its tags are what
     * the next loadBooks reads.
     */
    public List<List<BookClassifyTag>> getTagLists() {
        return tagGroups;
    }
}

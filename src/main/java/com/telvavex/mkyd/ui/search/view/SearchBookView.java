package com.telvavex.mkyd.ui.search.view;

import com.telvavex.mkyd.ui.dynamic.view.PublishSearchView;

/**
 * Book search result view that adds the price flag on top of PublishSearchView.
 */
public interface SearchBookView extends PublishSearchView {
    void setHasPrice(boolean hasPrice);

}

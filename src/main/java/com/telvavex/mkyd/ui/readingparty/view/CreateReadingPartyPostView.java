package com.telvavex.mkyd.ui.readingparty.view;

import com.dravitro.baselibrary.basemvp.BaseView;

public interface CreateReadingPartyPostView  extends BaseView{
    /**
     * Delivers the outcome of creating a post; msg accompanies the success flag.
     */
    void setCreateReadingPartyPostResult(boolean success, String msg);
}

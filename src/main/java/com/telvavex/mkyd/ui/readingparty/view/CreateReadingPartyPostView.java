package com.telvavex.mkyd.ui.readingparty.view;

import com.dravitro.baselibrary.basemvp.BaseView;
import com.dravitro.baselibrary.roomdatabase.entity.LocalPostData;

public interface CreateReadingPartyPostView  extends BaseView{
    /**
     * Delivers the outcome of creating a post; msg accompanies the success flag.
     */
    void setCreateReadingPartyPostResult(boolean success, String msg);

    /**
     * The stored draft of the given kind ("postNew" or "postEdit"), with "load_success".
     */
    void setLocalPostData(LocalPostData localPostData, String type);
}

/*
 * Only a success flag comes back; no error text or created item reaches the view.
 */
package com.telvavex.mkyd.ui.mine.view;

import com.dravitro.baselibrary.basemvp.BaseView;

/**
 * Result of leaving a new message (conversation) for a user.
 */
public interface CreateConversationView extends BaseView {
    void createConversationResult(boolean isSuccess);
}

/*
 * Declares the deskmate actions; each call carries the list position of the affected entry.
 */
package com.dravitro.mochareader.ui.read.presenter;

/**
 * 拼同桌操作：踢人/取消/修改、加入、退出
 */
public interface ISpellDeskMatePresenter {
    void modifyDesk(String type, String deskMateId, String desc, String bigTypeId, int position);

    void attendFriendDesk(String deskmateid, String userid, int position);

    void quitDesk(String deskId, int position);
}

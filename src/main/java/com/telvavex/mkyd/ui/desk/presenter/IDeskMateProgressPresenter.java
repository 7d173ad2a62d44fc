package com.telvavex.mkyd.ui.desk.presenter;

/**
 * Queries desk progress for a book, and sends a notice from user, chapter and content details.
 */
public interface IDeskMateProgressPresenter {
    void querydeskprogress(String book_id);

    void getNoticeUser(String user_id, String book_id, String chapter_id,String nick_name,String head_url,String token,String content,String type);
}

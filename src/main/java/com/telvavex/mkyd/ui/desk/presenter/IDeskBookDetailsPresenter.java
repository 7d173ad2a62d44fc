package com.telvavex.mkyd.ui.desk.presenter;

/**
 * Des:书籍详情 接口
 */
public interface IDeskBookDetailsPresenter {

    /**
     * 操作关注
     *
     * @param userid
     * @param otherdouxuid
     * @param operate
     * @param sessionid
     */
    void operateFocus(String userid, String otherdouxuid, String operate, String sessionid);
    /**
     * 查询用户余额
     */
    void queryMineBalance();

    /**
     * 查询书籍详情
     *
     * @param bookid
     * @param userId
     */
    void querybookdetail(final String bookid, final String userId);

    /**
     * 用户投月票
     *
     * @param bookid
     * @param userId
     * @param ticketCount
     */
    void voteBook(String bookid, String userId, String ticketCount);

    /**
     * 用户评价
     *
     * @param userId
     * @param bookId
     * @param comment
     * @param sessionid
     */
    void userSubscribe(String userId, String bookId, String comment, String sessionid);

    /**
     * 操作举报
     *
     * @param userid
     * @param otherdouxuid
     * @param content
     */
    void report(String userid, String otherdouxuid, String content);

    /**
     * 查询书籍购买详情
     * bookIds 书籍Id
     * chapterIds 书籍章节id集合
     */
    void querybuybook(String bookIds, String chapterIds, String fromHatClientId);
}

package singapore.alpha.wzb.tlibrary.net.net;

/**
 * 常量
 */

public class ServiceConstants {

    /**
     * 关注类型：1:移除 2:取消关注 3:修改分组
     */
    public static class FunctionType {
        /**
         * These codes are strings, so compare with equals(); "1" also appears in FocusType, Sex
         * and Switch with other meanings, so the enclosing class decides what it means.
         */
        public static final String TYPE_REMOVE = "1";//移除
        public static final String TYPE_CANCEL = "2";//取消关注
        public static final String TYPE_MODIFY = "3";//修改分组
    }

    /**
     * 关注状态
     */

    public static class SubscribeStatus {
        public static final String STATUS_YES = "1";
        public static final String STATUS_CANCEL = "2";
    }

    /**
     * 添加或移除作品收藏或其他操作时类型
     * add添加  remove移除
     */
    public static class OperateType {
        public static final String TYPE_ADD = "add";//添加
        public static final String TYPE_REMOVE = "remove";//移除
    }

    /**
     * 关注分类
     * 1.用户
     * 2 作品
     * 3 主题
     */
    public static class FocusType {
        public static final String TYPE_USER = "1";//用户
        public static final String TYPE_BOOK = "2";//作品
        public static final String TYPE_THEME = "3";//主题
    }

    /**
     * 性别
     * 1男
     * 2女
     */
    public static class Sex {
        public static final String SEX_MEN = "1";//男
        public static final String SEX_WOMEN = "2";//女
    }

    /**
     * 登陆方式
     * 0手机登录 1微信登录 2qq登录 3weibo登录 4游客登录
     */
    public static class LoginWay {
        /**
         * Byte codes from 0, unlike the string codes here; a byte left at its default 0 reads as
         * TYPE_PHONE.
         */
        public static final byte TYPE_PHONE = 0;//手机
        public static final byte TYPE_WECHAT = 1;//微信
        public static final byte TYPE_QQ = 2;//qq
        public static final byte TYPE_WEIBO = 3;//微博
        public static final byte TYPE_TOURIST = 4;//游客
    }

    /**
     * 开关状态
     * 1开  2关
     */
    public static class Switch {
        /**
         * Off is "2", not "0".
         */
        public static final String YES = "1";
        public static final String NO = "2";
    }

    /**
     * 下载书籍返回状态
     * 1 成功，2 参数错误，3 书籍不存在，4 书籍下架，5 章节不存在，6 章节未授权（没有该章节权限），
     * <p>
     * 7 章节授权失败，8 书籍未授权（没有该书籍权限），99 章节错误(下载章节失败)，999 定制失败
     */
    public static class DownloadBookStatus {
        public static final int STAUS_SUCCESS = 1;//成功
        public static final int STAUS_PARAM_EEROR = 2;//参数错误
        public static final int STAUS_BOOK_NO_EXIST = 3;//书籍不存在
        public static final int STAUS_BOOK_OFFLIME = 4;//书籍下架
        public static final int STAUS_CHAPTER_NO_EXIST = 5;//章节不存在
        public static final int STAUS_CHAPTER_NO_AUTHORIZATION = 6;//章节未授权（没有该章节权限）
        public static final int STAUS_CHAPTER_AUTHORIZATION_FAIL = 7;//章节授权失败
        public static final int STAUS_BOOK_NO_AUTHORIZATION = 8;//书籍未授权（没有该书籍权限）
        /**
         * Codes jump from 8 to 99 and 999, so no range check covers them; only 1 means success.
         */
        public static final int STAUS_CHAPTER_FAIL = 99;//章节错误(下载章节失败)
        public static final int STAUS_APP_CUSTOM_ERROR = 999;//定制失败
    }
}

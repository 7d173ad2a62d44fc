/*
 * General-purpose mutable payload keyed by a msg string, with many string codes that msg can be
 * compared against. Beside msg it holds a position, a data string, book details (id, name, cover
 * image, author), a url and image url, a club id and an int drawable. Five constructors each fill
 * a different subset, and every field also has a getter and setter, so a receiver should read only
 * the fields the sender's constructor or setters filled, since the rest stay null or 0.
 */
package com.dravitro.baselibrary.event;

public class MainEvent {

    /**
     * Codes for msg; nothing here ties a code to the fields it needs, so the receiving code
     * decides which fields each code reads.
     */
    public final static String SELECT_FRAGMENT = "select_fragment";
    public final static String HOOK_VIEW = "hook_view";
    public final static String UPDATE_READ_FRIEND = "update_read_friend";

    public final static String SHOW_FLAG_VIEW = "show_flag_view";
    public final static String SHOW_RAIN_VIEW = "show_rain_view";
    public final static String SHOW_TREE_VIEW = "show_tree_view";
    public final static String SHOW_RAINBOW_VIEW = "show_rainbow_view";
    public final static String SHOW_MAIN_REDPACKET = "show_main_red_packet";
    public final static String SHOW_SNOW_VIEW = "show_snow_view";
    public final static String SHOW_DOG_VIEW = "show_dog_view";
    public final static String SHOW_KISS_VIEW = "show_kiss_view";
    public final static String SHOW_LEMON_VIEW = "show_lemon_view";
    public final static String SHOW_ROSE_VIEW = "show_rose_view";
    public final static String SHOW_HEART_VIEW = "show_heart_view";
    public final static String SHOW_STARS_VIEW = "show_stars_view";
    public final static String SHOW_RANDOM_VIEW = "show_random_view";

    public final static String SHOW_READER_DESKMATE_MSG = "show_reader_deskmate_msg";

    public final static String HIDE_READER_DESKMATE_MSG = "hide_reader_deskmate_msg";

    public final static String SEND_CUSTOM_ACTIVE_MESSAGE = "send_message";

    public final static String SHOW_18NO_VIEW = "show_18NO_view";

    public final static String SHOW_MINE_RED_POINT = "show_mine_red_point";
    public final static String HIDE_MINE_RED_POINT = "hide_mine_red_point";


    public final static String UPDATE_HOT_SEARCH = "update_hot_search";

    public final static String UPDATE_DYNAMIC = "update_dynamic";

    public final static String BIBI_SCROLL_TOP = "bibi_scroll_top";

    public final static String BOOK_LIBRARY_SCROLL_TOP = "book_library_scroll_top";
    public final static String BOOK_LIBRARY_TAG_CHANGE = "book_library_tag_change";
    public final static String BOOK_LIBRARY_CALCULATE = "book_library_calculate";
    /**
     * Set only by the four-string constructor or setClubId; null otherwise.
     */
    private String clubId;

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    /**
     * Left at 0 by the constructors that start with msg, which cannot be told apart from a real
     * index 0.
     */
    private int position;
    private String msg;
    private String data;
    private String bookId;
    private String bookName;
    private String coverimg;
    private String author;
    /**
     * url and imageUrl are filled only by the four-string constructor or their setters.
     */
    private String url;
    private String imageUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Set only by the (msg, drawable) constructor or setDrawable; 0 when unset.
     */
    private int drawable;

    /**
     * Minimal form: only position and msg are set.
     */
    public MainEvent(int position, String msg) {
        this.position = position;
        this.msg = msg;
    }

    /**
     * Argument order is msg, url, imageUrl, clubId; all four are strings, so a misordered call
     * still compiles, and position stays 0.
     */
    public MainEvent(String msg, String url, String imageUrl, String clubId) {
        this.msg = msg;
        this.url = url;
        this.imageUrl = imageUrl;
        this.clubId = clubId;
    }

    /**
     * Here msg comes first and the int second, unlike the position-first forms.
     */
    public MainEvent(String msg, int drawable) {
        this.msg = msg;
        this.drawable = drawable;
    }

    /**
     * Adds a data string to the minimal form.
     */
    public MainEvent(int position, String msg, String data) {
        this.position = position;
        this.msg = msg;
        this.data = data;
    }

    /**
     * Full book form: the last four strings are bookId, bookName, coverimg and author in that
     * order; url, imageUrl, clubId and drawable remain unset.
     */
    public MainEvent(int position, String msg, String data, String bookId, String bookName, String coverimg, String author) {
        this.position = position;
        this.msg = msg;
        this.data = data;
        this.bookId = bookId;
        this.bookName = bookName;
        this.coverimg = coverimg;
        this.author = author;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public void setCoverimg(String coverimg) {
        this.coverimg = coverimg;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}

/*
 * Carries the title text for a category book list page, fixed at construction and read through
 * getTitleName.
 */
package com.telvavex.mkyd.event.bookstore;

/*
 * 分类书单页标题
 * */
public class BookClassifyListTitleEvent {

    private String titleName;

    public BookClassifyListTitleEvent(String titleName) {
        this.titleName = titleName;
    }

    public String getTitleName() {
        return titleName;
    }
}

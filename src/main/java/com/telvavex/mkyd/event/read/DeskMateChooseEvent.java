package com.telvavex.mkyd.event.read;

/*
 * 选书找同桌时带入的书籍信息
 * */
public class DeskMateChooseEvent {

    private String bookId;
    private String bookName;
    private String coverImg;
    private String author;

    public DeskMateChooseEvent(String bookId, String bookName, String coverImg, String author) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.coverImg = coverImg;
        this.author = author;
    }
}

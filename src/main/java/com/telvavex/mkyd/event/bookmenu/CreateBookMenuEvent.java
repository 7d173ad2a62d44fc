/*
 * Carries a type string plus one of two optional selections: a list of club ids or a list of
 * subscribed-book entries. The constructor sets only the type, so both lists stay null until their
 * setters are called.
 */
package com.telvavex.mkyd.event.bookmenu;

import java.util.ArrayList;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

public class CreateBookMenuEvent
{
    public static String SELECT_CLUB="selectClub";
    public static String SELECT_BOOK="selectBook";
    private String type;
    /**
     * Getters return the same list object that was set, so changes made through either side are
     * shared.
     */
    private ArrayList<String> selectClubIds;
    private ArrayList<BookSubscribeListResponse.ListEntity> selectBooks;
    public CreateBookMenuEvent(String type)
    {
        this.type = type;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public ArrayList<String> getSelectClubIds()
    {
        return selectClubIds;
    }

    public void setSelectClubIds(ArrayList<String> selectClubIds)
    {
        this.selectClubIds = selectClubIds;
    }

    public ArrayList<BookSubscribeListResponse.ListEntity> getSelectBooks()
    {
        return selectBooks;
    }

    public void setSelectBooks(ArrayList<BookSubscribeListResponse.ListEntity> selectBooks)
    {
        this.selectBooks = selectBooks;
    }
}

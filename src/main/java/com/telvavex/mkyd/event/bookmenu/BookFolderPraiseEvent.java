/*
 * Wraps one mutable type string, given at construction and exposed through a getter and setter.
 */
package com.telvavex.mkyd.event.bookmenu;

public class BookFolderPraiseEvent
{
    private String type;

    public BookFolderPraiseEvent(String type)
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
}

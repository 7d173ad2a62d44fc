/*
 * Holds one mutable type string; EDIT is the only type value defined here, and any other string is
 * accepted.
 */
package com.telvavex.mkyd.event.bookmenu;

public class CreateOrEditBookMenuEvent
{
    public static String EDIT = "edit";
    private String type;

    public CreateOrEditBookMenuEvent(String type)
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

/*
 * Has no fields; only the class of an instance carries meaning.
 */
package com.telvavex.mkyd.event.bookstore;

public class ChangeUserInterestEvent
{
    public ChangeUserInterestEvent()
    {
    }
}

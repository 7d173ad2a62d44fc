/*
 * Holds no state; only the class of an instance carries meaning.
 */
package com.telvavex.mkyd.event.bookmenu;

public class FinishActivityEvent
{
    public FinishActivityEvent()
    {

    }
}

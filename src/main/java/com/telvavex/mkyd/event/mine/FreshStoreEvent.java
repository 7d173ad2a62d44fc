/*
 * Has no state and a no-argument constructor; its type is its only information.
 */
package com.telvavex.mkyd.event.mine;

public class FreshStoreEvent
{
    public FreshStoreEvent()
    {
    }
}

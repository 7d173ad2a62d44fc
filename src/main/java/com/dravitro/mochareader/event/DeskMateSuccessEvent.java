package com.dravitro.mochareader.event;

/**
 * Has no fields, so the class itself is the whole message.
 */
public class DeskMateSuccessEvent {

}

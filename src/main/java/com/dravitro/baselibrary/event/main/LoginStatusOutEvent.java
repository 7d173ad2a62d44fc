package com.dravitro.baselibrary.event.main;

/**
 * The user is logged out; the open screens close.
 */
public class LoginStatusOutEvent {
}

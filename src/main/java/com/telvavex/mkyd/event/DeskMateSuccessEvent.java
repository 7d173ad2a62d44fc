/*
 * Empty class: its type alone marks the event, and it carries no data.
 */
package com.telvavex.mkyd.event;

public class DeskMateSuccessEvent {

}

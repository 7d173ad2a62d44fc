/*
 * Carries no data; an instance signals something only by its class.
 */
package com.telvavex.mkyd.event.bookmenu;

public class BookFolderTabSelectedEvent
{

}

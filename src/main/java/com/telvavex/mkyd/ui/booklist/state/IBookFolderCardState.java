/*
 * Empty marker interface for book folder card state, declaring no methods.
 */
package com.telvavex.mkyd.ui.booklist.state;

public interface IBookFolderCardState {
}

/*
 * Single-method callback interface; callers invoke dismissDialog on the implementer.
 */
package com.telvavex.mkyd.callback;

public interface DismissDialogCallback
{
	void dismissDialog();
}

/*
 * Has no fields or methods; only its type tells receivers apart.
 */
package com.dravitro.baselibrary.event;

public class EditBookLibraryChannelEvent {
}

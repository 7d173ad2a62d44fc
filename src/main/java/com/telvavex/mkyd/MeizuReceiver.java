/*
 * Extends the library push receiver unchanged, adding no behavior of its own.
 */
package com.telvavex.mkyd;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuReceiver extends MeizuPushReceiver{
}

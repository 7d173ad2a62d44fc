/*
 * Text of one paragraph plus position fields; paragraphIndex drives duplicate skipping.
 */
package com.dravitro.baselibrary.jdaudioplayer;

public class JDParagraph {
    public String content = "";
    public int paragraphIndex = 0;
    public int endElementIndex = 0;
    public float endElementPercent = 0;
}

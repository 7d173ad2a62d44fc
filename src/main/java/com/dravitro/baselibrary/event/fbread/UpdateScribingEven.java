package com.dravitro.baselibrary.event.fbread;

/**
 * The reader's underlines changed and should be drawn again.
 */
public class UpdateScribingEven {
}

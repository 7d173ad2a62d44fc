/*
 * Pins the number formats: counts up to 9999 print as they are, larger ones show whole
 * ten-thousands with the remainder dropped (15999 gives 1), and formatThousand groups digits with
 * commas.
 */
package com.dravitro.baselibrary.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextUtilTest {

    @Test
    public void wordCountsSwitchToTenThousandsAtTheLimit() {
        assertEquals("9999字", TextUtil.totalWords(9999));
        assertEquals("1万字", TextUtil.totalWords(15999));
        assertEquals("9999", TextUtil.formatTenThousand(9999));
        assertEquals("12万", TextUtil.formatTenThousand(123456));
        assertEquals("1,234,567", TextUtil.formatThousand(1234567));
    }
}

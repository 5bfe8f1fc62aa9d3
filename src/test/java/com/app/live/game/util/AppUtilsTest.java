/*
 * Checks the AppUtils text helpers against fixed inputs: grouping numbers and amounts by
 * thousands, converting digits for display, passing null through as null, and accepting as a
 * mobile number only 09 followed by nine more digits.
 */
package com.app.live.game.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppUtilsTest {

    @Test
    public void numbersAreGroupedAndWrittenInPersianDigits() {
        assertEquals("1,234,567", AppUtils.formatNumber("1234567"));
        // A negative amount keeps its minus sign in front of the grouped digits.
        assertEquals("-20,000", AppUtils.formatAmount("-20000"));
        assertEquals("999", AppUtils.formatNumber("999"));
        assertEquals("12.5", AppUtils.formatAmount("12.5"));
        assertNull(AppUtils.formatAmount(null));
        assertEquals("۱۲,۳۴۵ عدد", AppUtils.localizeDigits("12,345 عدد"));
        assertEquals("۰۹", AppUtils.toDisplayText("09"));
        assertNull(AppUtils.toDisplayText(null));
    }

    @Test
    public void mobileIsZeroNineAndNineDigits() {
        assertTrue(AppUtils.isValidMobile("09121234567"));
        assertFalse(AppUtils.isValidMobile("9121234567"));
        assertFalse(AppUtils.isValidMobile("091212345678"));
        assertFalse(AppUtils.isValidMobile("08121234567"));
        assertFalse(AppUtils.isValidMobile("0912123456a"));
        // A leading space must make the number invalid rather than be trimmed away.
        assertFalse(AppUtils.isValidMobile(" 09121234567"));
    }
}

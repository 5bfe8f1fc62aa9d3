package com.app.live.game.util;

import java.util.Locale;

public class AppUtils {

    /**
     * Read by each new ApiClient and on each socket connect in PlayerActivity.
     */
    public static boolean useTestServer = false;

    /**
     * Makes PlayerActivity resend every comment it sends for 5 s.
     */
    public static boolean commentStressTest = false;

    /**
     * An Iranian mobile number as typed: 09 and nine more digits.
     */
    public static boolean isValidMobile(String mobile) {
        return mobile.matches("09[0-9]{9}");
    }

    /**
     * Groups a whole number by thousands: "20000" gives "20,000". Other text comes back as it is.
     */
    public static String formatNumber(String number) {
        try {
            return String.format(Locale.US, "%,d", Long.parseLong(number.trim()));
        } catch (Exception e) {
            return number;
        }
    }

    public static String formatAmount(String amount) {
        return formatNumber(amount);
    }

    /**
     * Writes the digits 0 to 9 as Persian digits; everything else stays.
     */
    public static String localizeDigits(String text) {
        if (text == null) {
            return null;
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= '0' && chars[i] <= '9') {
                chars[i] = (char) ('\u06f0' + chars[i] - '0');
            }
        }
        return new String(chars);
    }

    public static String toDisplayText(String text) {
        return localizeDigits(text);
    }
}

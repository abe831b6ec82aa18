package com.quavivan.coupon.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MYDecimalFormat {

    /**
     * At most two decimals and no trailing zeros: 9.90 gives "9.9", 10.00 gives "10".
     */
    public static String formatPrice(double price) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(price);
    }
}

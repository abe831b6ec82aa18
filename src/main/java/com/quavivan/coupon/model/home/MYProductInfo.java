/*
 * One product as the backend sends it; prices stay doubles and become text only when read, through
 * MYDecimalFormat.
 */
package com.quavivan.coupon.model.home;

import com.quavivan.coupon.utils.MYDecimalFormat;

import java.util.ArrayList;

public class MYProductInfo {
    public String goodsId;
    public String title;
    public double coupon;
    public double commission;
    public double market_price;
    public double sale_price;
    public ArrayList<String> pics;

    public String getFirstPic() {
        // A null or empty pics list gives null instead of throwing.
        return pics == null || pics.isEmpty() ? null : pics.get(0);
    }

    public String getMarketPrice() {
        return MYDecimalFormat.formatPrice(market_price);
    }

    public String getSalePrice() {
        return MYDecimalFormat.formatPrice(sale_price);
    }
}

/*
 * Answer envelope whose products sit one level down, in data.productInfos; either level may be
 * null.
 */
package com.quavivan.coupon.dto;

import com.quavivan.coupon.model.home.MYProductInfo;

import java.util.ArrayList;

public class HomeProductListDTO extends BaseDTO {
    public ProductList data;

    public static class ProductList {
        public ArrayList<MYProductInfo> productInfos;
    }
}

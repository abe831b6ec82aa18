/*
 * Answer envelope whose data is the product array itself.
 */
package com.quavivan.coupon.dto;

import com.quavivan.coupon.model.home.MYProductInfo;

import java.util.ArrayList;

public class HotProductListDTO extends BaseDTO {
    public ArrayList<MYProductInfo> data;
}

/*
 * Answer envelope whose data is the list of home categories.
 */
package com.quavivan.coupon.dto;

import com.quavivan.coupon.model.MYPromote;

import java.util.ArrayList;

public class CategoryListDTO extends BaseDTO {
    public ArrayList<MYPromote> data;
}

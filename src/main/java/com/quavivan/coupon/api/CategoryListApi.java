/*
 * Fetches the home category list as a GET, since no body is passed.
 */
package com.quavivan.coupon.api;

import com.quavivan.coupon.dto.CategoryListDTO;
import com.quavivan.coupon.network.HttpClient;
import com.quavivan.coupon.network.HttpDelegate;

public class CategoryListApi {

    public static void getCategoryList(HttpDelegate<CategoryListDTO> delegate) {
        HttpClient.request("home/categories", null, CategoryListDTO.class, delegate);
    }
}

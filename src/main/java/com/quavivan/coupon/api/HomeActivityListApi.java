/*
 * Wraps the home list endpoints: each call builds a GET path with its page or topic as a query
 * value, and the parsed answer reaches the delegate on the main thread.
 */
package com.quavivan.coupon.api;

import android.net.Uri;

import com.quavivan.coupon.dto.HomeProductListDTO;
import com.quavivan.coupon.dto.HotProductListDTO;
import com.quavivan.coupon.network.HttpClient;
import com.quavivan.coupon.network.HttpDelegate;

public class HomeActivityListApi {

    // 秒杀
    public static void getSecondKillList(int page, HttpDelegate<HotProductListDTO> delegate) {
        // This answer is a flat product array, unlike the home lists, which nest it under
        // data.productInfos.
        HttpClient.request("home/second_kill?page=" + page, null, HotProductListDTO.class, delegate);
    }

    // 9块
    public static void getNineProductList(int page, HttpDelegate<HomeProductListDTO> delegate) {
        HttpClient.request("home/nine?page=" + page, null, HomeProductListDTO.class, delegate);
    }

    public static void getHomeProductList(int page, HttpDelegate<HomeProductListDTO> delegate) {
        HttpClient.request("home/products?page=" + page, null, HomeProductListDTO.class, delegate);
    }

    public static void getTopicProductList(String topicId, HttpDelegate<HotProductListDTO> delegate) {
        // The topic id is encoded because it is free text; page numbers need no encoding.
        HttpClient.request("topic/products?topicId=" + Uri.encode(topicId), null, HotProductListDTO.class, delegate);
    }
}

/*
 * Fetches the home banner entries as a GET and passes the parsed list to the delegate.
 */
package com.quavivan.coupon.api;

import com.quavivan.coupon.dto.HomeBannerInfoDTO;
import com.quavivan.coupon.network.HttpClient;
import com.quavivan.coupon.network.HttpDelegate;

public class HomeBannerInfoApi {

    public static void getHomeBannerInfo(HttpDelegate<HomeBannerInfoDTO> delegate) {
        HttpClient.request("home/banners", null, HomeBannerInfoDTO.class, delegate);
    }
}

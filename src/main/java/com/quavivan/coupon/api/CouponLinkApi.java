/*
 * Turns a goods id into its coupon link by asking the backend, then opens that link as a view
 * intent.
 */
package com.quavivan.coupon.api;

import android.content.Context;
import android.net.Uri;

import com.quavivan.coupon.dto.BaseDTO;
import com.quavivan.coupon.network.HttpClient;
import com.quavivan.coupon.network.HttpDelegate;
import com.quavivan.coupon.utils.UiNavigation;

public class CouponLinkApi {

    /**
     * Asks the backend for the coupon link of goodsId and opens it.
     */
    public static void openCouponLink(Context context, String goodsId) {
        // Uri.encode keeps ids with reserved characters from breaking the query; an error answer
        // opens nothing, as onRequestError is not overridden.
        HttpClient.request("coupon/link?goodsId=" + Uri.encode(goodsId), null, CouponLinkDTO.class, new HttpDelegate<CouponLinkDTO>() {
            @Override
            public void onRequestSuccess(CouponLinkDTO response) {
                UiNavigation.startActivityWithUri(context, response.data);
            }
        });
    }

    public static class CouponLinkDTO extends BaseDTO {
        public String data;
    }
}

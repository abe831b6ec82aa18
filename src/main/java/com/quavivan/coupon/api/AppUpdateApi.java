/*
 * Sends the version request as a JSON POST body to the version path; the parsed AppUpGradeDto
 * reaches the delegate.
 */
package com.quavivan.coupon.api;

import com.quavivan.coupon.induce.AppUpGradeDto;
import com.quavivan.coupon.induce.VersionReq;
import com.quavivan.coupon.network.HttpClient;
import com.quavivan.coupon.network.HttpDelegate;

public class AppUpdateApi {

    public static void getNewestVersion(VersionReq req, HttpDelegate<AppUpGradeDto> delegate) {
        HttpClient.request("app/version", req, AppUpGradeDto.class, delegate);
    }
}

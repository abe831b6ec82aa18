/*
 * Answer envelope whose data is the list of banner entries.
 */
package com.quavivan.coupon.dto;

import com.quavivan.coupon.model.home.HomeBannerInfo;

import java.util.ArrayList;

public class HomeBannerInfoDTO extends BaseDTO {
    public ArrayList<HomeBannerInfo> data;
}

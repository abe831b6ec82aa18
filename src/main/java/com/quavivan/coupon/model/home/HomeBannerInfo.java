package com.quavivan.coupon.model.home;

import com.ax.mylibrary.core.entity.AxNativeResponse;

public class HomeBannerInfo {
    public String topicId;
    public String pic;

    /**
     * The ad this entry shows, set by the app; transient keeps it out of JSON.
     */
    public transient Object mADBean;

    public String getImageUrl() {
        if (mADBean instanceof AxNativeResponse) {
            return ((AxNativeResponse) mADBean).getImageUrl();
        }
        return pic;
    }
}

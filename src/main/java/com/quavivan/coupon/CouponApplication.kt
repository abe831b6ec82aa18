/*
 * Sets up the image, preference and text libraries at process start; preferences must be
 * initialized before the saved ad host is read, and with none saved the ad config keeps its host.
 */
package com.quavivan.coupon

import android.app.Application
import com.ax.ad.cpc.sdk.AxAdConfig
import com.ax.ad.cpc.util.PreferencesUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.mia.commons.utils.MiaTextUtils

class CouponApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Fresco.initialize(this)
        PreferencesUtils.init(this)
        MiaTextUtils.init(this)
        // The ad host chosen in the environment dialog outlives the process.
        PreferencesUtils.getString("spAdHostKey")?.let { AxAdConfig.getInstance().setHost(it) }
    }
}

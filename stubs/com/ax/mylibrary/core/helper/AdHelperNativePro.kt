// Stand-in for the ad SDK's native ad loader: no network; one ad under the configured host, or a failure.
package com.ax.mylibrary.core.helper

import android.app.Activity
import com.ax.ad.cpc.sdk.AxAdConfig
import com.ax.mylibrary.core.entity.AxNativeResponse
import com.ax.mylibrary.core.listener.NativeListener

class AdHelperNativePro(private val activity: Activity) {
    fun getNative(listener: NativeListener) {
        listener.onAdStartRequest("ax")
        val host = AxAdConfig.getInstance().getHost()
        if (host.isNullOrEmpty()) {
            listener.onAdFailed("ax", "no ad host")
            listener.onAdFailedAll()
        } else {
            listener.onAdLoaded("ax", AxNativeResponse(host + "native/banner.png"))
        }
    }
}

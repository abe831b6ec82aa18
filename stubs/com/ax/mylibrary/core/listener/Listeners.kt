// Stand-ins for the ad SDK's listener interfaces.
package com.ax.mylibrary.core.listener

import com.ax.mylibrary.core.entity.AxNativeResponse
import com.qq.e.comm.util.AdError

interface NativeListener {
    fun onAdStartRequest(providerType: String)
    fun onAdFailedAll()
    fun onAdFailed(providerType: String, failedMsg: String)
    fun onAdLoaded(providerType: String, response: AxNativeResponse)
}

interface AxNativeADEventListener {
    fun onADError(error: AdError)
    fun onADExposed()
    fun onADStatusChanged()
    fun onADClicked()
}

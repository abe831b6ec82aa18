// Stand-in for the ad SDK's configuration (the ad service is not rebuilt): holds the ad host.
package com.ax.ad.cpc.sdk

class AxAdConfig private constructor() {
    private var host: String? = null

    fun setHost(host: String?) {
        this.host = host
    }

    fun getHost() = host

    companion object {
        private val instance = AxAdConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}

// Stand-in for the ad SDK's log and preference helpers: android.util.Log and SharedPreferences.
package com.ax.ad.cpc.util

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

object LogUtils {
    @JvmStatic
    fun d(msg: String) = Log.d("AxAd", msg)

    @JvmStatic
    fun i(msg: String) = Log.i("AxAd", msg)
}

object PreferencesUtils {
    private lateinit var prefs: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        prefs = context.getSharedPreferences("ax_ad", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    @JvmStatic
    fun getString(key: String): String? = prefs.getString(key, null)
}

/*
 * Counts taps in singleton state that lasts across calls, and on a third tap that comes in time it
 * opens a dialog for choosing the ad host. Each third tap either shows the dialog or just restarts
 * the count, so taps are judged in separate groups of three rather than in a sliding window.
 */
package com.quavivan.coupon.utils

import android.app.AlertDialog
import android.content.Context
import com.ax.ad.cpc.sdk.AxAdConfig
import com.ax.ad.cpc.util.LogUtils
import com.ax.ad.cpc.util.PreferencesUtils

/**
 * 5秒内点击3次打开环境选择面板
 */
object ClickHandler {
    private var clickCount = 0
    private var firstClickTime=0L;

    private var clickMaxCount = 3
    private var clickMaxTime = 5*1000

    fun handleClick(context: Context) {
        val currentTime = System.currentTimeMillis()
        // The first tap of a group stamps the time that the window is measured from.
        if (clickCount==0){
            firstClickTime = currentTime;
        }

        clickCount++

        LogUtils.i( "点击次数$clickCount")
        LogUtils.i( "currentTime$currentTime")
        LogUtils.i( "firstClickTime$firstClickTime")
        // For example, taps at 0, 2000 and 4000 ms give a gap of 4000 < 5000, so the dialog opens,
        // but a third tap at 6000 ms only resets.
        if (clickCount >= clickMaxCount) {
            if ((currentTime - firstClickTime) < clickMaxTime) {
                showSelectionDialog(context)
                reset(currentTime)
            } else {
                reset(currentTime)
            }

        }
    }

    private fun reset(currentTime: Long) {
        clickCount=0
        firstClickTime=currentTime
    }

    private fun showSelectionDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle("请选择环境")
            .setSingleChoiceItems(arrayOf("正式", "测试"), -1) { _, _ ->
            }
            .setPositiveButton("确认") { dialog, _ ->
                when ((dialog as AlertDialog).listView.checkedItemPosition) {
                    // If nothing is chosen, the position is -1 and matches no branch, so the host
                    // stays unchanged. Each choice sets AxAdConfig's host and saves it under the
                    // same preference key.
                    0 -> {
                        val adHost = "http://ads-prod.example/"
                        AxAdConfig.getInstance().setHost(adHost)
                        PreferencesUtils.putString("spAdHostKey", adHost)

                    }

                    1 -> {
                        val adHost = "http://ads-staging.example/"
                        AxAdConfig.getInstance().setHost(adHost)
                        PreferencesUtils.putString("spAdHostKey", adHost)
                    }


                }

            }
            .setOnDismissListener {

            }
            .setNegativeButton("取消", null)
            .show()
    }
}

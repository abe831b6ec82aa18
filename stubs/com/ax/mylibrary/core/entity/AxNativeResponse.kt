// Stand-in for the ad SDK's native ad: its image URL, and a tap on the registered view reports a click.
package com.ax.mylibrary.core.entity

import android.view.View
import com.ax.mylibrary.core.listener.AxNativeADEventListener

class AxNativeResponse(val imageUrl: String?) {
    fun setAxNativeADEventListener(view: View, listener: AxNativeADEventListener) {
        view.setOnClickListener { listener.onADClicked() }
    }
}

// Stand-in for com.mia.commons' helpers: dp by the display density, strings from the app's resources.
package com.mia.commons.utils

import android.content.Context
import android.content.res.Resources

object UIUtils {
    @JvmStatic
    fun dp2px(dp: Int) = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

object MiaTextUtils {
    private lateinit var context: Context

    @JvmStatic
    fun init(context: Context) {
        this.context = context
    }

    @JvmStatic
    fun getString(resId: Int): String = context.getString(resId)
}

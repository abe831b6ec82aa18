// Stand-in for com.mia.commons' struck-through TextView.
package com.mia.commons.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView

class DeleteLineTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    init {
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }
}

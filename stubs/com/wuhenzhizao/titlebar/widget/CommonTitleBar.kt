// Stand-in for CommonTitleBar (not served here): a left button and a centred title.
package com.wuhenzhizao.titlebar.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

class CommonTitleBar(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    val leftImageButton = Button(context).apply { text = "返回" }

    val centerTextView = TextView(context)

    init {
        addView(leftImageButton)
        addView(centerTextView, LayoutParams(-2, -2).apply { addRule(CENTER_IN_PARENT) })
    }
}

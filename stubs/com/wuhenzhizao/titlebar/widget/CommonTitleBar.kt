// Stand-in for CommonTitleBar (not served here): a left button and the title.
package com.wuhenzhizao.titlebar.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.*

class CommonTitleBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    val leftImageButton = Button(context).apply { text = "返回" }.also { addView(it) }

    val centerTextView = TextView(context).also { addView(it) }
}

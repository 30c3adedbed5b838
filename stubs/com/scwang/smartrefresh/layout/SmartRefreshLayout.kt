// Stand-in for SmartRefreshLayout (not served here): SwipeRefreshLayout with finishRefresh().
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SmartRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {

    fun finishRefresh() = setRefreshing(false)
}

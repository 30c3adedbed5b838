package com.ixvovex.model.util

import android.content.Context
import android.view.View

object ScreenUtil {

    fun getScreenWidth(context: Context) = context.resources.displayMetrics.widthPixels

    fun setViewHeight(view: View, height: Int) {
        view.layoutParams = view.layoutParams.apply { this.height = height }
    }
}

package com.ixvovex.model.util

import android.content.Context

object SPUtils {

    private fun sp(context: Context) = context.getSharedPreferences("config", Context.MODE_PRIVATE)

    fun put(context: Context?, key: String, value: Any) {
        val editor = sp(context!!).edit()
        if (value is Long) editor.putLong(key, value) else editor.putBoolean(key, value as Boolean)
        editor.apply()
    }

    fun getLong(context: Context, key: String) = sp(context).getLong(key, 0)

    fun getBoolean(context: Context, key: String) = sp(context).getBoolean(key, false)
}

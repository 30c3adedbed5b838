package com.ixvovex.model.param

import android.content.Context

object SPKeys {

    fun getPrivacyKey(context: Context) = context.packageName + ".privacy"

    fun getUserInfoKey(context: Context) = context.packageName + ".user_info"
}

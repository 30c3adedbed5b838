/*
 * Returns fixed preference key strings, whatever context is passed.
 */
package com.ixvovex.model.param

import android.content.Context

object SPKeys {

    fun getPrivacyKey(context: Context) = "privacy"

    fun getUserInfoKey(context: Context) = "user_info"
}

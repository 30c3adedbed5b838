package com.ixvovex.model.util

import android.content.*
import com.ixvovex.model.user.activity.UserInfoActivity

object ARouterUtil {

    fun toUserInfoActivity(context: Context) {
        context.startActivity(Intent(context, UserInfoActivity::class.java))
    }
}

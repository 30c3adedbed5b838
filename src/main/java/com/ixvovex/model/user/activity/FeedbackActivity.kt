package com.ixvovex.model.user.activity

import android.widget.Toast
import com.ixvovex.model.base.EditActivity

/**
 * 用户反馈
 */
class FeedbackActivity : EditActivity("请输入您的意见或建议") {

    override fun submit(text: String) {
        Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show()
        finish()
    }
}

package com.ixvovex.model.user.activity

import android.widget.Toast
import com.ixvovex.model.base.EditActivity

class FeedbackActivity : EditActivity("请输入反馈内容") {

    override fun submit(text: String) {
        Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show()
        finish()
    }
}

package com.ixvovex.model.user.activity

import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import com.ixvovex.model.R
import com.ixvovex.model.base.BaseActivity

/**
 * 用户反馈
 */
class FeedbackActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_edit
    }

    override fun initView() {
        findViewById<EditText>(R.id.etText).hint = "请输入您的意见或建议"
    }

    override fun setListener() {
        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            if (findViewById<EditText>(R.id.etText).text.isBlank()) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }
}

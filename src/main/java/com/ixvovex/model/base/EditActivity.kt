package com.ixvovex.model.base

import android.view.View
import android.widget.*
import com.ixvovex.model.R

/** A text field and a submit button; an empty text is refused with the hint as a toast. */
abstract class EditActivity(private val hint: String) : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_edit

    override fun initView() {
        findViewById<EditText>(R.id.etText).hint = hint
    }

    override fun setListener() {
        findViewById<View>(R.id.btnSubmit).setOnClickListener {
            val text = findViewById<EditText>(R.id.etText).text.toString().trim()
            if (text.isEmpty()) Toast.makeText(this, hint, Toast.LENGTH_SHORT).show() else submit(text)
        }
    }

    abstract fun submit(text: String)
}

/*
 * Gives activities a fixed startup order inside onCreate: set the layout, then initView, initData
 * and setListener. EditActivity builds on it as a one-field form that refuses blank input by
 * toasting its hint, and passes the trimmed text to submit.
 */
package com.ixvovex.model.base

import android.os.Bundle
import android.widget.*
import androidx.appcompat.app.AppCompatActivity
import com.ixvovex.model.R

abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set first so the init hooks can find their views.
        setContentView(getLayoutId())
        initView()
        initData()
        setListener()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    open fun initData() {}

    open fun setListener() {}
}

abstract class EditActivity(private val hint: String) : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_edit

    override fun initView() {
        findViewById<EditText>(R.id.etText).hint = hint
    }

    override fun setListener() {
        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            val text = findViewById<EditText>(R.id.etText).text.toString().trim()
            if (text.isEmpty()) Toast.makeText(this, hint, Toast.LENGTH_SHORT).show() else submit(text)
        }
    }

    abstract fun submit(text: String)
}

package com.ixvovex.best.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvovex.best.R
import com.ixvovex.model.base.BaseActivity
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

/** A screen titled with its word, over a list; the title bar's left button closes it. */
abstract class BaseListActivity(private val word: String) : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_list
    }

    override fun initView() {
        findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text = word
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(this)
    }

    override fun setListener() {
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener {
            finish()
        }
    }

    protected fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
    }
}

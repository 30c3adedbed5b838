package com.ixvovex.best.activity

import androidx.recyclerview.widget.*
import com.ixvovex.best.R
import com.ixvovex.best.adapter.*
import com.ixvovex.best.data.DataManager
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.manager.ThirdLibManager
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

abstract class BaseListActivity(private val word: String) : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_list

    override fun initView() {
        findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text = word
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(this)
    }

    override fun setListener() {
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener { finish() }
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
    }
}

class CarActivity : BaseListActivity("出行") {
    override fun initData() = setAdapter(TextAdapter(DataManager.getCarDataList(this)) { "${it.name}\n${it.desc}" })
}

class ZiXunActivity : BaseListActivity("资讯") {
    override fun initData() = setAdapter(TextAdapter(DataManager.getPeiSongDataList(this)) { "${it.title}\n${it.content}" })
}

class GongylActivity : BaseListActivity("领养") {
    override fun initData() = setAdapter(GongylAdapter(DataManager.getDogList(this)))
}

class GoldStudyActivity : BaseListActivity("学堂")

class ExhDetailActivity : BaseListActivity("展会详情") {
    override fun initData() = setAdapter(ExhAdapter(listOf(ThirdLibManager.greenDaoSession.exhDataDao.load(intent.getLongExtra("id", 0)))))
}

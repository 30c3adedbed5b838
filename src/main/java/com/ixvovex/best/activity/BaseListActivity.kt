/*
 * Shows a titled vertical list screen whose title and adapter come from each subclass's
 * constructor arguments. The adapter lambda runs with the activity as receiver inside initView,
 * after setContentView, so it can read the intent and views. Its default gives null, which leaves
 * the list empty. The title bar's left button finishes the screen.
 */
package com.ixvovex.best.activity

import androidx.recyclerview.widget.*
import com.ixvovex.best.R
import com.ixvovex.best.adapter.*
import com.ixvovex.best.data.DataManager
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.manager.ThirdLibManager
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

abstract class BaseListActivity(private val word: String, private val adapter: BaseListActivity.() -> RecyclerView.Adapter<*>? = { null }) :
    BaseActivity() {

    override fun getLayoutId() = R.layout.activity_list

    override fun initView() {
        findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text = word
        val list = findViewById<RecyclerView>(R.id.mRecyclerView)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter()
    }

    override fun setListener() {
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener { finish() }
    }
}

class CarActivity : BaseListActivity("出行", { TextAdapter(DataManager.getCarDataList(this)) { it.name } })

class ZiXunActivity : BaseListActivity("资讯", { TextAdapter(DataManager.getPeiSongDataList(this)) { it.title } })

class GongylActivity : BaseListActivity("领养", { GongylAdapter(DataManager.getDogList(this)) })

class GoldStudyActivity : BaseListActivity("学堂")

/**
 * This lambda runs after initView has set the empty title, so the record's name replaces it; a
 * missing id extra falls back to 0.
 */
class ExhDetailActivity : BaseListActivity("", {
    val exh = ThirdLibManager.greenDaoSession.exhDataDao.load(intent.getLongExtra("id", 0))
    findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text = exh.name
    ExhAdapter(listOf(exh))
})

package com.ixvovex.best.activity

import com.ixvovex.best.R
import com.ixvovex.best.adapter.ExhAdapter
import com.ixvovex.model.manager.ThirdLibManager
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

/** The exhibition whose key comes in the Long extra "id". */
class ExhDetailActivity : BaseListActivity("展会详情") {

    override fun initData() {
        val exh = ThirdLibManager.greenDaoSession.exhDataDao.load(intent.getLongExtra("id", 0))
        findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text = exh.name
        setAdapter(ExhAdapter(listOf(exh)))
    }
}

package com.ixvovex.best.activity

import com.ixvovex.best.adapter.TextAdapter
import com.ixvovex.best.data.DataManager

class ZiXunActivity : BaseListActivity("资讯") {

    override fun initData() {
        setAdapter(TextAdapter(DataManager.getPeiSongDataList(this)) { "${it.title}\n${it.content}" })
    }
}

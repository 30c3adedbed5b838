package com.ixvovex.best.activity

import com.ixvovex.best.adapter.GongylAdapter
import com.ixvovex.best.data.DataManager

class GongylActivity : BaseListActivity("领养") {

    override fun initData() {
        setAdapter(GongylAdapter(DataManager.getDogList(this)))
    }
}

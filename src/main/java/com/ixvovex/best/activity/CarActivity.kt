package com.ixvovex.best.activity

import com.ixvovex.best.adapter.TextAdapter
import com.ixvovex.best.data.DataManager

class CarActivity : BaseListActivity("出行") {

    override fun initData() {
        setAdapter(TextAdapter(DataManager.getCarDataList(this)) { "${it.name}\n${it.desc}" })
    }
}

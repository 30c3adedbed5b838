package com.ixvovex.best.activity

class GoldStudyActivity : BaseListActivity("学堂")

package com.ixvovex.model.user.activity

import com.ixvovex.model.R
import com.ixvovex.model.base.EditActivity
import com.ixvovex.model.data.UserData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.*

class UserInfoActivity : EditActivity("请输入昵称") {

    override fun submit(text: String) {
        val dao = ThirdLibManager.greenDaoSession.userDataDao
        val user = dao.load(SPUtils.getLong(this, SPKeys.getUserInfoKey(this)))
        if (user == null) {
            // A new user's portrait is the default avatar.
            val portrait = "android.resource://$packageName/${R.mipmap.ic_avatar_default}"
            SPUtils.put(this, SPKeys.getUserInfoKey(this), dao.insert(UserData(null, text, portrait)))
            LiveDataBus.get().with("login_success", Boolean::class.java).postValue(true)
        } else {
            user.userName = text
            dao.update(user)
            LiveDataBus.get().with("edit_userinfo", Boolean::class.java).postValue(true)
        }
        finish()
    }
}

package com.ixvovex.model.user.activity

import android.widget.EditText
import com.ixvovex.model.R
import com.ixvovex.model.base.EditActivity
import com.ixvovex.model.data.UserData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.LiveDataBus
import com.ixvovex.model.util.SPUtils

/**
 * 个人信息
 */
class UserInfoActivity : EditActivity("请输入昵称") {

    private val mDao = ThirdLibManager.greenDaoSession.userDataDao

    private val mUserData: UserData? by lazy { mDao.load(SPUtils.getLong(this, SPKeys.getUserInfoKey(this))) }

    override fun initData() {
        findViewById<EditText>(R.id.etText).setText(mUserData?.userName)
    }

    override fun submit(text: String) {
        val user = mUserData
        if (user == null) {
            // A new user's portrait is the default avatar.
            val portrait = "android.resource://$packageName/${R.mipmap.ic_avatar_default}"
            SPUtils.put(this, SPKeys.getUserInfoKey(this), mDao.insert(UserData(null, text, portrait)))
            LiveDataBus.get().with("login_success", Boolean::class.java).postValue(true)
        } else {
            user.userName = text
            mDao.update(user)
            LiveDataBus.get().with("edit_userinfo", Boolean::class.java).postValue(true)
        }
        finish()
    }
}

package com.ixvovex.model.user.activity

import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import com.ixvovex.model.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.data.UserData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.LiveDataBus
import com.ixvovex.model.util.SPUtils

/**
 * 个人信息
 */
class UserInfoActivity : BaseActivity() {

    private val mDao = ThirdLibManager.greenDaoSession.userDataDao

    private var mUserData: UserData? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_edit
    }

    override fun initView() {
        mUserData = mDao.load(SPUtils.getLong(this, SPKeys.getUserInfoKey(this)))
        findViewById<EditText>(R.id.etText).hint = "请输入昵称"
        findViewById<EditText>(R.id.etText).setText(mUserData?.userName)
        findViewById<Button>(R.id.btnSubmit).text = "保存"
    }

    override fun setListener() {
        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            val name = findViewById<EditText>(R.id.etText).text.toString().trim()
            if (name.isEmpty()) {
                Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val user = mUserData
            if (user == null) {
                // A new user gets the default avatar as portrait, which the mine header loads.
                val portrait = "android.resource://$packageName/${R.mipmap.ic_avatar_default}"
                SPUtils.put(this, SPKeys.getUserInfoKey(this), mDao.insert(UserData(null, name, portrait)))
                LiveDataBus.get().with("login_success", Boolean::class.java).postValue(true)
            } else {
                user.userName = name
                mDao.update(user)
                LiveDataBus.get().with("edit_userinfo", Boolean::class.java).postValue(true)
            }
            finish()
        }
    }
}

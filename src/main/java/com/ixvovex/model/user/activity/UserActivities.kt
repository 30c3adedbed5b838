/*
 * Holds the nickname, feedback and about screens. Submitting a nickname either creates the user,
 * saving the new row id under the user-info key, or renames the stored user. It then posts
 * login_success or edit_userinfo on LiveDataBus and finishes. Feedback only thanks the user and
 * closes. The about screen shows the app label and version, and opens bundled HTML pages in
 * PrivacyWebActivity.
 */
package com.ixvovex.model.user.activity

import android.content.Intent
import android.widget.*
import com.ixvovex.model.R
import com.ixvovex.model.base.*
import com.ixvovex.model.data.UserData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.*

class UserInfoActivity : EditActivity("请输入昵称") {

    override fun submit(text: String) {
        val dao = ThirdLibManager.greenDaoSession.userDataDao
        // With no stored id the read gives 0; when no row has that key, load returns null and the
        // create branch runs.
        val user = dao.load(SPUtils.getLong(this, SPKeys.getUserInfoKey(this)))
        val event = if (user == null) {
            val portrait = "android.resource://$packageName/${R.mipmap.ic_avatar_default}"
            // insert returns the new row's id, and that id is what gets saved.
            SPUtils.put(this, SPKeys.getUserInfoKey(this), dao.insert(UserData(null, text, portrait)))
            "login_success"
        } else {
            user.userName = text
            dao.update(user)
            "edit_userinfo"
        }
        LiveDataBus.get().with(event, Boolean::class.java).postValue(true)
        finish()
    }
}

class FeedbackActivity : EditActivity("请输入反馈内容") {

    override fun submit(text: String) {
        Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show()
        finish()
    }
}

class AboutUsActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_about

    override fun initView() {
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<TextView>(R.id.tvInfo).text = "${applicationInfo.loadLabel(packageManager)} $version"
    }

    override fun setListener() {
        findViewById<TextView>(R.id.tvAgreement).setOnClickListener { openWeb("user_agreement.html") }
        findViewById<TextView>(R.id.tvPrivacy).setOnClickListener { openWeb("privacy_policy.html") }
    }

    private fun openWeb(file: String) {
        startActivity(Intent(this, PrivacyWebActivity::class.java).putExtra("url", "file:///android_asset/$file"))
    }
}

package com.ixvovex.model.user.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ixvovex.model.R
import com.ixvovex.model.base.*

class AboutUsActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_about

    override fun initView() {
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<TextView>(R.id.tvInfo).text = "${applicationInfo.loadLabel(packageManager)} $version"
    }

    override fun setListener() {
        findViewById<View>(R.id.tvAgreement).setOnClickListener { openWeb("user_agreement.html") }
        findViewById<View>(R.id.tvPrivacy).setOnClickListener { openWeb("privacy_policy.html") }
    }

    private fun openWeb(file: String) {
        startActivity(Intent(this, PrivacyWebActivity::class.java).putExtra("url", "file:///android_asset/$file"))
    }
}

/*
 * Hosts three tabs in one container, swapping fragments when a tab is clicked, and blocks use
 * until privacy consent is stored. On a first start, a dialog that cannot be cancelled asks for
 * consent. Agreeing saves the flag and shows the home tab; refusing finishes the activity. App, as
 * the Application subclass, initialises ThirdLibManager when it is created.
 */
package com.ixvovex.best

import android.app.Application
import android.view.View
import androidx.fragment.app.Fragment
import com.ixvovex.best.fragment.*
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.fragment.MineFragment
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.SPUtils
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog

class MainActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_main

    override fun initView() {
        // If consent is already stored, the dialog is skipped; showFragment returns Unit, so this
        // return also ends initView.
        if (SPUtils.getBoolean(this, SPKeys.getPrivacyKey(this))) return showFragment(HomeFragment())
        MaterialDialog.Builder(this)
            .content("同意隐私政策后方可使用")
            .positiveText("同意")
            .negativeText("不同意")
            .cancelable(false)
            .onPositive { _, _ ->
                SPUtils.put(this, SPKeys.getPrivacyKey(this), true)
                showFragment(HomeFragment())
            }
            .onNegative { _, _ -> finish() }
            .show()
    }

    override fun setListener() {
        // The values are constructor references, so each click builds a fresh fragment and no tab
        // keeps state between visits.
        val tabs = mapOf(R.id.tvHome to ::HomeFragment, R.id.tvSecond to ::SecondFragment, R.id.tvMine to ::MineFragment)
        tabs.forEach { (id, tab) -> findViewById<View>(id).setOnClickListener { showFragment(tab()) } }
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.flContent, fragment).commit()
    }
}

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        ThirdLibManager.init(this)
    }
}

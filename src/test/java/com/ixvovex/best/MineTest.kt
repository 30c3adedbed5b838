package com.ixvovex.best

import android.app.Activity
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.Intent
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.bumptech.glide.Glide
import com.ixvovex.model.base.PrivacyWebActivity
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.SPUtils
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MineTest {

    private fun mine() = launch().also { it.click(R.id.tvMine) }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.submit(text: String) {
        findViewById<EditText>(R.id.etText).setText(text)
        click(R.id.btnSubmit)
    }

    @Test
    fun headerShowsTheSavedUser() {
        val home = mine()
        assertEquals("加入我们", home.text(R.id.tvName))
        home.click(R.id.clHeader)
        val info = home.next()
        info.submit(" ")
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast())
        assertFalse(info.isFinishing)
        info.submit("小白")
        assertTrue(info.isFinishing)
        assertEquals("小白", home.text(R.id.tvName))
        home.click(R.id.clHeader)
        val edit = home.next()
        assertEquals("小白", edit.text(R.id.etText))
        edit.submit("大白")
        assertEquals("大白", home.text(R.id.tvName))
        assertEquals(1L, SPUtils.getLong(home, SPKeys.getUserInfoKey(home)))
    }

    @Test
    fun complaintDialsTheNumber() {
        val home = mine()
        home.click(R.id.tvEncourage)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, intent.action)
        assertEquals("tel:000-00000000", intent.dataString)
    }

    @Test
    fun feedbackThanksAndCloses() {
        val home = mine()
        home.click(R.id.tvFeedback)
        val feedback = home.next()
        feedback.submit("希望多些展会")
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast())
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun clearingTheCacheShrinksTheSizeShown() {
        Glide.tearDown() // Glide is a singleton: a new one uses this test's cache folder.
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        File(app.cacheDir, "image_manager_disk_cache").apply { mkdirs() }.resolve("a.0").writeBytes(ByteArray(50_000))
        val home = mine()
        val before = home.text(R.id.tvClear)
        home.click(R.id.tvClear)
        repeat(100) { if (home.text(R.id.tvClear) == before) Thread.sleep(20).also { idle() } }
        assertNotEquals(before, home.text(R.id.tvClear))
        assertTrue(before.contains("kB"))
    }

    @Test
    fun aboutOpensTheAgreementAndThePolicy() {
        val home = mine()
        home.click(R.id.tvAbout)
        val about = home.next()
        assertEquals("萌宠之家 1.0", about.text(R.id.tvInfo))
        about.click(R.id.tvAgreement)
        val agreement = about.next()
        assertEquals("用户协议", agreement.findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text)
        assertEquals("file:///android_asset/user_agreement.html", loaded(agreement))
        about.click(R.id.tvPrivacy)
        val policy = about.next()
        assertEquals("隐私政策", policy.findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text)
        assertEquals("https://www.wulihub.com.cn/gc/JY1wO5/index.html", loaded(policy))
    }

    private fun loaded(activity: Activity) = shadowOf(activity.findViewById<WebView>(R.id.mWebView)).lastLoadedUrl

    @Test
    fun privacyPageWithoutUrlLoadsNothingAndCloses() {
        val page = Robolectric.buildActivity(PrivacyWebActivity::class.java).setup().get()
        assertNull(loaded(page))
        page.findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun updateCheckLoadsThenSaysLatest() {
        val home = mine()
        // No idle here: the loading spinner's animation moves the clock while the looper idles.
        home.findViewById<TextView>(R.id.tvUpdate).performClick()
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        idleFor(1500)
        val latest = ShadowDialog.getLatestDialog()
        assertFalse(loading.isShowing)
        assertTrue(latest.isShowing)
        idleFor(800)
        assertFalse(latest.isShowing)
    }

    @Test
    fun revokingStoresTheFlagAndSaysTheAppExits() {
        val home = mine()
        home.click(R.id.tvCancelYszz)
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(SPUtils.getBoolean(home, SPKeys.getPrivacyKey(home)))
        assertEquals("您已成功撤销隐私政策，现在退出APP", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }
}

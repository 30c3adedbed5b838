package com.ixvovex.best

import android.app.Activity
import android.content.Intent
import android.graphics.*
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.ixvovex.best.data.*
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.SPUtils
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import java.io.File
import java.time.Duration
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Starts the manifest's launcher activity as a user does, then taps [tab]. */
    private fun launch(consent: Boolean = true, tab: Int = R.id.flContent): Activity {
        SPUtils.put(app, SPKeys.getPrivacyKey(app), consent)
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).apply { tap(tab) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent) =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick().also { idle() }

    /** Taps [id] and starts the screen that the tap asks for. */
    private fun Activity.open(id: Int) = tap(id).let { start(shadowOf(this).nextStartedActivity) }

    private fun Activity.text(id: Int) = "${findViewById<TextView>(id).text}"

    private fun Activity.list(id: Int = R.id.mRecyclerView) = findViewById<RecyclerView>(id).adapter?.itemCount

    private fun Activity.title() = findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text

    private fun Activity.submit(text: String) = findViewById<EditText>(R.id.etText).setText(text).also { tap(R.id.btnSubmit) }

    private fun press(button: Int) = ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick().also { idle() }

    private fun privacy() = SPUtils.getBoolean(app, SPKeys.getPrivacyKey(app))

    @Test
    fun agreeingStartsHome() {
        val main = launch(false).apply { press(-1) }
        val bitmap = main.window.decorView.run { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) } }
        File("target/app.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertEquals("true 3", "${privacy()} ${main.list(R.id.mRecyclerView2)}")
    }

    @Test
    fun refusingClosesTheApp() {
        assertTrue(launch(false).apply { press(-2) }.isFinishing)
    }

    @Test
    fun homeCoverAndEntriesOpenTheirScreens() {
        val home = launch()
        val screens = listOf(R.id.ivCover, R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5).map {
            home.open(it).run { findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.performClick(); "${title()} ${list()} $isFinishing" }
        }
        assertEquals("177 [亚洲宠物展 1 true, 出行 2 true, 领养 3 true, 学堂 null true, 资讯 2 true, 资讯 2 true]",
            "${home.findViewById<View>(R.id.ivCover).layoutParams.height} $screens")
    }

    @Test
    fun detailShowsTheExhibitionOfItsId() {
        val intent = Intent(app, com.ixvovex.best.activity.ExhDetailActivity::class.java).putExtra("id", 2L)
        assertEquals("广州宠物博览会", start(intent).title())
    }

    @Test
    fun dataManagerParsesOnceAndKeepsTheList() {
        assertSame(DataManager.getDogList(app), DataManager.getDogList(app))
    }

    @Test
    fun exhibitionsTabListsTheRowsAndPullReloadsThem() {
        val tab = launch(tab = R.id.tvSecond)
        ThirdLibManager.greenDaoSession.exhDataDao.insert(ExhData(null, "A", "B", "C"))
        val before = "${tab.title()} ${tab.list()}"
        // What a pull does once the spinner settles: the layout shows refreshing and calls its listener.
        val layout = tab.findViewById<SwipeRefreshLayout>(R.id.mRefreshLayout).apply { isRefreshing = true }
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle(500)
        assertEquals("宠物用品展会 5 6 false", "$before ${tab.list()} ${layout.isRefreshing}")
    }

    @Test
    fun headerShowsTheSavedUser() {
        val mine = launch(tab = R.id.tvMine)
        val info = mine.open(R.id.clHeader).apply { submit(" ") }
        val refused = "${mine.text(R.id.tvName)} ${ShadowToast.getTextOfLatestToast()} ${info.isFinishing}"
        info.submit("Ann")
        val added = mine.text(R.id.tvName)
        mine.open(R.id.clHeader).submit("Bo")
        assertEquals("加入我们 请输入昵称 false Ann Bo", "$refused $added ${mine.text(R.id.tvName)}")
    }

    @Test
    fun mineRowsDialFeedBackAndShowThePages() {
        val mine = launch(tab = R.id.tvMine).apply { tap(R.id.tvEncourage) }
        val dial = shadowOf(mine).nextStartedActivity.data
        val feedback = mine.open(R.id.tvFeedback).apply { submit("A") }
        val about = mine.open(R.id.tvAbout)
        val pages = listOf(about.open(R.id.tvAgreement), about.open(R.id.tvPrivacy)).map {
            "${it.title()} ${shadowOf(it.findViewById<WebView>(R.id.mWebView)).lastLoadedUrl}"
        }
        assertEquals("tel:000-00000000 感谢您的反馈 true 萌宠之家 1.0 [用户协议 file:///android_asset/user_agreement.html, " +
            "隐私政策 https://www.wulihub.com.cn/gc/JY1wO5/index.html]",
            "$dial ${ShadowToast.getTextOfLatestToast()} ${feedback.isFinishing} ${about.text(R.id.tvInfo)} $pages")
    }

    @Test
    fun clearingTheCacheEmptiesIt() {
        Glide.tearDown() // a new Glide uses this test's cache folder
        File(app.cacheDir, "image_manager_disk_cache").apply { mkdirs() }.resolve("a").writeBytes(ByteArray(5000))
        val mine = launch(tab = R.id.tvMine)
        val before = mine.text(R.id.tvClear)
        mine.tap(R.id.tvClear)
        repeat(50) { if (mine.text(R.id.tvClear) == before) Thread.sleep(20).also { idle() } }
        assertEquals("清除缓存    5.03 kB 清除缓存    0 B", "$before ${mine.text(R.id.tvClear)}")
    }

    @Test
    fun updateCheckLoadsThenSaysLatest() {
        // No idle after the tap: the loading spinner's animation moves the clock while the looper idles.
        launch(tab = R.id.tvMine).findViewById<View>(R.id.tvUpdate).performClick()
        val loading = ShadowDialog.getLatestDialog()
        val shown = listOf(0L, 1500, 800).map { if (it > 0) idle(it); "${loading.isShowing} ${ShadowDialog.getLatestDialog().isShowing}" }
        assertEquals("[true true, false true, false false]", "$shown")
    }

    @Test
    fun revokingStoresTheFlagAndSaysTheAppExits() {
        launch(tab = R.id.tvMine).tap(R.id.tvCancelYszz)
        press(-2)
        assertEquals("false 您已成功撤销隐私政策，现在退出APP", "${privacy()} ${shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message}")
    }
}

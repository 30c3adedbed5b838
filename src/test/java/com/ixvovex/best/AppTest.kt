package com.ixvovex.best

import android.app.Activity
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.ixvovex.best.data.DataManager
import com.ixvovex.best.data.ExhData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.SPUtils
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Starts the manifest's launcher activity as a user does, then taps [tab]. */
    private fun launch(consent: Boolean = true, tab: Int = R.id.tvHome): Activity {
        SPUtils.put(app, SPKeys.getPrivacyKey(app), consent)
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).also { it.tap(tab) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent) =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick().also { idle() }

    /** Taps [id], then starts the screen that the tap asked for. */
    private fun Activity.open(id: Int) = tap(id).let { start(shadowOf(this).nextStartedActivity) }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.title() = findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text

    private fun Activity.rows(id: Int = R.id.mRecyclerView) = findViewById<RecyclerView>(id).adapter?.itemCount

    private fun Activity.submit(text: String) = findViewById<EditText>(R.id.etText).setText(text).also { tap(R.id.btnSubmit) }

    private fun press(button: Int) = ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick().also { idle() }

    @Test
    fun agreeingStartsHomeAndTheTabsSwitch() {
        val main = launch(consent = false) as MainActivity
        assertEquals(5, ThirdLibManager.greenDaoSession.exhDataDao.count())
        press(BUTTON_POSITIVE)
        val view = main.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/app.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val shown = listOf(R.id.tvSecond, R.id.tvMine, R.id.tvHome).map {
            main.tap(it)
            main.supportFragmentManager.findFragmentById(R.id.flContent)!!.javaClass.simpleName
        }
        assertEquals("[SecondFragment, MineFragment, HomeFragment] true", "$shown ${SPUtils.getBoolean(app, SPKeys.getPrivacyKey(app))}")
    }

    @Test
    fun refusingClosesTheApp() {
        val main = launch(consent = false)
        press(BUTTON_NEGATIVE)
        assertEquals(true, main.isFinishing)
    }

    @Test
    fun homeCoverListAndEntries() {
        val home = launch()
        val height = home.findViewById<View>(R.id.ivCover).layoutParams.height
        assertEquals("${(home.resources.displayMetrics.widthPixels / 1.8f).toInt()} 3", "$height ${home.rows(R.id.mRecyclerView2)}")
        val screens = listOf(R.id.ivCover, R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5).map {
            val screen = home.open(it)
            screen.findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.performClick()
            "${screen.title()} ${screen.rows()} ${screen.isFinishing}"
        }
        assertEquals("[亚洲宠物展 1 true, 出行 2 true, 领养 3 true, 学堂 null true, 资讯 2 true, 资讯 2 true]", "$screens")
    }

    @Test
    fun detailShowsTheRowOfItsId() {
        val detail = start(Intent(app, com.ixvovex.best.activity.ExhDetailActivity::class.java).putExtra("id", 2L))
        val row = detail.findViewById<RecyclerView>(R.id.mRecyclerView).getChildAt(0) as TextView
        assertEquals("广州宠物博览会\n2026-09-10  广州琶洲展馆", row.text)
    }

    @Test
    fun dataManagerParsesEachFileOnce() {
        val lists = listOf(DataManager.getDogList(app), DataManager.getCarDataList(app), DataManager.getPeiSongDataList(app))
        assertEquals("金毛", DataManager.getDogList(app)[0].name)
        assertSame(lists[1], DataManager.getCarDataList(app))
        assertSame(lists[2], DataManager.getPeiSongDataList(app))
    }

    @Test
    fun exhibitionsTabListsTheRowsAndPullReloadsThem() {
        val tab = launch(tab = R.id.tvSecond)
        assertEquals("宠物用品展会 5", "${tab.title()} ${tab.rows()}")
        ThirdLibManager.greenDaoSession.exhDataDao.insert(ExhData(null, "杭州宠物展", "2027-03-01", "杭州"))
        // What a pull does once the spinner settles: the layout shows refreshing and calls its listener.
        val layout = tab.findViewById<SwipeRefreshLayout>(R.id.mRefreshLayout).apply { isRefreshing = true }
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle(500)
        assertEquals("false 6", "${layout.isRefreshing} ${tab.rows()}")
    }

    @Test
    fun headerShowsTheSavedUser() {
        val mine = launch(tab = R.id.tvMine)
        val info = mine.open(R.id.clHeader)
        info.submit(" ")
        assertEquals("加入我们 请输入昵称 false", "${mine.text(R.id.tvName)} ${ShadowToast.getTextOfLatestToast()} ${info.isFinishing}")
        info.submit("小白")
        assertEquals("小白", mine.text(R.id.tvName))
        mine.open(R.id.clHeader).submit("大白")
        assertEquals("大白 1", "${mine.text(R.id.tvName)} ${SPUtils.getLong(app, SPKeys.getUserInfoKey(app))}")
    }

    @Test
    fun mineRowsDialFeedBackAndShowThePages() {
        val mine = launch(tab = R.id.tvMine)
        val dial = mine.apply { tap(R.id.tvEncourage) }.let { shadowOf(it).nextStartedActivity }
        assertEquals("android.intent.action.DIAL tel:000-00000000", "${dial.action} ${dial.dataString}")
        val feedback = mine.open(R.id.tvFeedback)
        feedback.submit("希望多些展会")
        assertEquals("感谢您的反馈 true", "${ShadowToast.getTextOfLatestToast()} ${feedback.isFinishing}")
        val about = mine.open(R.id.tvAbout)
        val pages = listOf(R.id.tvAgreement, R.id.tvPrivacy).map { about.open(it) }.map {
            "${it.title()} ${shadowOf(it.findViewById<WebView>(R.id.mWebView)).lastLoadedUrl}"
        }
        assertEquals("萌宠之家 1.0 [用户协议 file:///android_asset/user_agreement.html, " +
            "隐私政策 https://www.wulihub.com.cn/gc/JY1wO5/index.html]", "${about.text(R.id.tvInfo)} $pages")
        val blank = start(Intent(app, com.ixvovex.model.base.PrivacyWebActivity::class.java))
        assertEquals(null, shadowOf(blank.findViewById<WebView>(R.id.mWebView)).lastLoadedUrl)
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
        val shown = listOf(1500L, 800).map { idle(it); "${loading.isShowing} ${ShadowDialog.getLatestDialog().isShowing}" }
        assertEquals("[false true, false false]", "$shown")
    }

    @Test
    fun revokingStoresTheFlagAndSaysTheAppExits() {
        launch(tab = R.id.tvMine).tap(R.id.tvCancelYszz)
        press(BUTTON_NEGATIVE)
        val message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message
        assertEquals("false 您已成功撤销隐私政策，现在退出APP", "${SPUtils.getBoolean(app, SPKeys.getPrivacyKey(app))} $message")
    }
}

package com.ixvovex.best

import android.app.Activity
import android.content.Intent
import android.graphics.*
import android.view.View
import android.webkit.WebView
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.ixvovex.best.data.ExhData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.SPUtils
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import java.io.File
import java.util.concurrent.TimeUnit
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

    // Stores the consent flag before starting, so the dialog appears only when the flag is false.
    // It then taps a view; the flContent default is the container, which has no click listener.
    private fun launch(consent: Boolean = true, tab: Int = R.id.flContent): Activity {
        SPUtils.put(app, SPKeys.getPrivacyKey(app), consent)
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).apply { tap(tab) }
    }

    // setup() drives the named activity up to resumed, so tests can follow startActivity calls.
    private fun start(intent: Intent) =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun idle(ms: Long = 0) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    // Clicks, then drains the main looper so posted work such as fragment commits runs.
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick().also { idle() }

    // Taps the view, then launches the activity that the tap asked to start.
    private fun Activity.open(id: Int) = tap(id).let { start(shadowOf(this).nextStartedActivity) }

    private fun Activity.text(id: Int) = "${findViewById<TextView>(id).text}"

    private fun Activity.bar() = findViewById<CommonTitleBar>(R.id.titleBar)

    private fun Activity.list(id: Int = R.id.mRecyclerView) = findViewById<RecyclerView>(id).adapter?.itemCount

    private fun Activity.submit(text: String) = findViewById<EditText>(R.id.etText).setText(text).also { tap(R.id.btnSubmit) }

    // -1 and -2 are DialogInterface's BUTTON_POSITIVE and BUTTON_NEGATIVE.
    private fun press(button: Int) = ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick().also { idle() }

    @Test
    fun consentStartsHomeWhoseEntriesOpenTheirScreens() {
        val home = launch(false).apply { press(-1) }
        // Renders the home window to target/app.png; no assertion checks the image.
        val bitmap = home.window.decorView.run { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) } }
        File("target/app.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val screens = listOf(R.id.ivCover, R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5).map {
            // Each entry opens its screen, presses back, and records the title, the list size and
            // whether the screen is finishing.
            home.open(it).run { bar().leftImageButton.performClick(); "${bar().centerTextView.text} ${list()} $isFinishing" }
        }
        // The last field comes from a second launch that refuses consent, which must finish the
        // activity.
        assertEquals("177 3 [亚洲宠物展 1 true, 出行 2 true, 领养 3 true, 学堂 null true, 资讯 2 true, 资讯 2 true] true",
            "${home.findViewById<View>(R.id.ivCover).layoutParams.height} ${home.list(R.id.mRecyclerView2)} $screens " +
                launch(false).apply { press(-2) }.isFinishing)
    }

    @Test
    fun exhibitionsTabReloadsOnPull() {
        val tab = launch(tab = R.id.tvSecond)
        ThirdLibManager.greenDaoSession.exhDataDao.insert(ExhData())
        val before = tab.list()
        // The refresh listener is private, so reflection reads it and fires it the way a pull
        // would.
        val layout = tab.findViewById<SwipeRefreshLayout>(R.id.mRefreshLayout).apply { isRefreshing = true }
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
        (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle(500)
        assertEquals("5 6 false", "$before ${tab.list()} ${layout.isRefreshing}")
        // Fires a second refresh and leaves the tab at once, so the delayed work lands after the
        // tab's view is replaced; the test passes if nothing throws.
        listener.onRefresh().also { tab.tap(R.id.tvHome) }
        idle(500)
    }

    @Test
    fun mineRowsDoTheirJobs() {
        // Resets Glide, then writes a 5000-byte file into its photo cache so the clear row has
        // something to remove.
        Glide.tearDown()
        Glide.getPhotoCacheDir(app)!!.resolve("a").writeBytes(ByteArray(5000))
        val mine = launch(tab = R.id.tvMine)
        val name = mine.text(R.id.tvName)
        // A single space is refused with the hint toast and the form stays open, so A is then
        // saved and creates the user.
        mine.open(R.id.clHeader).apply { submit(" ") }.submit("A")
        val refused = ShadowToast.getTextOfLatestToast()
        mine.open(R.id.clHeader).submit("B")
        val dial = shadowOf(mine.apply { tap(R.id.tvEncourage) }).nextStartedActivity.data
        mine.open(R.id.tvFeedback).submit("A")
        val about = mine.open(R.id.tvAbout)
        val page = about.open(R.id.tvPrivacy)
        val cache = mine.text(R.id.tvClear).also { mine.tap(R.id.tvClear) }
        // Polls up to 200 times, 20 ms apart, until the background clear changes the label.
        repeat(200) { if (mine.text(R.id.tvClear) == cache) Thread.sleep(20).also { idle() } }
        mine.tap(R.id.tvCancelYszz)
        press(-2)
        // Checks, in order: the first name label, the refusal toast, the renamed user, the dial
        // URI, the feedback toast, the app label and version, the privacy page title and URL, the
        // emptied cache label, and the consent flag left false.
        assertEquals("加入我们 请输入昵称 B tel:000-00000000 感谢您的反馈 萌宠之家 1.0 隐私政策 https://www.wulihub.com.cn/gc/JY1wO5/index.html 清除缓存  0 B false",
            "$name $refused ${mine.text(R.id.tvName)} $dial ${ShadowToast.getTextOfLatestToast()} ${about.text(R.id.tvInfo)} ${page.bar().centerTextView.text} " +
                "${shadowOf(page.findViewById<WebView>(R.id.mWebView)).lastLoadedUrl} " +
                "${mine.text(R.id.tvClear)} ${SPUtils.getBoolean(app, SPKeys.getPrivacyKey(app))}")
    }
}

package com.ixvovex.best

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.fragment.app.FragmentActivity
import com.ixvovex.best.fragment.HomeFragment
import com.ixvovex.best.fragment.SecondFragment
import com.ixvovex.model.fragment.MineFragment
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    private fun FragmentActivity.shown() = supportFragmentManager.findFragmentById(R.id.flContent)

    @Test
    fun agreeingShowsHomeAndTheTabsSwitch() {
        val activity = launch(consent = false) as FragmentActivity
        assertEquals(5, ThirdLibManager.greenDaoSession.exhDataDao.count())
        assertNull(activity.shown())
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(SPUtils.getBoolean(activity, SPKeys.getPrivacyKey(activity)))
        assertTrue(activity.shown() is HomeFragment)
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/app.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        activity.click(R.id.tvSecond)
        assertTrue(activity.shown() is SecondFragment)
        activity.click(R.id.tvMine)
        assertTrue(activity.shown() is MineFragment)
    }

    @Test
    fun refusingClosesTheApp() {
        val activity = launch(consent = false)
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun storedConsentAsksNothing() {
        val activity = launch() as FragmentActivity
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertTrue(activity.shown() is HomeFragment)
    }
}

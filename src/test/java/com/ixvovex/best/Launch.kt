package com.ixvovex.best

import android.app.Activity
import android.os.Looper
import android.view.View
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.SPUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the app as a user does: the manifest's launcher activity, with the privacy consent given or not. */
fun launch(consent: Boolean = true): Activity {
    val app = RuntimeEnvironment.getApplication()
    if (consent) SPUtils.put(app, SPKeys.getPrivacyKey(app), true)
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

fun Activity.click(id: Int) = findViewById<View>(id).performClick().also { idle() }

/** The activity that the last click started, created from its intent. */
fun Activity.next(): Activity {
    val intent = shadowOf(this).nextStartedActivity
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
}

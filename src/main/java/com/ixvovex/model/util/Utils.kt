/*
 * Shared helpers: a SharedPreferences wrapper over the config file, an in-process event bus of
 * LiveData keyed by name, cache sizing and clearing, view sizing, and a launcher for the nickname
 * screen. Clearing the cache reports completion on the bus under key_clear_cache_success.
 */
package com.ixvovex.model.util

import android.content.*
import android.text.format.Formatter
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.ixvovex.model.user.activity.UserInfoActivity
import java.io.File

object SPUtils {

    private fun sp(context: Context) = context.getSharedPreferences("config", Context.MODE_PRIVATE)

    fun put(context: Context?, key: String, value: Any) {
        val editor = sp(context!!).edit()
        (if (value is Long) editor.putLong(key, value) else editor.putBoolean(key, value as Boolean)).apply()
    }

    fun getLong(context: Context, key: String) = sp(context).getLong(key, 0)

    fun getBoolean(context: Context, key: String) = sp(context).getBoolean(key, false)
}

object LiveDataBus {

    private val bus = HashMap<String, MutableLiveData<*>>()

    fun get() = this

    /** An unobserved key starts anew, replaying no old event. */
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> {
        if (bus[key]?.hasObservers() != true) bus[key] = MutableLiveData<T>()
        return bus[key] as MutableLiveData<T>
    }
}

object FileUtil {

    fun getCacheSize(context: Context) = Formatter.formatFileSize(context, size(context.cacheDir))

    /**
     * Recurses into directories and sums the leaf lengths; listFiles gives null for a plain file,
     * so that file's own length is used. For example, a cache holding one 5000-byte file reports
     * 5000.
     */
    private fun size(file: File): Long = file.listFiles()?.sumOf { size(it) } ?: file.length()

    fun clearImageAllCache(context: Context) {
        Glide.get(context).clearMemory()
        // Glide's disk clearing has to run off the main thread; postValue hands the event back to
        // the main thread.
        Thread {
            Glide.get(context).clearDiskCache()
            LiveDataBus.get().with("key_clear_cache_success", Boolean::class.java).postValue(true)
        }.start()
    }
}

object ScreenUtil {

    fun getScreenWidth(context: Context) = context.resources.displayMetrics.widthPixels

    fun setViewHeight(view: View, height: Int) {
        view.layoutParams = view.layoutParams.apply { this.height = height }
    }
}

object ARouterUtil {

    fun toUserInfoActivity(context: Context) {
        context.startActivity(Intent(context, UserInfoActivity::class.java))
    }
}

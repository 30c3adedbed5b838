package com.ixvovex.model.util

import android.content.Context
import android.text.format.Formatter
import com.bumptech.glide.Glide
import java.io.File

object FileUtil {

    fun getCacheSize(context: Context) = Formatter.formatFileSize(context, size(context.cacheDir))!!

    private fun size(file: File): Long = file.listFiles()?.sumOf { size(it) } ?: file.length()

    fun clearImageAllCache(context: Context) {
        Glide.get(context).clearMemory()
        Thread {
            Glide.get(context).clearDiskCache()
            LiveDataBus.get().with("key_clear_cache_success", Boolean::class.java).postValue(true)
        }.start()
    }
}

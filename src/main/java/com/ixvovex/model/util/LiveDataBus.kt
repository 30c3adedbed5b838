package com.ixvovex.model.util

import androidx.lifecycle.MutableLiveData

/** One LiveData a key: what is posted under a key reaches that key's observers. */
class LiveDataBus private constructor() {

    private val bus = HashMap<String, MutableLiveData<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String, type: Class<T>) = bus.getOrPut(key) { MutableLiveData<T>() } as MutableLiveData<T>

    companion object {
        private val instance = LiveDataBus()

        fun get() = instance
    }
}

/*
 * Loads three lists from JSON files in the app's assets with Gson and keeps each in memory, so
 * later calls skip the file read. Each getter checks whether its list is empty, parses the whole
 * file into a typed list, appends it, and returns the mutable list itself. Callers that change a
 * returned list therefore change what every later caller gets.
 */
package com.ixvovex.best.data

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.InputStreamReader
import java.lang.reflect.Type

object DataManager {
    private val gson: Gson by lazy { Gson() }

    private val mPeiSongDataList = ArrayList<PeiSongData.MessageHelperBean.EntityBean.ResultBean>()
    private val mCarDataList = ArrayList<CarData.ResultBean>()
    private val mDogList = ArrayList<DogData>()

    /**
     * 从 assets 的 peisong.json 读取数据，只加载一次
     */
    fun getPeiSongDataList(context: Context): MutableList<PeiSongData.MessageHelperBean.EntityBean.ResultBean> {
        // Emptiness is the only loaded flag, so a file whose array is empty is read and parsed
        // again on every call.
        if (mPeiSongDataList.isEmpty()) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ResultBean objects rather than plain maps.
            val listType: Type = object : TypeToken<List<PeiSongData.MessageHelperBean.EntityBean.ResultBean>>() {}.type
            // use closes the reader and the asset stream even when parsing throws.
            val dataList: List<PeiSongData.MessageHelperBean.EntityBean.ResultBean> = InputStreamReader(
                context.assets.open("peisong.json")).use { gson.fromJson(it, listType) }
            mPeiSongDataList.addAll(dataList)
        }

        return mPeiSongDataList
    }

    /**
     * 从 assets 的 car.json 读取数据，只加载一次
     */
    fun getCarDataList(context: Context): MutableList<CarData.ResultBean> {
        if (mCarDataList.isEmpty()) {
            val listType: Type = object : TypeToken<List<CarData.ResultBean>>() {}.type
            val dataList: List<CarData.ResultBean> = InputStreamReader(
                context.assets.open("car.json")).use { gson.fromJson(it, listType) }
            mCarDataList.addAll(dataList)
        }

        return mCarDataList
    }

    /**
     * 从 assets 的 dog.json 读取数据，只加载一次
     */
    fun getDogList(context: Context): MutableList<DogData> {
        if (mDogList.isEmpty()) {
            val listType: Type = object : TypeToken<List<DogData>>() {}.type
            val dataList: List<DogData> = InputStreamReader(
                context.assets.open("dog.json")).use { gson.fromJson(it, listType) }
            mDogList.addAll(dataList)
        }

        return mDogList
    }

}

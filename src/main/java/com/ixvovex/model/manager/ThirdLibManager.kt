package com.ixvovex.model.manager

import android.content.Context
import com.crush.greendao.DaoMaster
import com.crush.greendao.DaoSession
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvovex.best.data.ExhData
import org.greenrobot.greendao.database.Database
import java.io.InputStreamReader

object ThirdLibManager {

    lateinit var greenDaoSession: DaoSession

    fun init(context: Context) {
        val helper = object : DaoMaster.OpenHelper(context, "pet.db") {
            // A new database gets the exhibitions that ship in exh.json.
            override fun onCreate(db: Database) {
                super.onCreate(db)
                val type = object : TypeToken<List<ExhData>>() {}.type
                val list: List<ExhData> = Gson().fromJson(InputStreamReader(context.assets.open("exh.json")), type)
                DaoMaster(db).newSession().exhDataDao.insertInTx(list)
            }
        }
        greenDaoSession = DaoMaster(helper.writableDb).newSession()
    }
}

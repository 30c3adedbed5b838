/*
 * Opens the pet.db greenDAO database and stores a session on it; init must run before any use of
 * greenDaoSession, or the lateinit access throws.
 */
package com.ixvovex.model.manager

import android.content.Context
import com.crush.greendao.*
import com.google.gson.Gson
import com.ixvovex.best.data.ExhData
import org.greenrobot.greendao.database.Database

object ThirdLibManager {

    lateinit var greenDaoSession: DaoSession

    fun init(context: Context) {
        val helper = object : DaoMaster.OpenHelper(context, "pet.db") {
            // Runs only when the database file is first created, and seeds it with exhibitions
            // from the exh.json asset in one transaction.
            override fun onCreate(db: Database) {
                super.onCreate(db)
                val rows = context.assets.open("exh.json").reader().use { Gson().fromJson(it, Array<ExhData>::class.java) }
                DaoMaster(db).newSession().exhDataDao.insertInTx(*rows)
            }
        }
        greenDaoSession = DaoMaster(helper.writableDb).newSession()
    }
}

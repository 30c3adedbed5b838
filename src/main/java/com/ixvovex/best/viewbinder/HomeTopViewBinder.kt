/*
 * Binds the home page header: a cover image that opens an exhibition detail, five shortcut entries
 * that open activities, and a nested list of dogs. The item argument is never read. All content is
 * fixed or loaded from assets. Each bind sets fresh click listeners and creates a new adapter for
 * the nested list.
 */
package com.ixvovex.best.viewbinder

import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvovex.best.R
import com.ixvovex.best.activity.CarActivity
import com.ixvovex.best.activity.ExhDetailActivity
import com.ixvovex.best.activity.GoldStudyActivity
import com.ixvovex.best.activity.GongylActivity
import com.ixvovex.best.activity.ZiXunActivity
import com.ixvovex.best.adapter.GongylAdapter
import com.ixvovex.best.data.DataManager
import com.ixvovex.best.data.HomeTopItem
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.image.GlideImageLoader

class HomeTopViewBinder : BaseLayoutBinder<HomeTopItem>(R.layout.home_top_view_binder_item) {

    override fun onBindViewHolder(holder: BaseViewHolder<HomeTopItem>, item: HomeTopItem) {


        val ivCover = holder.get<ImageView>(R.id.ivCover)
        GlideImageLoader.create(ivCover).loadImage("https://img.qufair.com/upload/service/20211021/6170d186c5490.png!a121")
        ivCover.setOnClickListener {
            val intent = Intent(holder.context, ExhDetailActivity::class.java)
            // The id goes in as a Long, so the receiving activity must read it as a long extra.
            intent.putExtra("id", 5L)
            holder.context.startActivity(intent)
        }
        // The height is the screen width divided by 1.8; for example, a width of 1080 px gives 600
        // px.
        val coverHeight = ScreenUtil.getScreenWidth(holder.context) / 1.8f
        ScreenUtil.setViewHeight(ivCover, coverHeight.toInt())

        val ll1 = holder.get<LinearLayout>(R.id.ll1)
        ll1.setOnClickListener {
            holder.context.startActivity(Intent(holder.context, CarActivity::class.java))
        }
        val ll5 = holder.get<LinearLayout>(R.id.ll5)
        ll5.setOnClickListener {
            // ll5 and ll4 both open ZiXunActivity.
            holder.context.startActivity(Intent(holder.context, ZiXunActivity::class.java))
        }
        val ll2 = holder.get<LinearLayout>(R.id.ll2)
        ll2.setOnClickListener {
            holder.context.startActivity(Intent(holder.context, GongylActivity::class.java))
        }
        val ll3 = holder.get<LinearLayout>(R.id.ll3)
        ll3.setOnClickListener {
            holder.context.startActivity(Intent(holder.context, GoldStudyActivity::class.java))
        }
        val ll4 = holder.get<LinearLayout>(R.id.ll4)
        ll4.setOnClickListener {
            holder.context.startActivity(Intent(holder.context, ZiXunActivity::class.java))
        }


        // A new adapter is made on every bind rather than reused from the holder.
        val dogAdapter = GongylAdapter(ArrayList())
        val mRecyclerView2 = holder.get<RecyclerView>(R.id.mRecyclerView2)
        mRecyclerView2.layoutManager = LinearLayoutManager(holder.context)
        mRecyclerView2.adapter = dogAdapter
        // On the first bind in a process this parses dog.json on the binding thread. Later binds
        // get the cached list, which is shared with every other DataManager caller.
        dogAdapter.setNewData(DataManager.getDogList(holder.context))

    }

}

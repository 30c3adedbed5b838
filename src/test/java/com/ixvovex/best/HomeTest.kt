package com.ixvovex.best

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixvovex.best.activity.ExhDetailActivity
import com.ixvovex.best.data.DataManager
import com.ixvovex.best.data.ExhData
import com.ixvovex.model.manager.ThirdLibManager
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import android.app.Activity

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private fun Activity.title() = findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text.toString()

    private fun Activity.count() = findViewById<RecyclerView>(R.id.mRecyclerView).adapter?.itemCount ?: 0

    private fun Activity.firstRow() = (findViewById<RecyclerView>(R.id.mRecyclerView).getChildAt(0) as TextView).text.toString()

    @Test
    fun coverIsSizedLoadsAndOpensExhibitionFive() {
        val home = launch()
        val cover = home.findViewById<ImageView>(R.id.ivCover)
        assertEquals((home.resources.displayMetrics.widthPixels / 1.8f).toInt(), cover.layoutParams.height)
        assertNotNull(cover.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag))
        home.click(R.id.ivCover)
        val detail = home.next()
        assertEquals("亚洲宠物展", detail.title())
        assertEquals("亚洲宠物展\n2026-12-01  上海国家会展中心", detail.firstRow())
    }

    @Test
    fun detailShowsTheRowOfItsId() {
        val intent = android.content.Intent().putExtra("id", 2L)
        val detail = Robolectric.buildActivity(ExhDetailActivity::class.java, intent).setup().get()
        assertEquals("广州宠物博览会\n2026-09-10  广州琶洲展馆", detail.firstRow())
    }

    @Test
    fun entriesOpenTheirScreens() {
        val home = launch()
        val expected = listOf(R.id.ll1 to "出行", R.id.ll2 to "领养", R.id.ll3 to "学堂", R.id.ll4 to "资讯", R.id.ll5 to "资讯")
        val rows = expected.map { (id, word) ->
            home.click(id)
            val screen = home.next()
            assertEquals(word, screen.title())
            screen.findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.performClick()
            assertTrue(screen.isFinishing)
            screen.count()
        }
        assertEquals(listOf(2, 3, 0, 2, 2), rows)
    }

    @Test
    fun homeListsTheDogs() {
        val dogs = launch().findViewById<RecyclerView>(R.id.mRecyclerView2)
        assertEquals(3, dogs.adapter!!.itemCount)
        assertEquals("金毛\n两岁，性格温顺，已免疫", (dogs.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun dataManagerParsesEachFileOnceAndKeepsTheList() {
        val app = RuntimeEnvironment.getApplication()
        val dogs = DataManager.getDogList(app)
        val cars = DataManager.getCarDataList(app)
        val news = DataManager.getPeiSongDataList(app)
        assertEquals(listOf("金毛", "宠物专车", "冬季养狗须知"), listOf(dogs[0].name, cars[0].name, news[0].title))
        assertSame(dogs, DataManager.getDogList(app))
        assertSame(cars, DataManager.getCarDataList(app))
        assertSame(news, DataManager.getPeiSongDataList(app))
    }

    @Test
    fun exhibitionsTabListsTheRowsAndPullReloadsThem() {
        val home = launch()
        home.click(R.id.tvSecond)
        assertEquals("宠物用品展会", home.title())
        assertEquals(5, home.count())
        ThirdLibManager.greenDaoSession.exhDataDao.insert(ExhData(null, "杭州宠物展", "2027-03-01", "杭州国际博览中心"))
        val layout = home.findViewById<SwipeRefreshLayout>(R.id.mRefreshLayout)
        // What a pull does once the spinner settles: the layout shows refreshing and calls its listener.
        layout.isRefreshing = true
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idleFor(400)
        assertEquals(5, home.count())
        idleFor(100)
        assertFalse(layout.isRefreshing)
        assertEquals(6, home.count())
    }
}

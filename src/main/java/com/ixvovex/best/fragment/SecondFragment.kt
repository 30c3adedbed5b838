/*
 * Shows exhibition records from a greenDao table in a RecyclerView, and pull-to-refresh reloads
 * them. initData needs initView to have run first, because mAdapter is assigned there.
 */
package com.ixvovex.best.fragment

import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.best.R
import com.ixvovex.best.adapter.ExhAdapter
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.manager.ThirdLibManager

class SecondFragment : BaseFragment() {

    private lateinit var mAdapter: ExhAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_third
    }

    override fun initData() {
        // Reads every row with no filter or order, synchronously on the calling thread, and
        // replaces the adapter's data.
        mAdapter.setNewData(ThirdLibManager.greenDaoSession.exhDataDao.queryBuilder().list())
    }

    override fun initView() {
        requireView().findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text = "宠物用品展会"
        mAdapter = ExhAdapter(ArrayList())
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(requireContext())
    }

    override fun setListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            // Handler() binds to the current thread's looper, so the reload runs on that thread
            // after 500 ms.
            Handler().postDelayed({
                initData()
                // The safe call skips finishing the refresh if the view was destroyed during the
                // delay, but initData has already run.
                view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh()
            }, 500)
        }
    }


}

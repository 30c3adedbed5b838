/*
 * Shows the home tab as a list holding a single HomeTopItem, which HomeTopViewBinder draws through
 * a MultiTypeAdapter.
 */
package com.ixvovex.best.fragment

import androidx.recyclerview.widget.*
import com.drakeet.multitype.MultiTypeAdapter
import com.ixvovex.best.R
import com.ixvovex.best.data.HomeTopItem
import com.ixvovex.best.viewbinder.HomeTopViewBinder
import com.ixvovex.model.base.BaseFragment

class HomeFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.fragment_home

    override fun initView() {
        (requireView() as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = MultiTypeAdapter(listOf(HomeTopItem())).apply { register(HomeTopItem::class.java, HomeTopViewBinder()) }
        }
    }
}

/*
 * Inflates a layout chosen by the subclass, then calls initView, initData, setListener and
 * initLiveDataBus in that order once the view exists. The hooks run in onViewCreated, so
 * requireView() works inside them.
 */
package com.ixvovex.model.base

import android.os.Bundle
import android.view.*
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initData()
        setListener()
        initLiveDataBus()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    open fun initData() {}

    open fun setListener() {}

    open fun initLiveDataBus() {}
}

/*
 * Lets MultiType binders inflate a fixed layout into a generic holder; get looks up child views by
 * id, with the view type inferred at the call site.
 */
package com.ixvovex.best.viewbinder

import android.view.*
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder

abstract class BaseLayoutBinder<T>(private val layoutId: Int) : ItemViewBinder<T, BaseViewHolder<T>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        BaseViewHolder<T>(inflater.inflate(layoutId, parent, false))
}

class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val context = itemView.context!!

    fun <V : View> get(id: Int): V = itemView.findViewById(id)
}

/*
 * Renders any list as plain TextViews, one per item, using a caller-given function to turn each
 * item into its string. The two subclasses only fix that function for exhibition and dog records.
 * setNewData swaps the whole list and redraws every row.
 */
package com.ixvovex.best.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvovex.best.data.*

open class TextAdapter<T>(private var mData: List<T>, private val text: (T) -> String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun setNewData(data: List<T>) {
        mData = data
        notifyDataSetChanged()
    }

    override fun getItemCount() = mData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = text(mData[position])
    }
}

class ExhAdapter(data: List<ExhData>) : TextAdapter<ExhData>(data, { "${it.name}\n${it.time}  ${it.address}" })

class GongylAdapter(data: List<DogData>) : TextAdapter<DogData>(data, { it.name })

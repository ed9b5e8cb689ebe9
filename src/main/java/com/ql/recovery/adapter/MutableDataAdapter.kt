package com.ql.recovery.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter with several layouts: setViewType gives each position a type value, and
 * the type values given to addBindType pick, in the same order, the layouts given to setLayoutId.
 */
class MutableDataAdapter<T> private constructor(
    private val layoutIds: IntArray,
    private val bindTypes: List<Any>,
    private val viewType: (Int) -> Any,
    private val data: List<T>,
    private val bindView: (View, T) -> Unit
) : RecyclerView.Adapter<MutableDataAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemViewType(position: Int): Int {
        val index = bindTypes.indexOf(viewType(position))
        return if (index < 0) 0 else index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(layoutIds[viewType], parent, false))
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindView(holder.itemView, data[position])
    }

    class Builder<T> {
        private var layoutIds = IntArray(0)
        private var bindTypes: List<Any> = emptyList()
        private var viewType: (Int) -> Any = { 0 }
        private var data: List<T> = emptyList()
        private var bindView: (View, T) -> Unit = { _, _ -> }

        fun setLayoutId(vararg layoutIds: Int): Builder<T> = apply { this.layoutIds = layoutIds }

        fun setViewType(viewType: (Int) -> Any): Builder<T> = apply { this.viewType = viewType }

        fun addBindType(vararg types: Any): Builder<T> = apply { bindTypes = types.toList() }

        fun setData(data: List<T>): Builder<T> = apply { this.data = data }

        fun addBindView(bind: (View, T) -> Unit): Builder<T> = apply { bindView = bind }

        fun create(): MutableDataAdapter<T> =
            MutableDataAdapter(layoutIds, bindTypes, viewType, data, bindView)
    }
}

package com.ql.recovery.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One-layout RecyclerView adapter over a list the caller keeps and notifies. The bind callback
 * takes the item view and data, plus the position and the payloads when asked for.
 */
class DataAdapter<T> private constructor(
    private val layoutId: Int,
    private val data: List<T>,
    private val bindView: (View, T, Int, List<Any>) -> Unit
) : RecyclerView.Adapter<DataAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindView(holder.itemView, data[position], position, emptyList())
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        bindView(holder.itemView, data[position], position, payloads)
    }

    class Builder<T> {
        private var layoutId = 0
        private var data: List<T> = emptyList()
        private var bindView: (View, T, Int, List<Any>) -> Unit = { _, _, _, _ -> }

        fun setLayoutId(layoutId: Int): Builder<T> = apply { this.layoutId = layoutId }

        fun setData(data: List<T>): Builder<T> = apply { this.data = data }

        fun addBindView(bind: (View, T) -> Unit): Builder<T> =
            apply { bindView = { v, t, _, _ -> bind(v, t) } }

        fun addBindView(bind: (View, T, Int) -> Unit): Builder<T> =
            apply { bindView = { v, t, p, _ -> bind(v, t, p) } }

        fun addBindView(bind: (View, T, Int, List<Any>) -> Unit): Builder<T> =
            apply { bindView = bind }

        fun create(): DataAdapter<T> = DataAdapter(layoutId, data, bindView)
    }
}

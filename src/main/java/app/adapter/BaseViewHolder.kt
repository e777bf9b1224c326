package app.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A RecyclerView holder over a view binding, bound to one item of type T. */
abstract class BaseViewHolder<B : ViewBinding, T>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
    val context: Context
        get() = itemView.context

    abstract fun bindItem(item: T)

    open fun bindItemPayloads(item: T, payloads: MutableList<Any>) {
        bindItem(item)
    }
}

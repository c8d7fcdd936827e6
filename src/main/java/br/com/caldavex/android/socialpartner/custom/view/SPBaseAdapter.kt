/*
 * Generic RecyclerView adapter that keeps a mutable list of untyped items and binds each row
 * through data binding. Every row inflates the single layout set by the secondary constructor. On
 * bind, the subclass's onCreateViewModel builds a view model that goes into the layout's viewModel
 * variable. Each list-editing method changes items and then fires the matching change notification
 * so RecyclerView stays in step with the list.
 */
package br.com.caldavex.android.socialpartner.custom.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import br.com.caldavex.android.socialpartner.BR

abstract class SPBaseAdapter(var context: Context) : RecyclerView.Adapter<SPBaseAdapter.ViewHolder>() {

    protected var items: MutableList<Any> = mutableListOf()
    /**
     * Stays zero unless the secondary constructor sets it, so the primary constructor alone leaves
     * no layout id for onCreateViewHolder.
     */
    private var layoutId: Int = 0

    constructor(context: Context, layoutId: Int) : this(context) {
        this.layoutId = layoutId
    }

    abstract fun onCreateViewModel(binding: ViewDataBinding, item: Any, position: Int): SPBaseViewModel?

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SPBaseAdapter.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), layoutId, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SPBaseAdapter.ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces the whole list instead of appending to it, then redraws everything.
     */
    fun addItems(items: Collection<Any>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun addItem(item: Any) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun removeItem(item: Any) {
        val index = items.indexOf(item)
        // indexOf gives -1 for an item not in the list, and removeAt then throws.
        removeItem(index)
    }

    fun removeItem(index: Int) {
        items.removeAt(index)
        notifyItemRemoved(index)
    }

    fun changeItem(item: Any, index: Int) {
        items[index] = item
        notifyItemChanged(index)
    }

    inner class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Any, position: Int) {
            val viewModel = onCreateViewModel(binding, item, position)
            // When the view model is null, the variable keeps its earlier value, but pending
            // bindings still run at once.
            if (viewModel != null) {
                binding.setVariable(BR.viewModel, viewModel)
            }
            binding.executePendingBindings()
        }
    }
}

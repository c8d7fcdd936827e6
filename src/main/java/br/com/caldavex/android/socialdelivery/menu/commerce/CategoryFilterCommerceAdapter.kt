/*
 * Lists categories as filter rows, marks which of them are selected, and passes taps to an
 * OnItemInteraction listener. addItems swaps in both the list and the selected ids, then rebinds
 * every row. The click handler reads that same list by layout position.
 */
package br.com.caldavex.android.socialdelivery.menu.commerce

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.model.database.menu.Category

class CategoryFilterCommerceAdapter(
    var selected: List<Long>?, var listener: OnItemInteraction
) : RecyclerView.Adapter<CategoryFilterCommerceAdapter.ProductHolder>() {

    inner class ProductHolder(var root: View) : RecyclerView.ViewHolder(root), View.OnClickListener {
        var name: AppCompatTextView = root.findViewById(R.id.text_title)
        var iconFilter: AppCompatImageView = root.findViewById(R.id.icon_filter)

        init {
            this.root.setOnClickListener(this@ProductHolder)
        }

        /**
         * A category whose id is 0 or below reports position 0 instead of its own layout position.
         * For example, a tap on the row at index 3 with id -1 reports 0.
         */
        override fun onClick(view: View?) {
            val category = list[layoutPosition]
            listener.selectedCategory(category, if (category.id > 0) layoutPosition else 0)
        }
    }

    interface OnItemInteraction {
        fun selectedCategory(selected: Category, position: Int)
        fun reloadMenu(callbackFinish: () -> Unit)
    }

    var list: List<Category> = emptyList()
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ProductHolder {
        return ProductHolder(
            LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.sd_item_commerce_category_filter, viewGroup, false)
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(vh: ProductHolder, position: Int) {
        val category = list[position]
        // A row is marked selected when its id is in the selected list, when the category has
        // filters, or when there is no selection and the category loads everything. A null list
        // counts as not containing the id.
        vh.root.isSelected = (selected?.contains(category.id) ?: false) || category.hasFilters
                || (selected == null && category.loadAll)
        vh.name.text = category.name
        // optionFilter rows show only the filter icon, and all other rows show only the name.
        vh.name.visibility = if (!category.optionFilter) View.VISIBLE else View.GONE
        vh.iconFilter.visibility = if (!category.optionFilter) View.GONE else View.VISIBLE
    }

    fun addItems(list: List<Category>, selected: List<Long>?) {
        this.list = list
        this@CategoryFilterCommerceAdapter.selected = selected
        notifyDataSetChanged()
    }
}

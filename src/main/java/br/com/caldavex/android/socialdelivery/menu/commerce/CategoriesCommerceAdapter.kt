/*
 * Shows one row per category, and each row holds its own product list run by a nested
 * ProductCommerceAdapter. addItems replaces the data and sets hasChildCategory, which
 * onBindViewHolder reads to choose either a horizontal strip or a two-column grid for every row.
 * Taps on a row's caret or on its all-products label send that category's id to the listener's
 * expandCategory.
 */
package br.com.caldavex.android.socialdelivery.menu.commerce

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.model.database.menu.Category
import br.com.caldavex.android.socialdelivery.model.database.menu.Product

class CategoriesCommerceAdapter(var listener: CommerceFragment.OnFragmentInteractionListener)
    : RecyclerView.Adapter<CategoriesCommerceAdapter.CategoryHolder>() {

    inner class CategoryHolder(root: View, listener: ProductCommerceAdapter.OnItemInteraction, category: Category? = null) : RecyclerView.ViewHolder(root) {
        var category: Category? = category
        var layoutTitle: View = root.findViewById(R.id.layout_title)
        var title: TextView = root.findViewById(R.id.text_title)
        var carret: ViewGroup = root.findViewById(R.id.carret)
        var expandCategory: TextView = root.findViewById(R.id.all_products)
        var products: RecyclerView = root.findViewById(R.id.products)
        /**
         * The nested adapter is built with the holder's category, which is null because
         * onCreateViewHolder passes none. onBindViewHolder sets the real category before each use.
         */
        var adapter: ProductCommerceAdapter = ProductCommerceAdapter(this.category, listener)
    }

    var list: ArrayList<Pair<Category, ArrayList<Product>>> = arrayListOf()
    var hasChildCategory: Boolean = false
    var selectedCategoryId: Long? = null
    var singleSelect: Boolean = true
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CategoryHolder {
        // The cast throws ClassCastException unless the fragment listener also implements
        // ProductCommerceAdapter.OnItemInteraction.
        return CategoryHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.sd_item_commerce_category, viewGroup, false), listener as ProductCommerceAdapter.OnItemInteraction)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(vh: CategoryHolder, position: Int) {
        val item = list[position]
        vh.title.text = item.first.name

        // The nested adapter is reattached and refilled on every bind, so a recycled holder shows
        // the current row's products.
        vh.products.adapter = vh.adapter
        vh.adapter.category = item.first
        vh.adapter.hasChildCategory = hasChildCategory
        vh.adapter.addUpdate(item.second)
        if (hasChildCategory) {
            vh.products.layoutManager = LinearLayoutManager(vh.itemView.context, LinearLayoutManager.HORIZONTAL, false)
        } else vh.products.layoutManager = GridLayoutManager(vh.itemView.context, 2)
        // Nested scrolling is on only for the horizontal strip, so the grid scrolls with the outer
        // list.
        vh.products.isNestedScrollingEnabled = hasChildCategory
        vh.carret.setOnClickListener {
            listener.expandCategory(arrayListOf(item.first.id))
        }
        vh.expandCategory.setOnClickListener {
            listener.expandCategory(arrayListOf(item.first.id))
        }
        vh.carret.setOnClickListener {
            listener.expandCategory(arrayListOf(item.first.id))
        }
        // Example: with singleSelect true, selectedCategoryId 7 and this row's category id 7, the
        // title becomes GONE. Any other id keeps it visible.
        vh.layoutTitle.visibility = if (singleSelect && selectedCategoryId != null && selectedCategoryId == item.first.id) View.GONE else View.VISIBLE
    }

    fun addItems(list: ArrayList<Pair<Category, ArrayList<Product>>>, selectedCategoryId: Long?, singleSelect: Boolean) {
        this.list = list
        hasChildCategory = true
        // An empty list makes first() throw NoSuchElementException, which is swallowed and leaves
        // hasChildCategory true.
        try {
            // Only the selected category itself is shown: its products go in a grid
            if (list.first()?.first?.id == if (selectedCategoryId != null) selectedCategoryId else 0L) {
                if (list.size == 1) hasChildCategory = false
            }
        } catch (ex: Exception) {
        }
        this.selectedCategoryId = selectedCategoryId
        this.singleSelect = singleSelect
        notifyDataSetChanged()
    }
}

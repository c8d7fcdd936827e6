/*
 * Fills a Groupie adapter with menu product rows, either as one flat list or as category sections
 * with optional title headers, and gives a sticky-header item decoration the data it needs.
 * addItems picks the flat or grouped path from showCategoryHeader, while
 * updateListWithCategoryHeader takes pairs that are already grouped; every fill clears the adapter
 * first. ProductHolder binds each row: it loads a thumbnail with Picasso, styles the row as
 * available or unavailable, and passes clicks to the listener along with the row's category id.
 * HeaderCategoryHolder binds both as a list row and, through bindHeaderData, into the pinned
 * header view. Headers only count as sticky when headerCategoryFixed is true.
 */
package br.com.caldavex.android.socialdelivery.product

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.menu.product.ItemDecoration
import br.com.caldavex.android.socialdelivery.model.database.menu.Category
import br.com.caldavex.android.socialdelivery.model.database.menu.MenuRepository
import br.com.caldavex.android.socialdelivery.model.database.menu.Product
import br.com.caldavex.android.socialdelivery.webservice.ImageServices
import br.com.caldavex.android.socialpartner.custom.view.helper.extension.visibility
import br.com.caldavex.android.socialpartner.util.CurrencyUtils
import com.airbnb.lottie.LottieAnimationView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

/**
 * In updateListWithSearchProduct, selectedCategoryId drops that category's products. In
 * updateListWithCategoryHeader, it only hides that category's header. headerCategoryFixed turns
 * the sticky-header answers of isHeader on or off.
 */
class ProductMenuAdapter(val context: Context, val listener: ProductMenuFragment.OnFragmentInteractionListener?, val showCategoryHeader: Boolean = false, val headerCategoryFixed: Boolean = false, val selectedCategoryId: Long? = null) : GroupAdapter<ViewHolder>(), ItemDecoration.StickyHeaderInterface {

    /**
     * Replaces all content. This path is reached only with showCategoryHeader true, which is why
     * the grouped builder can rely on that flag.
     */
    fun addItems(items: List<Product>) {
        clear()
        if (showCategoryHeader) {
            updateListWithSearchProduct(items)
        } else {
            updateListProductsOnly(items)
        }
    }

    private fun updateListProductsOnly(productList: List<Product>) {
        clear()
        productList.forEach {
            // The != check uses equals, so the last element gets no divider, and so does any
            // earlier element equal to it. For three distinct products the flags are true, true,
            // false.
            it.showDivider = it != productList.last()
            add(ProductHolder(it))
        }
    }

    /**
     * A product is added once for each category it lists, so one product can appear in several
     * sections. Categories already used as keys are matched by id before the repository is asked,
     * so each category id maps to one key object.
     */
    private fun updateListWithSearchProduct(productList: List<Product>) {
        this.clear()
        val categories = mutableMapOf<Category?, MutableList<Product>>()
        productList.forEach { product ->
            product.categories?.forEach { order ->
                val category = categories.keys.firstOrNull { it?.id == order.id }
                        ?: MenuRepository.getInstance().findCategoryById(order.id)
                // A null category has a null id. When selectedCategoryId is also null, the check
                // null != null is false, so products whose category cannot be resolved are
                // dropped, not grouped under a null key.
                if (category?.id != selectedCategoryId) {
                    val productsList = categories.getOrPut(category, { mutableListOf() })
                    productsList.add(product)
                    // The list is sorted again after every add, so it is always ordered by product
                    // name, with null names first.
                    productsList.sortBy { it.name }
                }
            }
        }
        // Keys are ordered by name, with null categories and null names first. Categories that
        // share a name stay separate keys.
        val newSortList = categories.toList().sortedBy { it.first?.name }.toMap()
        newSortList.keys.forEach { category ->
            val section = Section()
            // Because this method runs only when showCategoryHeader is true, a section gets a
            // header exactly when its category is non-null and has a non-null name.
            if (showCategoryHeader && category != null) {
                category.name?.let { section.setHeader(HeaderCategoryHolder(it)) }
            }
            val id = category?.id
            categories[category]?.forEachIndexed { index, product ->
                product.showDivider = categories[category]?.size != index + 1
                // Each row keeps its section's category id so that onClick can report which
                // section was tapped.
                section.add(ProductHolder(product, id))
            }
            this.add(section)
        }
    }

    /**
     * Sections keep the input order, and nothing is re-sorted. Unlike the search path, the
     * selected category's products are still listed; only that category's header is left out.
     */
    fun updateListWithCategoryHeader(items: ArrayList<Pair<Category, ArrayList<Product>>>) {
        this.clear()
        items.forEach {
            val category = it.first
            val products = it.second
            val section = Section()
            if (showCategoryHeader && category.id != selectedCategoryId) {
                section.setHeader(HeaderCategoryHolder(category.name))
            }
            products.forEachIndexed { index, product ->
                product.showDivider = products.size != index + 1
                section.add(ProductHolder(product, category.id))
            }
            this.add(section)
        }
    }

    /**
     * One row per product, holding the category id the click reports. Views are recycled, so bind
     * sets every state that a previous product might have left behind.
     */
    inner class ProductHolder(val product: Product, val categoryId: Long? = null) : Item(), View.OnClickListener {

        override fun getLayout() = R.layout.sd_item_menu_product

        override fun bind(viewHolder: ViewHolder, position: Int) {
            viewHolder.containerView.findViewById<AppCompatTextView>(R.id.product_name_label).text = product.name
            checkAndSetImage(viewHolder, product)
            checkAndSetDescription(viewHolder, product)
            checkAndSetValue(viewHolder, product)
            viewHolder.containerView.findViewById<View>(R.id.add_remove_include_product).visibility = View.VISIBLE
            // A row is unavailable when its value is null, zero or negative, or when unavailable
            // is true. onClick applies the same test.
            if (product.value != null) {
                val productValue: Double? = product.value!!
                // These layout calls run after checkAndSetDescription and checkAndSetValue, so
                // their visibility settings override the ones made there.
                if (productValue!! <= 0 || product.unavailable == true) {
                    setLayoutForUnavailableProduct(viewHolder)
                } else {
                    setLayoutForAvailableProduct(viewHolder)
                }
            } else {
                setLayoutForUnavailableProduct(viewHolder)
            }
            viewHolder.root.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // A null value counts as 0.0, so rows without a price never reach the listener. This
            // matches the unavailable styling chosen in bind.
            if (product.unavailable != true && (product.value ?: 0.0) > 0) {
                listener?.onListFragmentInteraction(product, categoryId)
            }
        }

        /**
         * The loading animation shows and the picture hides until Picasso reports back. Both
         * callbacks swap them back, so a failed load does not leave the animation running.
         */
        private fun checkAndSetImage(viewHolder: ViewHolder, product: Product) {
            viewHolder.containerView.findViewById<LottieAnimationView>(R.id.product_loading_picture).visibility = View.VISIBLE
            viewHolder.containerView.findViewById<AppCompatImageView>(R.id.product_picture).visibility = View.GONE
            Picasso.get()
                    .load(ImageServices.getProductsThumb(context, product.id.toString()))
                    .placeholder(R.drawable.sd_img_placeholder_produtos)
                    .into(viewHolder.containerView.findViewById<AppCompatImageView>(R.id.product_picture), object : Callback {
                        override fun onSuccess() {
                            viewHolder.containerView.findViewById<LottieAnimationView>(R.id.product_loading_picture).visibility = View.GONE
                            viewHolder.containerView.findViewById<AppCompatImageView>(R.id.product_picture).visibility = View.VISIBLE
                        }

                        override fun onError(e: Exception) {
                            viewHolder.containerView.findViewById<LottieAnimationView>(R.id.product_loading_picture).visibility = View.GONE
                            viewHolder.containerView.findViewById<AppCompatImageView>(R.id.product_picture).visibility = View.VISIBLE
                        }
                    })
        }

        private fun checkAndSetDescription(viewHolder: ViewHolder, product: Product) {
            viewHolder.containerView.findViewById<AppCompatTextView>(R.id.product_description_label).text = product.productDescription
            // The label is shown only when the description has text other than whitespace.
            viewHolder.containerView.findViewById<AppCompatTextView>(R.id.product_description_label).visibility(
                    !product.productDescription.isNullOrBlank()
            )
        }

        /**
         * With a null value, the quantity container becomes INVISIBLE, so it keeps its layout
         * space, while the price label becomes GONE and takes no space.
         */
        private fun checkAndSetValue(viewHolder: ViewHolder, product: Product) {
            if (product.value == null) {
                viewHolder.containerView.findViewById<FrameLayout>(R.id.product_quantity_container).visibility = View.INVISIBLE
                viewHolder.containerView.findViewById<AppCompatTextView>(R.id.product_value_label).visibility = View.GONE
            } else {
                viewHolder.containerView.findViewById<FrameLayout>(R.id.product_quantity_container).visibility = View.VISIBLE
                viewHolder.containerView.findViewById<AppCompatTextView>(R.id.product_value_label).visibility = View.VISIBLE
                product.value?.let { productValue ->
                    viewHolder.containerView.findViewById<AppCompatTextView>(R.id.product_value_label).text = CurrencyUtils.formatValue("BRL", (productValue), true)
                    // The quantity shown comes from the listener's count for this product id and
                    // is refreshed on every bind.
                    viewHolder.containerView.findViewById<View>(R.id.add_remove_include_product).findViewById<AppCompatTextView>(R.id.quantity_label).text = listener?.countProduct(product.id).toString()
                }
            }
            viewHolder.containerView.findViewById<AppCompatTextView>(R.id.product_fraction_value).text = viewHolder.root.context.getString(R.string.sd_fraction_value, product.fractionValueDescription)
            viewHolder.containerView.findViewById<AppCompatTextView>(R.id.product_fraction_value).visibility = if (product.fractionValue != null && product.fractionValue!! > 0) View.VISIBLE else View.GONE

        }

        /**
         * Greys out the price and the buttons and shows the unavailable label. It also hides the
         * description and the price, overriding what the earlier bind steps set.
         */
        private fun setLayoutForUnavailableProduct(viewHolder: ViewHolder) {
            if (context != null) {
                viewHolder.containerView.findViewById<AppCompatTextView>(R.id.product_value_label).setTextColor(ContextCompat.getColor(context, R.color.sp_brown_grey))
                viewHolder.containerView.findViewById<View>(R.id.add_remove_include_product).findViewById<AppCompatImageView>(R.id.remove_btn).setBackgroundResource(R.drawable.sd_bg_stroke_primary_small_rounded_corners_grey)
                ImageViewCompat.setImageTintList(viewHolder.containerView.findViewById<View>(R.id.add_remove_include_product).findViewById<AppCompatImageView>(R.id.remove_btn), ColorStateList.valueOf(ContextCompat.getColor(context, R.color.sp_brown_grey)))
                viewHolder.containerView.findViewById<View>(R.id.add_remove_include_product).findViewById<AppCompatImageView>(R.id.add_btn).setBackgroundResource(R.drawable.sd_bg_primary_small_rounded_grey)
                viewHolder.containerView.findViewById<AppCompatTextView>(R.id.product_unavailable_label).visibility = View.VISIBLE
                viewHolder.containerView.findViewById<AppCompatTextView>(R.id.product_description_label).visibility = View.GONE
                viewHolder.containerView.findViewById<AppCompatTextView>(R.id.product_value_label).visibility = View.GONE
            }
        }

        /**
         * Sets every view the unavailable branch changed back to its normal state, so a recycled
         * row that was unavailable before does not keep the grey styling.
         */
        private fun setLayoutForAvailableProduct(viewHolder: ViewHolder) {
            if (context != null) {
                viewHolder.containerView.findViewById<AppCompatTextView>(R.id.product_value_label).setTextColor(ContextCompat.getColor(context, R.color.sp_text_color_highlight))
                viewHolder.containerView.findViewById<View>(R.id.add_remove_include_product).findViewById<AppCompatImageView>(R.id.remove_btn).setBackgroundResource(R.drawable.sd_bg_stroke_primary_small_rounded_corners)
                ImageViewCompat.setImageTintList(viewHolder.containerView.findViewById<View>(R.id.add_remove_include_product).findViewById<AppCompatImageView>(R.id.remove_btn), ColorStateList.valueOf(ContextCompat.getColor(context, R.color.sp_button_color)))
                viewHolder.containerView.findViewById<View>(R.id.add_remove_include_product).findViewById<AppCompatImageView>(R.id.add_btn).setBackgroundResource(R.drawable.sd_bg_primary_small_rounded_corners)
                viewHolder.containerView.findViewById<AppCompatTextView>(R.id.product_unavailable_label).visibility = View.GONE
                // This runs after checkAndSetDescription, so it repeats the blank-description
                // check and shows the label only when the description is not empty.
                viewHolder.containerView.findViewById<AppCompatTextView>(R.id.product_description_label).visibility(
                        !product.productDescription.isNullOrBlank()
                )
                viewHolder.containerView.findViewById<AppCompatTextView>(R.id.product_value_label).visibility = View.VISIBLE
            }
        }
    }

    /**
     * A category title row. Blank titles bind but hide the label.
     */
    inner class HeaderCategoryHolder(val title: String) : Item() {

        override fun getLayout() = R.layout.sd_item_category_header_fixed

        override fun bind(viewHolder: ViewHolder, position: Int) {
            viewHolder.containerView.findViewById<AppCompatTextView>(R.id.category_label).text = title
            viewHolder.containerView.findViewById<AppCompatTextView>(R.id.category_label).visibility(
                    title.isNotBlank()
            )
        }

        /**
         * Binds the pinned header view that the sticky decoration provides, using the same logic
         * as the list row bind. A null view is ignored.
         */
        fun bind(viewHolder: View?) {
            if (viewHolder != null) {
                viewHolder.findViewById<AppCompatTextView>(R.id.category_label).text = title
                viewHolder.findViewById<AppCompatTextView>(R.id.category_label).visibility(
                        title.isNotBlank()
                )
            }
        }

    }

    /**
     * Every pinned header uses the same layout as the header rows in the list, so the pinned copy
     * looks like the row it stands in for.
     */
    override fun getHeaderLayout(headerPosition: Int) = R.layout.sd_item_category_header_fixed

    // Walks back to the nearest header at or before the item; 0 when there is none.
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var headerPosition = 0
        var position = itemPosition
        // The item's own position is checked first. With a header at 4 and an item at 7, positions
        // 7, 6, 5 and 4 are checked, and the result is 4.
        do {
            if (this.isHeader(position)) {
                headerPosition = position
                break
            }
            position -= 1
        } while (position >= 0)
        return headerPosition
    }

    /**
     * When headerCategoryFixed is false this is always false, so the decoration finds no headers.
     */
    override fun isHeader(itemPosition: Int) = headerCategoryFixed && getItem(itemPosition) is HeaderCategoryHolder

    override fun bindHeaderData(header: View, headerPosition: Int) {
        // The guard stops the cast from failing when the fallback position 0 is not a header row.
        if (isHeader(headerPosition)) {
            (getItem(headerPosition) as HeaderCategoryHolder).bind(header)
        }
    }

}

/*
 * Renders a category's products as cards showing name, price, an optional fraction value, a
 * thumbnail and add or remove controls. Each bind asks the CurrentOrderViewModel singleton how
 * many of that product are in the current order, and that count decides which controls appear.
 * Taps are passed to an OnItemInteraction listener, which gets the product read back from the root
 * view's tag. addUpdate replaces the list and, when exactly six products arrive, appends an id-0
 * card that expands the category when hasChildCategory is set.
 */
package br.com.caldavex.android.socialdelivery.menu.commerce

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.model.database.menu.Category
import br.com.caldavex.android.socialdelivery.model.database.menu.Product
import br.com.caldavex.android.socialdelivery.order.current.CurrentOrderViewModel
import br.com.caldavex.android.socialdelivery.webservice.ImageServices
import br.com.caldavex.android.socialpartner.util.CurrencyUtils

import com.airbnb.lottie.LottieAnimationView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/**
 * category may be null; the expand tap then does nothing, and listener calls receive a null
 * categoryId.
 */
class ProductCommerceAdapter(var category: Category? = null, var listener: OnItemInteraction) : RecyclerView.Adapter<ProductCommerceAdapter.ProductHolder>() {

    /**
     * addUpdate stores the passed list itself rather than a copy, so the appended placeholder also
     * lands in the caller's list.
     */
    var list = ArrayList<Product>()
    /**
     * When true, the id-0 card becomes an expand button; when false, each card is resized to fill
     * the row width.
     */
    var hasChildCategory = false

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ProductHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.sd_item_commerce_product, viewGroup, false)
        return ProductHolder(view)
    }

    override fun onBindViewHolder(holder: ProductHolder, position: Int) {
        val product = list[position]

        holder.apply {
            name.text = product.name
            // A null value is formatted as 0.0, but such a product then takes the unavailable path
            // below, where the price is made invisible.
            price.text = CurrencyUtils.formatValue("BRL", product.value ?: 0.0)
            fraction.text =
                if (product.fractionValue != null) root.context.getString(R.string.sd_fraction_value, product.fractionValueDescription)
                else ""

            // The count is read only at bind time, so a change to the order shows up only after
            // the adapter is notified to rebind.
            val quantityInOrder = CurrentOrderViewModel.getInstance().countProductById(product.id)

            // Holders are recycled, so the else branch must clear the listener and hide
            // lastItemView, or a real product would inherit the expand action.
            if (product.id == 0L && hasChildCategory) {
                root.tag = product
                root.setOnClickListener { _ ->
                    category?.let {
                        listener.expandAllProducts(it)
                    }
                }

                lastItemView.visibility = VISIBLE
            } else {
                root.setOnClickListener(null)
                lastItemView.visibility = GONE
            }

            // The top margin is copied from the left margin, so cards get even spacing while
            // filling the parent width.
            if (!hasChildCategory) {
                val params: ViewGroup.MarginLayoutParams = holder.layoutCard.layoutParams as ViewGroup.MarginLayoutParams

                params.topMargin = params.leftMargin

                holder.layoutCard.layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }

            // The id-0 card hides the product content and shows only lastItemView.
            itemHolder.visibility = if (product.id == 0L) GONE else VISIBLE

            // The loading animation stays up until Picasso reports back; on error the product
            // placeholder drawable is shown instead.
            holder.loadingAnimation.visibility = VISIBLE
            thumb.visibility = GONE
            Picasso.get().load(ImageServices.getProductsThumb(root.context, product.id.toString()))
                    .into(thumb, object : Callback {
                        override fun onSuccess() {
                            holder.loadingAnimation.visibility = GONE
                            thumb.visibility = VISIBLE
                        }

                        override fun onError(exception: Exception?) {
                            holder.loadingAnimation.visibility = GONE
                            thumb.visibility = VISIBLE
                            thumb.setImageDrawable(AppCompatResources.getDrawable(thumb.context, R.drawable.sd_img_placeholder_produtos))
                        }
                    })

            // Products with no positive price, or marked unavailable, hide the cart controls and
            // return early, skipping the listener setup below; the detail listeners are cleared
            // first because the recycled holder may still carry them.
            if (product.value == null || (product.value ?: 0.0) <= 0 || product.unavailable == true) {
                addRemoveHolder.visibility = GONE
                addCart.visibility = GONE

                price.visibility = INVISIBLE
                unavailableText.visibility = VISIBLE
                thumb.setOnClickListener(null)
                name.setOnClickListener(null)
                price.setOnClickListener(null)
                return
            }

            price.visibility = VISIBLE
            unavailableText.visibility = GONE

            // For example, a count of 0 shows only the add button, a count of 1 shows the stepper
            // with a trash icon, and a count of 3 shows the stepper with a minus icon.
            when (quantityInOrder) {
                0 -> {
                    addRemoveHolder.visibility = GONE
                    addCart.visibility = VISIBLE

                    removeImg.setImageResource(R.drawable.sd_ic_minus)
                }
                1 -> {
                    addRemoveHolder.visibility = VISIBLE
                    addCart.visibility = GONE

                    quantity.text = product.getQuantity(quantityInOrder)

                    removeImg.setImageResource(R.drawable.sd_ic_trash)
                }
                else -> {
                    addRemoveHolder.visibility = VISIBLE
                    addCart.visibility = GONE

                    quantity.text = product.getQuantity(quantityInOrder)

                    removeImg.setImageResource(R.drawable.sd_ic_minus)
                }
            }

            // The lambdas read the product from the tag when tapped, so they always act on the
            // product currently bound to this holder.
            root.tag = product

            thumb.setOnClickListener {
                val item = root.tag as Product
                listener.detailsItem(item, category?.id)
            }

            name.setOnClickListener {
                val item = root.tag as Product
                listener.detailsItem(item, category?.id)
            }

            price.setOnClickListener {
                val item = root.tag as Product
                listener.detailsItem(item, category?.id)
            }

            addCart.setOnClickListener {
                val item = root.tag as Product
                listener.addItem(item, category?.id)
            }

            addImg.setOnClickListener {
                val item = root.tag as Product
                listener.addItem(item, category?.id)
            }

            removeImg.setOnClickListener {
                val item = root.tag as Product
                listener.removeItem(item)
            }
        }
    }

    override fun getItemCount(): Int {
        return this.list.size
    }

    /**
     * For example, a list of 6 products becomes 7 items with an id-0 Product() last, while lists
     * of 5 or 7 stay as they are; notifyDataSetChanged then rebinds every row.
     */
    fun addUpdate(list: ArrayList<Product>) {
        this.list = list
        if (list.size == 6) {
            // Placeholder item (id 0) that expands the whole category when tapped
            this.list.add(Product())
        }

        notifyDataSetChanged()
    }

    /**
     * The categoryId parameters default to null; removeItem carries no category.
     */
    interface OnItemInteraction {
        fun detailsItem(item: Product, categoryId: Long? = null)
        fun addItem(item: Product, categoryId: Long? = null)
        fun removeItem(item: Product)
        fun expandAllProducts(item: Category)
    }

    /**
     * Looks up each child view once, when the holder is created, so binds only update the existing
     * views.
     */
    inner class ProductHolder(var root: View) : RecyclerView.ViewHolder(root) {

        var layoutCard = root.findViewById<LinearLayout>(R.id.layout_card)
        var name: TextView = root.findViewById(R.id.product_name)
        var loadingAnimation: LottieAnimationView = root.findViewById(R.id.loading_animation)
        var thumb: ImageView = root.findViewById(R.id.product_thumb)
        var price: TextView = root.findViewById(R.id.product_price)
        var fraction = root.findViewById<AppCompatTextView>(R.id.product_fraction_value)
        var addCart: TextView = root.findViewById(R.id.add_to_cart_item)

        var addRemoveHolder: RelativeLayout = root.findViewById(R.id.add_more_to_cart)
        var removeImg: ImageView = root.findViewById(R.id.remove_btn)
        var addImg: ImageView = root.findViewById(R.id.add_btn)
        var quantity: TextView = root.findViewById(R.id.quantity_label)

        var lastItemView: View = root.findViewById(R.id.last_item_view)

        var itemHolder: ViewGroup = root.findViewById(R.id.item)

        var unavailableText: TextView = root.findViewById(R.id.unavailable_label)
    }
}

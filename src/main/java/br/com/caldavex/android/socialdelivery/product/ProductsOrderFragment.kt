/*
 * Shows one order's products as a flat list of rows in a RecyclerView, using data pulled from the
 * host through OnFragmentInteractionListener. newInstance stores a status filter in the arguments,
 * and onCreateView reads it before building ProductsAdapter. The adapter's init asks the listener
 * for the filtered products and each product's additionals, then emits a product row, an optional
 * header with additional rows, and a divider between products. The listener is set in onAttach,
 * which runs before onCreateView, so the adapter can read it; dataChange rebuilds the adapter to
 * pick up new data. The exclude button on a product row hands the product back to the listener for
 * cancellation.
 */
package br.com.caldavex.android.socialdelivery.product

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.model.database.menu.MenuRepository
import br.com.caldavex.android.socialdelivery.model.database.order.OrderProduct
import br.com.caldavex.android.socialdelivery.model.dto.CartAdditional
import br.com.caldavex.android.socialdelivery.model.dto.CartProduct
import br.com.caldavex.android.socialdelivery.model.enum_.ProductItemStatusEnum
import br.com.caldavex.android.socialdelivery.model.enum_.ThirdPartyOrderStatus
import br.com.caldavex.android.socialpartner.util.CurrencyUtils

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

import kotlinx.android.synthetic.main.sd_fragment_list.view.*
import kotlinx.android.synthetic.main.sd_item_order_additional.*
import kotlinx.android.synthetic.main.sd_item_order_detail.*
import kotlinx.android.synthetic.main.sd_item_order_header_additional.*

class ProductsOrderFragment : Fragment() {

    // Status filter passed to getProducts; null when the argument is absent.
    private var itemStatus: String? = null
    private var listener: OnFragmentInteractionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // Read on every view creation, before the adapter below is built, because the adapter's
        // init passes it to the listener.
        itemStatus = arguments?.getString(ARG_ITEM_STATUS)

        val view = inflater.inflate(R.layout.sd_fragment_list, container, false)
        view.recycler_view.layoutManager = LinearLayoutManager(context)
        view.recycler_view.itemAnimator = DefaultItemAnimator()
        // Nested scrolling is off, so this list does not share scroll gestures with a
        // nested-scrolling parent.
        view.recycler_view.isNestedScrollingEnabled = false
        // The adapter computes all its rows once, in its init, from what the listener returns at
        // this moment.
        view.recycler_view.adapter = ProductsAdapter()

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement the listener; any other host fails fast here instead of
        // showing an empty list later.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement ${OnFragmentInteractionListener::class.java.canonicalName}")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so an adapter built after detach gets an empty product list and clicks reach no
        // host.
        listener = null
    }

    interface OnFragmentInteractionListener {
        /**
         * Called with the fragment's status filter for the rows shown, and with null to get the
         * full list used to index additionals.
         */
        fun getProducts(status: String?): List<CartProduct>?
        val orderStatus: ThirdPartyOrderStatus?
        fun getAdditionals(index: Int) : List<CartAdditional>?
        fun cancelOrderProduct(cartProduct: CartProduct)
    }

    // Replaces the adapter instead of notifying it, because rows are only built in the adapter's
    // init; does nothing when the view does not exist.
    fun dataChange() {
        view?.recycler_view?.adapter = ProductsAdapter()
    }

    inner class ProductsAdapter : GroupAdapter<ViewHolder>() {

        init {
            // No listener yields an empty list and thus an empty adapter.
            val products = listener?.getProducts(itemStatus) ?: arrayListOf()

            for (count in products.indices) {
                val product = products[count]
                // The order product is copied too, so the additionals total added below stays off
                // the listener's product.
                val productCopy = product.copy(product = with(product.product) {
                    OrderProduct(item, id, name, productDescription, value, discount, freeAdditionalQuantity, additional, hasImage,
                            status, note, cancelPending, cancelRejected, maxDiscountForThisProductId, fractionValue, unit, fractionalUnit)
                })
                add(ItemProduct(productCopy))

                // The displayed product value includes the value of its additionals
                var productValue = 0.0
                // Looks the product up by equality in the full list so additionals match it.
                // Example: if the filtered list holds full-list items 0 and 3, the second filtered
                // product has count 1 but asks for index 3. Count is used only when the full list
                // is null.
                val additionals = listener?.getAdditionals(listener?.getProducts(null)?.indexOf(product) ?: count) ?: emptyList()
                if (!additionals.isEmpty()) {
                    // Parsed as (freeAdditionalQuantity ?: 0) > 0, so a null quantity counts as
                    // zero and the additionals are shown as priced extras, not ingredients.
                    val isIngredient = product.product.freeAdditionalQuantity ?: 0 > 0
                    add(ItemHeaderAdditional(isIngredient, product.product.id))
                    for (additional in additionals) {
                        add(ItemAdditional(additional, isIngredient))
                        // Example: quantity 2 of an additional worth 3.5 adds 7.0.
                        productValue += additional.quantity * (additional.additional.value ?: 0.0)
                    }
                }
                // Only the copy changes. Example: base value 20.0 plus 7.0 of additionals gives
                // 27.0. The row added above holds this same copy, so its bind sees the updated
                // value.
                productCopy.product.value = productValue + (productCopy.product.value ?: 0.0)

                // Compared by reference with the last element, so no divider follows the final
                // product.
                if (product !== products.last()) {
                    add(ItemDividerTurquoiseBlue())
                }
            }
        }

        /**
         * One additional row; ingredients show a dash instead of a price.
         */
        inner class ItemAdditional(private val cartAdditional: CartAdditional, private val isIngredient: Boolean) : Item() {

            override fun getLayout() = R.layout.sd_item_order_additional

            override fun bind(viewHolder: ViewHolder, position: Int) {

                viewHolder.additional_name_label.text = cartAdditional.additional.name

                viewHolder.additional_count_label.text = cartAdditional.quantity.toString() + "x"

                if (isIngredient) {
                    viewHolder.additional_value_label.text = "-"
                } else {
                    val additionalValue = cartAdditional.additional.value ?: 0.0
                    val quantity = cartAdditional.quantity.toDouble()
                    // Shows the line total, unit value times quantity, formatted as BRL.
                    viewHolder.additional_value_label.text = CurrencyUtils.formatValue("BRL",
                            additionalValue.times(quantity), true)

                    viewHolder.additional_value_label.visibility = View.VISIBLE
                }

            }
        }

        inner class ItemHeaderAdditional(private val isIngredient: Boolean, private val productId: Long) : Item() {

            override fun getLayout() = R.layout.sd_item_order_header_additional

            override fun bind(viewHolder: ViewHolder, position: Int) {

                // Names the additionals the menu repository lists for this product id, joined with
                // " - "; otherwise falls back to a generic ingredient or additional label.
                val additional = MenuRepository.getInstance().findAdditionalByProductId(productId)
                if (!additional.isNullOrEmpty()) {
                    viewHolder.item_order_additional_title_label.text = additional.map { it.name }.joinToString(" - ")
                } else {
                    // Null when the fragment has no context, leaving the title empty.
                    val titleByType = this@ProductsOrderFragment.context?.let {
                        it.getString(if (isIngredient) R.string.sd_ingredient else R.string.sd_additional)
                    }
                    viewHolder.item_order_additional_title_label.text = titleByType
                }

            }
        }

        /**
         * Product row: name, quantity, total price, note, cancelled styling and the exclude
         * button.
         */
        inner class ItemProduct(private val cartProduct: CartProduct) : Item() {

            override fun getLayout() = R.layout.sd_item_order_detail

            override fun bind(viewHolder: ViewHolder, position: Int) {
                val product = cartProduct.product

                viewHolder.product_name_label.text = product.name
                // The value here already includes additionals; a null or zero value hides the
                // price and makes the quantity invisible while keeping its space.
                if(product.value != null && product.value != 0.0) {
                    viewHolder.product_quantity_container.visibility = View.VISIBLE
                    viewHolder.product_quantity_label.visibility = View.VISIBLE
                    viewHolder.product_value_label.visibility = View.VISIBLE
                    var productValue = product.value ?: throw NullPointerException()
                    // Example: a per-unit 27.0 with 2 items shows 54.0.
                    productValue *= cartProduct.items.size.toDouble()
                    viewHolder.product_value_label.text = CurrencyUtils.formatValue("BRL", productValue, true)

                    val count = cartProduct.items.size
                    // A positive fractionValue lets the product format its own fractional
                    // quantity; otherwise the count shows as, e.g., "2x".
                    viewHolder.product_quantity_label.text = if(cartProduct.product.fractionValue != null
                            && cartProduct.product.fractionValue ?: 0.0 > 0.0) cartProduct.product.getQuantity(count)
                    else "${count}x"
                } else {
                    viewHolder.product_quantity_label.visibility = View.INVISIBLE
                    viewHolder.product_value_label.visibility = View.GONE
                }

                viewHolder.product_note_label.apply {
                    // Order of priority: rejected cancellation, then a pending cancellation on a
                    // product not yet cancelled, then the product's own note. An empty result
                    // hides the label.
                    text = if (product.cancelPending && product.cancelRejected)
                        this@ProductsOrderFragment.getString(R.string.sd_order_cancel_rejected)
                    else if (product.cancelPending && product.status != ProductItemStatusEnum.CANCELLED.name)
                        this@ProductsOrderFragment.getString(R.string.sd_order_cancel_pending)
                    else product.note

                    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
                }

                // Both branches set every flag, alpha and color because row views are reused and
                // would otherwise keep another product's styling.
                if (product.status == ProductItemStatusEnum.CANCELLED.name) {
                    viewHolder.product_name_label.paintFlags = viewHolder.product_name_label.paintFlags
                            .or(Paint.STRIKE_THRU_TEXT_FLAG)

                    viewHolder.product_value_label.paintFlags = viewHolder.product_value_label.paintFlags
                            .or(Paint.STRIKE_THRU_TEXT_FLAG)

                    viewHolder.product_note_label.paintFlags = viewHolder.product_note_label.paintFlags
                            .or(Paint.STRIKE_THRU_TEXT_FLAG)

                    viewHolder.containerView.alpha = 0.6f

                    viewHolder.product_value_label.setTextColor(this@ProductsOrderFragment.context?.let {
                        ContextCompat.getColor(it, R.color.sp_warm_grey)
                    } ?: throw NullPointerException())

                    viewHolder.product_quantity_label.setTextColor(this@ProductsOrderFragment.context?.let {
                        ContextCompat.getColor(it, R.color.sp_warm_grey)
                    } ?: throw NullPointerException())

                } else {
                    viewHolder.product_name_label.paintFlags = viewHolder.product_name_label.paintFlags
                            .and(Paint.STRIKE_THRU_TEXT_FLAG.inv())

                    viewHolder.product_value_label.paintFlags = viewHolder.product_value_label.paintFlags
                            .and(Paint.STRIKE_THRU_TEXT_FLAG.inv())

                    viewHolder.product_note_label.paintFlags = viewHolder.product_note_label.paintFlags
                            .and(Paint.STRIKE_THRU_TEXT_FLAG.inv())

                    viewHolder.containerView.alpha = 1f

                    viewHolder.product_value_label.setTextColor(this@ProductsOrderFragment.context?.let {
                        ContextCompat.getColor(it, R.color.sp_text_color_highlight)
                    } ?: throw NullPointerException())

                    viewHolder.product_quantity_label.setTextColor(this@ProductsOrderFragment.context?.let {
                        ContextCompat.getColor(it, R.color.sp_text_color_highlight)
                    } ?: throw NullPointerException())
                }


                // The tag carries the row's product to the click handler.
                viewHolder.exclude.tag = cartProduct
                // Deleting is hidden once the order is ready, shipped or delivered, and for
                // products already cancelled or awaiting cancellation.
                val hideDeleteProduct = listener?.orderStatus === ThirdPartyOrderStatus.READY ||
                        listener?.orderStatus === ThirdPartyOrderStatus.SHIPPED ||
                        listener?.orderStatus === ThirdPartyOrderStatus.DELIVERED ||
                        product.cancelPending || product.status == ProductItemStatusEnum.CANCELLED.name

                viewHolder.exclude.visibility = if (hideDeleteProduct) View.GONE else View.VISIBLE
                viewHolder.exclude.setOnClickListener {
                    val cancelledProduct = it.tag as CartProduct
                    listener?.cancelOrderProduct(cancelledProduct)
                    // Rebinds the existing rows only; it does not rerun the init that builds rows
                    // from the listener, which dataChange does.
                    this@ProductsAdapter.notifyDataSetChanged()
                }
            }
        }

        /**
         * Static separator row; bind has nothing to set.
         */
        inner class ItemDividerTurquoiseBlue : Item() {

            override fun getLayout(): Int {
                return R.layout.sd_item_divider_silver
            }

            override fun bind(viewHolder: ViewHolder, position: Int) {
            }
        }

    }

    companion object {

        /**
         * Bundle key for the status filter.
         */
        private val ARG_ITEM_STATUS = "ARG_ITEM_STATUS"

        /**
         * The status is kept in the arguments, which the framework restores when it recreates the
         * fragment, so it outlives instance fields.
         */
        @JvmStatic
        fun newInstance(status: String?) =
                ProductsOrderFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(ARG_ITEM_STATUS, status)
                    }
                }
    }
}

/*
 * Shows the products of the current order's cart in a RecyclerView built with Groupie, reading the
 * cart through the host activity, which must implement OnFragmentInteractionListener or attaching
 * fails. ProductsAdapter is built in onCreateView and again on each updateList call. Each product
 * becomes either a lone ItemProduct row or an initially expanded ExpandableGroup: a product row,
 * an additional header, then one row per distinct additional, with dotted dividers between rows.
 * Row buttons hand quantity changes to the listener and then refresh one row or rebuild the
 * adapter. The note dialog edits the product note, tells CurrentOrderActivity and saves the cart
 * item through MenuRepository, while getPosition walks the attached rows to locate a product row
 * and can tap its toggle.
 */
package br.com.caldavex.android.socialdelivery.product

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.model.database.menu.MenuRepository
import br.com.caldavex.android.socialdelivery.model.dto.AdditionalDTO
import br.com.caldavex.android.socialdelivery.model.dto.CartProductDTO
import br.com.caldavex.android.socialdelivery.model.dto.ProductDTO
import br.com.caldavex.android.socialdelivery.order.current.CurrentOrderActivity
import br.com.caldavex.android.socialdelivery.order.current.CurrentOrderViewModel
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogBuilder
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogClickListener
import br.com.caldavex.android.socialpartner.custom.dialog.SPInputDialog
import br.com.caldavex.android.socialpartner.custom.dialog.SPInputDialogBuilder
import br.com.caldavex.android.socialpartner.custom.view.helper.extension.visibility

import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

class ProductsCurrentOrderFragment : Fragment() {

    /**
     * Host callbacks, set in onAttach and cleared in onDetach; adapter code reaches it through
     * safe calls, so after detach those calls yield their fallbacks, such as an empty product list
     * or a quantity of 1 or 0.
     */
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Assigned in onCreateView; calling updateList or getPosition before the view exists throws
     * because the lateinit is still unset, and the private setter leaves callers read access only.
     */
    lateinit var recyclerView: RecyclerView
        private set
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.sd_fragment_list, container, false)

        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.itemAnimator = DefaultItemAnimator()
        // With nested scrolling off, this list does not dispatch nested scroll events to a
        // scrolling parent.
        recyclerView.isNestedScrollingEnabled = false
        // onAttach runs before onCreateView, so listener is already set when the adapter reads the
        // cart here.
        recyclerView.adapter = ProductsAdapter()

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing fast guarantees listener is non-null from attach until onDetach.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString()
                + " must implement " + OnFragmentInteractionListener::class.java.canonicalName)
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Replaces the adapter instead of notifying it, because rows and product positions are only
     * computed in the adapter's init block; used after a product row disappears and later indices
     * shift.
     */
    fun updateList() {
        recyclerView.adapter = ProductsAdapter()
    }

    // Returns the child position of the product row at the given product index,
    // optionally expanding its additional list when it is collapsed.
    fun getPosition(index: Int, expandItem: Boolean): Int {

        // Only children currently attached to the RecyclerView are scanned, so a product row
        // scrolled off screen is not found; the value returned is a child index, not an adapter
        // position.
        recyclerView.let {

            var i = index

            (0..it.childCount - 1).forEach { position ->

                val itemView = it.getChildViewHolder(it.getChildAt(position)).itemView
                // Rows without product_name_label (dividers, additional headers, additional rows)
                // are skipped, so i counts product rows only; e.g. index 1 over children [product,
                // divider, product] returns 2.
                val productNameLabel: TextView? = itemView.findViewById(R.id.product_name_label)

                if (null != productNameLabel) {

                    if (i == 0) {

                        if (expandItem) {

                            val toggleIcon: ImageView = itemView.findViewById(R.id.additional_toggle_icon)

                            // Bind sets rotation 180 when the group is collapsed or absent, so
                            // only those rows get the simulated tap on the toggle container; an
                            // expanded row is left as it is.
                            if (toggleIcon.rotation == 180f) {

                                val toggleContainer: LinearLayout = itemView.findViewById(R.id.additional_toggle_container)
                                toggleContainer.performClick()

                            }

                        }

                        return position
                    }

                    i--
                }

            }

        }

        // -1 means no attached product row matched the index.
        return -1

    }

    companion object {

        @JvmStatic
        fun newInstance(): ProductsCurrentOrderFragment {
            return ProductsCurrentOrderFragment()
        }
    }

    /**
     * Contract the host activity must meet; the adapter reads the cart and delegates quantity
     * changes through it.
     */
    interface OnFragmentInteractionListener {

        /**
         * Compared with 1 to decide whether a removal must first ask to empty the cart.
         */
        fun countProducts(): Int

        /**
         * Quantity shown for the product at this cart index and used for its total; a result of 1
         * turns the remove icon into the trash.
         */
        fun countProductByIndex(index: Int): Int

        /**
         * Null is treated as an empty cart by ProductsAdapter.
         */
        val products: List<CartProductDTO>?

        fun removeProductByIndex(fragment: ProductsCurrentOrderFragment, index: Int)

        fun addProductByIndex(fragment: ProductsCurrentOrderFragment, index: Int)

        fun getAdditional(productId: Long): List<AdditionalDTO>?

        fun onOrderChanged()

    }

    inner class ProductsAdapter : GroupAdapter<ViewHolder>() {

        init {

            // All rows are created once here from a snapshot of listener.products; later cart
            // changes only show after updateList builds a new adapter.
            val products: List<CartProductDTO> = listener?.products ?: arrayListOf()
            // Counter stored into each product's position; it advances for product rows,
            // additional rows and product dividers, but not for the additional header or
            // additional dividers. E.g. product A with additionals of ids 1 and 2, then B with
            // none: A gets 0, the counter reaches 3 after the additionals and 4 after the divider,
            // so B gets 4.
            var position = 0

            (0 until products.size).forEach { index ->

                val cartProductDTO: CartProductDTO = products[index]
                val additionalDTOs: List<AdditionalDTO>? = cartProductDTO.product.selectedAdditional

                // Only products with selected additionals get a group; true makes it start
                // expanded, so their additional rows are visible at first.
                if (!additionalDTOs.isNullOrEmpty()) {

                    val expandableGroup = ExpandableGroup(ItemProduct(cartProductDTO, index), true)
                    expandableGroup.add(ItemHeaderAdditional(cartProductDTO.product))

                    cartProductDTO.product.position = position
                    position++

                    // Same additional selected more than once is shown as a single row with its count
                    val additionalGroup: Map<Long?, List<AdditionalDTO>> = additionalDTOs!!.groupBy { it.id }

                    // groupBy never yields an empty list, so ItemAdditional can read element 0;
                    // e.g. ids [5, 5, 7] give two rows with counts 2 and 1.
                    additionalGroup.values.forEachIndexed { idx, additionalDTOs ->

                        expandableGroup.add(ItemAdditional(additionalDTOs, cartProductDTO.product))

                        position++

                        if (idx < additionalGroup.size - 1) {
                            // Dividers go only between additional rows, never after the last one.
                            expandableGroup.add(ItemDividerAdditional())
                        }

                    }

                    add(expandableGroup)

                } else {

                    add(ItemProduct(cartProductDTO, index))

                    cartProductDTO.product.position = position
                    position++

                }

                // The identity check against the last element skips the divider after the final
                // product; on an empty list the loop body never runs, so last() is not reached.
                if (cartProductDTO !== products.last()) {

                    add(ItemDividerProduct())
                    position++

                }

            }

        }

        /**
         * index is the product's cart index used for every listener call; expandableGroup is
         * handed in by Groupie when this row heads a group and stays null for plain products.
         */
        inner class ItemProduct(private val cartProduct: CartProductDTO,
                                private val index: Int): Item(), ExpandableItem {

            private var expandableGroup: ExpandableGroup? = null

            override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
                this.expandableGroup = onToggleListener
            }

            override fun bind(viewHolder: ViewHolder, position: Int) {

                val productDTO = this.cartProduct.product

                val productNameLabel: AppCompatTextView = viewHolder.containerView.findViewById(R.id.product_name_label)
                productNameLabel.text = productDTO.name
                // The tag keeps the cart index on the name label view.
                productNameLabel.tag = index

                val additionalToggleIcon: AppCompatImageView = viewHolder.containerView

                    .findViewById(R.id.additional_toggle_icon)

                // The toggle icon stays hidden, yet its rotation is still set below and read by
                // getPosition.
                additionalToggleIcon.visibility = View.GONE

                val additionalToggleLabel: AppCompatTextView = viewHolder.containerView

                    .findViewById(R.id.additional_toggle)

                // The toggle text only shows for products that have selected additionals.
                additionalToggleLabel.visibility(!(productDTO.selectedAdditional.isNullOrEmpty()))

                val productDescriptionLabel: AppCompatTextView = viewHolder.containerView
                    .findViewById(R.id.product_description_label)

                if (TextUtils.isEmpty(productDTO.description)) {

                    productDescriptionLabel.visibility = View.GONE

                } else {

                    productDescriptionLabel.visibility = View.VISIBLE
                    productDescriptionLabel.text = productDTO.description

                }

                val productDetailLabel: AppCompatTextView = viewHolder.containerView
                    .findViewById(R.id.product_detail_label)

                if (TextUtils.isEmpty(this.cartProduct.product.note)) {

                    productDetailLabel.visibility = View.GONE

                } else {

                    productDetailLabel.visibility = View.VISIBLE
                    productDetailLabel.text = this.cartProduct.product.note

                }

                val productQuantityContainer = viewHolder.containerView

                    .findViewById<FrameLayout>(R.id.product_quantity_container)

                // Quantity controls and price appear only when the product has a value.
                productQuantityContainer.visibility(productDTO.value != null)

                val productValueLabel = viewHolder.containerView

                    .findViewById<AppCompatTextView>(R.id.product_value_label)

                productValueLabel.visibility(productDTO.value != null)

                if (productDTO.value != null) {

                    // Without a listener the total is computed for one unit, while the quantity
                    // label below falls back to 0.
                    val quantity = listener?.countProductByIndex(index) ?: 1

                    val productValueLabel = viewHolder.containerView

                        .findViewById<AppCompatTextView>(R.id.product_value_label)

                    productValueLabel.text = productDTO.getTotalValue(quantity)

                    viewHolder.containerView.findViewById<AppCompatTextView>(R.id.quantity_label).text =

                        productDTO.getQuantity(listener?.countProductByIndex(index) ?: 0)

                    // Trash icon when exactly one unit remains, since the next tap removes the
                    // row; otherwise a minus.
                    viewHolder.containerView.findViewById<AppCompatImageView>(R.id.remove_btn)

                        .setImageResource(if (listener?.countProductByIndex(index) == 1) {
                        R.drawable.sd_ic_trash
                    } else {
                        R.drawable.sd_ic_minus
                    })

                }

                val addRemoveIncludeProduct: View = viewHolder.containerView

                    .findViewById(R.id.add_remove_include_product)

                addRemoveIncludeProduct.visibility = View.VISIBLE

                viewHolder.containerView.findViewById<AppCompatImageView>(R.id.remove_btn)

                    .setOnClickListener {

                        if (listener?.countProducts() == 1) {

                            // Removing the last product empties the cart, so ask first
                            SPDialogBuilder(context!!)
                                .title(R.string.sd_empty_cart_title)
                                .message(R.string.sd_empty_cart_message)
                                .positiveText(R.string.sd_yes)
                                .negativeText(R.string.sd_no)
                                .buttonsOrientation(LinearLayout.HORIZONTAL)
                                .onPositiveClick(object : SPDialogClickListener {
                                    override fun onClick(data: Bundle) {
                                        // Removal, clearing the stored order through
                                        // CurrentOrderViewModel and finishing the activity happen
                                        // only on the positive button; the negative one leaves the
                                        // cart untouched.
                                        listener?.removeProductByIndex(this@ProductsCurrentOrderFragment, index)
                                        context?.let {
                                            CurrentOrderViewModel.getInstance().clearCurrentOrder(it, true)
                                        }
                                        activity?.finish()
                                    }
                                })
                                .show(childFragmentManager)

                        } else {

                            // The quantity is read before the removal call, because afterwards the
                            // index may point at another product; a quantity of 1 means this row
                            // goes away.
                            val remove = listener?.products!![index].quantity == 1
                            listener?.removeProductByIndex(this@ProductsCurrentOrderFragment, index)

                            if (remove) {

                                // A vanished row shifts every later index and product position, so
                                // the adapter is rebuilt rather than notified.
                                updateList()

                            } else {

                                // position is the adapter position captured when this row was
                                // bound; rebinding it refreshes quantity, total and remove icon.
                                this@ProductsAdapter.notifyItemChanged(position)

                            }

                        }

                    }

                viewHolder.containerView.findViewById<AppCompatImageView>(R.id.add_btn).setOnClickListener {
                    listener?.addProductByIndex(this@ProductsCurrentOrderFragment, index)
                    // Adding never removes a row, so refreshing this row alone is enough.
                    this@ProductsAdapter.notifyItemChanged(position)
                }

                // Label word defaults to the ingredient string lowercased in the default locale; a
                // free additional quantity of exactly 0 switches it to the additional string,
                // while null keeps ingredient.
                var ingredient: String = resources.getString(R.string.sd_ingredient).toLowerCase()

                productDTO.freeAdditionalQuantity?.let { freeAdditionalQuantity: Int ->

                    if (freeAdditionalQuantity == 0) {

                        ingredient = resources.getString(R.string.sd_additional).toLowerCase()

                    }

                }

                val additionalToggle: AppCompatTextView = viewHolder.containerView.findViewById(R.id.additional_toggle)

                // Plain products have no group and always get the show text, though that label is
                // hidden for them.
                if (null != expandableGroup) {

                    val itemIsExpanded = expandableGroup!!.isExpanded

                    if (itemIsExpanded) {

                        additionalToggle.text = additionalToggle.resources.getString(

                            R.string.sd_hide_message, ingredient)


                    } else {

                        additionalToggle.text = additionalToggle.resources.getString(

                            R.string.sd_show_message, ingredient)

                    }

                } else {

                    additionalToggle.text = additionalToggle.resources.getString(

                        R.string.sd_show_message, ingredient)

                }

                // Rotation 0 marks an expanded group and 180 a collapsed or absent one;
                // getPosition relies on 180 to decide whether to tap the toggle.
                if (null != expandableGroup && expandableGroup!!.isExpanded) {

                    viewHolder.containerView.findViewById<AppCompatImageView>(R.id.additional_toggle_icon)

                        .rotation = 0f

                } else {

                    viewHolder.containerView.findViewById<AppCompatImageView>(R.id.additional_toggle_icon)

                        .rotation = 180f

                }

                val detailToggleContainer: LinearLayout = viewHolder.containerView

                    .findViewById(R.id.detail_toggle_container)

                // Opens a note dialog prefilled with the current note; the negative button reads
                // Cancel when there is no note and Remove when there is one.
                detailToggleContainer.setOnClickListener { view ->

                    SPInputDialogBuilder(view.context)
                        .inputType(SPInputDialogBuilder.InputType.NOTE)
                        .initialInputValue(cartProduct.product.note ?: "")
                        .inputHint(getString(R.string.sd_add_detail_dialog_hint))
                        .title(R.string.sd_add_detail_dialog_title)
                        .message(
                            view.context.getString(

                                R.string.sd_add_detail_dialog_message, productDTO.name

                        )
                    )
                    .buttonsOrientation(LinearLayout.HORIZONTAL)
                    .positiveText(R.string.sd_add)
                    .negativeText(
                        if (cartProduct.product.note.isNullOrEmpty()) {
                            R.string.sd_cancel
                        } else {
                            R.string.sd_remove
                        }
                    )
                    .onPositiveClick(object : SPDialogClickListener {
                        override fun onClick(data: Bundle) {

                            val note = data.getString(SPInputDialog.BUNDLE_KEY_INPUT_VALUE)?.trim()

                            // Trimmed input that is blank is stored as null, so a note of only
                            // spaces clears the note.
                            cartProduct.product.note = if (note.isNullOrBlank()) null else note
                            (activity as CurrentOrderActivity).onOrderChanged()
                            // The activity is told first (the cast above throws if the host is not
                            // CurrentOrderActivity); this is the enclosing adapter's
                            // notifyDataSetChanged, which rebinds every row so note labels and
                            // toggles update.
                            notifyDataSetChanged()

                            // The note is saved only when the view model holds an establishment;
                            // otherwise the change stays in memory alone.
                            CurrentOrderViewModel.getInstance().establishment?.let {
                                MenuRepository.getInstance().saveCartItem(
                                    view.context,
                                    it.companyId,
                                    cartProduct.cartItemId,
                                    null,
                                    cartProduct.product.note
                                )
                            }

                        }
                    })
                    .onNegativeClick(object : SPDialogClickListener {
                        override fun onClick(data: Bundle) {
                            // The negative button clears the note in both its Cancel and Remove
                            // forms, then notifies, rebinds and saves like the positive path,
                            // calling saveCartItem without the trailing arguments.
                            cartProduct.product.note = null
                            (activity as CurrentOrderActivity).onOrderChanged()
                            notifyDataSetChanged()
                            CurrentOrderViewModel.getInstance().establishment?.let {
                                MenuRepository.getInstance().saveCartItem(view.context, it.companyId, cartProduct.cartItemId)
                            }
                        }
                    })
                    .show(childFragmentManager)

                }

            }

            override fun getLayout() = R.layout.sd_item_product

        }

        /**
         * Divider between additional rows inside a group; it shares the dotted layout with
         * ItemDividerProduct and binds nothing.
         */
        inner class ItemDividerAdditional : Item() {

            override fun getLayout() = R.layout.sd_item_divider_dotted

            override fun bind(viewHolder: ViewHolder, position: Int) {
            }

        }

        /**
         * Divider placed between products, outside any group.
         */
        inner class ItemDividerProduct : Item() {

            override fun getLayout() = R.layout.sd_item_divider_dotted

            override fun bind(viewHolder: ViewHolder, position: Int) {
            }

        }

        /**
         * additional holds every selection sharing one id, so its size is the count shown and its
         * first element supplies the name.
         */
        inner class ItemAdditional(

            private val additional: List<AdditionalDTO>,
            private val product: ProductDTO

        ) : Item() {

            override fun bind(viewHolder: ViewHolder, position: Int) {

                viewHolder.containerView.findViewById<AppCompatTextView>(R.id.additional_name_label).text = additional[0].name

                val count = additional.size

                viewHolder.containerView.findViewById<AppCompatTextView>(R.id.quantity_label).text = count.toString()

                // The additional layout carries quantity buttons, but they stay hidden, so counts
                // here are read-only.
                viewHolder.containerView.findViewById<AppCompatImageView>(R.id.add_btn).visibility = View.GONE

                viewHolder.containerView.findViewById<AppCompatImageView>(R.id.remove_btn).visibility = View.GONE

            }

            override fun getLayout() = R.layout.sd_item_additional

        }

        inner class ItemHeaderAdditional(

            private val product: ProductDTO

        ) : Item() {

            override fun bind(viewHolder: ViewHolder, position: Int) {

                // The title joins the names of the additionals the repository holds for this
                // product with " - ", e.g. Cheese and Bacon give "Cheese - Bacon"; a null or empty
                // result falls back to the additional string when free quantity is 0, otherwise to
                // ingredient, null included.
                val additional = MenuRepository.getInstance().findAdditionalByProductId(product.id)

                if (!additional.isNullOrEmpty()) {

                    viewHolder.containerView.findViewById<AppCompatTextView>(R.id.additional_title_label).text =

                        additional!!.joinToString(" - ", transform = {it.name})

                } else {

                    viewHolder.containerView.findViewById<AppCompatTextView>(R.id.additional_title_label).text =

                        context?.getString(

                        if (product.freeAdditionalQuantity != null

                                && product.freeAdditionalQuantity == 0) {

                            R.string.sd_additional

                        } else {

                            R.string.sd_ingredient

                        })

                }

                // The count badge is filled only for a positive free quantity; e.g. 2 selected of
                // 3 free shows both numbers on a gray background, and 3 of 3 on the primary
                // background.
                product.freeAdditionalQuantity?.let { freeAdditionalQuantity ->

                    if (freeAdditionalQuantity > 0) {

                        val countLabel: AppCompatTextView = viewHolder.containerView

                            .findViewById(R.id.additional_count_label)

                        countLabel.text = countLabel.resources.getString(R.string.sd_ingredient_count,

                            product.selectedAdditional.size, freeAdditionalQuantity)

                        if (freeAdditionalQuantity == null

                            || product.selectedAdditional.size != freeAdditionalQuantity) {

                            countLabel.setBackgroundResource(R.drawable.sd_bg_gray_small_rounded_corners)

                        } else {

                            countLabel.setBackgroundResource(R.drawable.sd_bg_primary_small_rounded_corners)

                        }

                        countLabel.visibility = View.VISIBLE

                    }

                }

            }

            override fun getLayout() = R.layout.sd_item_header_additional

        }

    }

}

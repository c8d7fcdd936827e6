/*
 * Builds the list for a product detail screen on Groupie: a product header with quantity buttons,
 * one Section per additional (its title row, its item rows and dotted dividers between them), and
 * an observation field at the bottom. The adapter keeps the chosen quantity, the observation text
 * and a map from additional item id to the units picked; row callbacks write to these, and every
 * item row holds the same map by reference. The sticky header interface finds the nearest
 * additional title at or above a position and rebinds that title's data into the floating header
 * view. getPositionError gives the list position of an additional's title row.
 */
package br.com.caldavex.android.socialdelivery.menu.product

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.view.isVisible

import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.menu.product.model.ProductDetailItem
import br.com.caldavex.android.socialdelivery.model.database.menu.Additional
import br.com.caldavex.android.socialdelivery.model.database.menu.AdditionalItem
import br.com.caldavex.android.socialdelivery.model.dto.AdditionalDTO
import br.com.caldavex.android.socialpartner.util.CurrencyUtils

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

import kotlinx.android.synthetic.main.sd_item_additional.*
import kotlinx.android.synthetic.main.sd_item_prodcut_additional_title.view.*
import kotlinx.android.synthetic.main.sd_item_prodcut_bottom.*
import kotlinx.android.synthetic.main.sd_item_prodcut_header.*

class ProductDetailsAdapter(var productDetailItem: ProductDetailItem) : GroupAdapter<ViewHolder>(), ItemDecoration.StickyHeaderInterface {
    // Latest quantity, updated by the header row's callback on every add or remove tap.
    var quantity: Int = productDetailItem.quantity
    // Latest observation text, pushed by the bottom row's watcher on each keystroke.
    var observation: String = productDetailItem.currentObservation
    // Maps an additional item id to one AdditionalDTO per unit picked, so a list's size is that
    // item's count; init creates an empty list for each item with an id.
    var additional: HashMap<Long, ArrayList<AdditionalDTO>> = hashMapOf()

    inner class ProductHeaderHolder(var itemNumberChange: (Int) -> Unit) : Item() {
        // The row's own counter, kept on the item so it survives rebinds; it starts from the same
        // value as the adapter's quantity but is stored separately.
        var quantity = productDetailItem.quantity
        override fun getLayout() = R.layout.sd_item_prodcut_header

        override fun bind(holder: ViewHolder, position: Int) {
            holder.product_name.text = productDetailItem.product?.name
            // While the count still equals the starting quantity the plain unit value is shown in
            // BRL; once it differs, the product's total for the new count is shown.
            holder.product_price.text = if (quantity != productDetailItem.quantity) productDetailItem.product?.getTotalValue(quantity) else CurrencyUtils.formatValue("BRL", productDetailItem.product?.value
                    ?: 0.0, true)
            holder.product_fraction_value.text = holder.root.context.getString(R.string.sd_fraction_value, productDetailItem.product?.fractionValueDescription)
            // The fraction line is shown only for a positive fractionValue; null counts as 0.0 and
            // hides it.
            holder.product_fraction_value.isVisible = (productDetailItem.product?.fractionValue ?: 0.0) > 0.0
            holder.product_detail.text = productDetailItem.product?.productDescription ?: ""
            holder.add_btn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    quantity += 1
                    holder.quantity_label.visibility = View.VISIBLE
                    holder.product_price.text = productDetailItem.product?.getTotalValue(quantity)
                    holder.quantity_label.text = productDetailItem.product?.getQuantity(quantity)
                    itemNumberChange(quantity.toInt())
                }
            })

            holder.remove_btn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Stops at 1: with quantity 2 a tap gives 1, and at 1 the tap does nothing. A
                    // count of 0 becomes -1 and is then clamped back to 0.
                    if (quantity - 1 != 0) {
                        quantity = quantity - 1

                        if (quantity < 0)
                            quantity = 0

                        holder.product_price.text = productDetailItem.product?.getTotalValue(quantity)
                        holder.quantity_label.text = productDetailItem.product?.getQuantity(quantity)
                        itemNumberChange(quantity.toInt())
                    }
                }
            })
            // Restores the label when the row is rebound, from the counter kept on the item.
            if (quantity > 0) {
                holder.quantity_label.visibility = View.VISIBLE
                holder.quantity_label.text = productDetailItem.product?.getQuantity(quantity)
            } else {
                holder.quantity_label.visibility = View.GONE
            }
            // The spinner shows and the image hides until Picasso reports back; both callbacks
            // swap them, so on failure the placeholder drawable stays visible.
            holder.product_loading_thumb?.visibility = View.VISIBLE
            holder.product_thumb?.visibility = View.GONE
            Picasso.get().load(productDetailItem.imageUrl).placeholder(R.drawable.sd_img_placeholder_produtos).into(holder.product_thumb, object : Callback {
                override fun onSuccess() {
                    holder.product_loading_thumb?.visibility = View.GONE
                    holder.product_thumb?.visibility = View.VISIBLE
                }

                override fun onError(e: Exception) {
                    holder.product_loading_thumb?.visibility = View.GONE
                    holder.product_thumb?.visibility = View.VISIBLE
                }
            });
        }
    }

    class AdditionalHeaderHolder(var addtional: Additional) : Item() {
        override fun getLayout() = R.layout.sd_item_prodcut_additional_title

        /**
         * The row and the sticky header share one bind(View) so both render the same.
         */
        override fun bind(holder: ViewHolder, position: Int) {
            bind(holder.root)
        }

        fun bind(view: View?) {
            view?.let {
                it.additional_name_label.text = addtional.name
                // Min and max, with null read as 0, choose the text. Both null hides it; 0 and 0
                // gives the no-conditions text; min 1 and max 3 gives the min_max plural keyed by
                // 3 with 1 and 3; min 2 with no max gives the min plural; min 0 and max 4 gives
                // the max plural; equal values such as 2 and 2 give the "just" plural.
                if (addtional.min == null && addtional.max == null) {
                    it.additional_value_label.visibility = View.GONE
                } else {
                    it.additional_value_label.visibility = View.VISIBLE
                    if (addtional.min == 0 && addtional.max == 0) {
                        it.additional_value_label.text = String.format(view.context.getString(R.string.sd_additional_item_no_conditions))
                    } else if (addtional.min ?: 0 != addtional.max ?: 0) {
                        if (addtional.min ?: 0 > 0 && addtional.max ?: 0 > 0) {
                            it.additional_value_label.text = String.format(it.additional_value_label.context.resources.getQuantityString(R.plurals.sd_additional_item_min_max, addtional.max
                                    ?: 0), addtional.min
                                    ?: 0, addtional.max ?: 0)
                        } else if (addtional.min ?: 0 > 0) {
                            it.additional_value_label.text = String.format(it.additional_value_label.context.resources.getQuantityString(R.plurals.sd_additional_item_min, addtional.min
                                    ?: 0), addtional.min
                                    ?: 0)
                        } else if (addtional.max ?: 0 >= 0) {
                            it.additional_value_label.text = String.format(it.additional_value_label.context.resources.getQuantityString(R.plurals.sd_additional_item_max, addtional.max
                                    ?: 0), addtional.max ?: 0)
                        } else {
                            it.additional_value_label.visibility = View.GONE
                        }
                    } else {
                        it.additional_value_label.text = String.format(it.additional_value_label.context.resources.getQuantityString(R.plurals.sd_additional_item_just, addtional.max
                                ?: 0), addtional.min
                                ?: 0)
                    }
                }
                // Only an explicit true shows the mandatory tag; null hides it.
                it.mandatory.visibility = if (addtional.mandatory == true) View.VISIBLE else View.GONE
            }
        }
    }

    class AdditionalItemHolder(var additional: Additional, var item: AdditionalItem, var additionalGlobal: HashMap<Long, ArrayList<AdditionalDTO>>) : Item() {
        override fun getLayout() = R.layout.sd_item_additional

        override fun bind(holder: ViewHolder, position: Int) {
            holder.additional_name_label.text = item.name

            holder.additional_value_label.visibility = View.VISIBLE
            holder.additional_value_label.text = CurrencyUtils.formatValue("BRL", item.value ?: 0.0, true)
            // The count shown is the size of this item's list in the shared map. With no entry,
            // the null size is printed as text.
            holder.quantity_label.text = additionalGlobal[item.id]?.size.toString()
            holder.remove_btn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    item.id?.run {
                        additionalGlobal.get(this)?.apply {
                            // Every DTO in this list carries the item's id, so this finds the
                            // first one, and one unit is removed per tap.
                            val index = indexOfFirst { it.id == this@run }
                            if (index != -1) {
                                removeAt(index)

                                // currentAdded belongs to the whole additional, not to this item,
                                // and is kept from going below 0.
                                if (additional.currentAdded - 1 >= 0) {
                                    additional.currentAdded = additional.currentAdded - 1
                                }
                            }
                        }
                    }
                    // Rebinds only this row so its count label refreshes.
                    notifyChanged()
                }
            })

            holder.add_btn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    item.id?.run {
                        var additionalDTO = AdditionalDTO(this, item.name, item.value)

                        // Nothing is added when the map has no list for this id.
                        additionalGlobal.get(this)?.apply {
                            // A missing or zero max means there is no limit
                            val max = additional.max
                            if (max != null && max != 0) {
                                // The cap applies to the whole additional: with max 2, any two
                                // adds among its items succeed and a third is ignored until one is
                                // removed.
                                if (additional.currentAdded + 1 <= (additional.max
                                                ?: Int.MAX_VALUE)) {
                                    add(additionalDTO)
                                    additional.currentAdded = additional.currentAdded + 1
                                }
                            } else {
                                add(additionalDTO)
                                additional.currentAdded = additional.currentAdded + 1
                            }
                        }
                    }
                    notifyChanged()

                }
            })
        }
    }

    class ProductDivider : Item() {
        override fun getLayout() = R.layout.sd_item_divider_dotted
        override fun bind(holder: ViewHolder, position: Int) {
        }
    }
    class ProductBottomHolder(var observation: String, var itemNumberChange: (String) -> Unit) : Item() {
        override fun getLayout() = R.layout.sd_item_prodcut_bottom

        override fun bind(holder: ViewHolder, position: Int) {
            (holder.order_observation.tag as? TextWatcher)?.let { holder.order_observation.removeTextChangedListener(it) }
            // Set before the new watcher is attached, so restoring the text does not call back
            // into the adapter.
            holder.order_observation.setText(observation)
            val watcher = object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Keeps the typed text on the item, so a rebind puts it back into the field.
                    observation = s.toString()
                    itemNumberChange(s.toString())
                }
            }
            holder.order_observation.addTextChangedListener(watcher)
            // Stored so the next bind can find and remove it.
            holder.order_observation.tag = watcher
        }
    }

    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var headerPosition = 0
        var position = itemPosition
        // Walks up from the given position to the closest AdditionalHeaderHolder. Example: with
        // product header at 0, title at 1 and items at 2 and 4 with a divider at 3, position 4
        // returns 1. When no title is found, 0 is returned.
        do {
            if (this.isHeader(position)) {
                headerPosition = position
                break
            }
            position -= 1
        } while (position >= 0)
        return headerPosition
    }

    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.sd_item_prodcut_additional_title
    }

    override fun isHeader(itemPosition: Int): Boolean {
        val item = getItem(itemPosition)
        return item is AdditionalHeaderHolder
    }

    override fun bindHeaderData(header: View, headerPosition: Int) {
        // Position 0 is the product header, which is not an additional title, so that fallback
        // binds nothing.
        if (isHeader(headerPosition)) {
            val headerItem = getItem(headerPosition) as AdditionalHeaderHolder
            headerItem.bind(header)
        }
    }

    init {
        // The callback copies the header row's counter into the adapter's quantity.
        add(ProductHeaderHolder {
            quantity = it
        })

        // The sorted list is written back so getPositionError walks the additionals in the same
        // order as the rows added here.
        productDetailItem.additionals = orderByMandatoryAndPosition(productDetailItem.additionals)
        for (additional in productDetailItem.additionals) {
            var section = Section()
            section.setHeader(AdditionalHeaderHolder(additional))
            additional.items?.forEachIndexed { index, item ->
                item.id?.let {
                    this@ProductDetailsAdapter.additional.put(it, arrayListOf())
                    section.add(AdditionalItemHolder(additional, item, this@ProductDetailsAdapter.additional))
                }

                // Adds a divider after every item but the last, so n items bring n - 1 dividers.
                if (index < (additional.items?.size ?: 0) - 1) {
                    section.add(ProductDivider())
                }
            }
            add(section)
        }

        // Runs after the fields above are set, so the bottom row starts with the stored
        // observation.
        add(ProductBottomHolder(observation) {

            observation = it
        })
    }

    private fun orderByMandatoryAndPosition(additionals: List<Additional>): List<Additional> {
        val list = arrayListOf<Additional>()

        // Mandatory additionals come first, and each group keeps its input order. Only values
        // exactly true or false are copied.
        list.addAll(additionals.filter { it.mandatory == true })
        list.addAll(additionals.filter { it.mandatory == false })

        return list
    }

    // Counts the header, the items and the dividers of every additional placed before the given one
    fun getPositionError(additional: Additional): Int {
        var count = 0

        for (x in 0..productDetailItem.additionals.size - 1) {
            if (productDetailItem.additionals.get(x).id == additional.id)
                // Stops before the target, so its own rows are not counted.
                break;

            productDetailItem.additionals.get(x).items?.forEach {
                count++

            }

            // One divider between each pair of items.
            count += maxOf((productDetailItem.additionals.get(x).items?.size ?: 0) - 1, 0)

            // The title row of that earlier additional.
            count++

        }

        // The extra 1 is the product header at position 0. Example: one earlier additional with 2
        // items gives 2 + 1 + 1 + 1 = 5; an id matching none counts every additional.
        return count + 1

    }
}

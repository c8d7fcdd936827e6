/*
 * Shows a fixed list of ordered products in a RecyclerView, one row each with quantity, summary
 * and line total. The ViewHolder looks up its three text views once at inflation, so binding only
 * sets text. getQuantity chooses between a fractional and a whole-count quantity format.
 */
package br.com.caldavex.android.socialpartner.transactions.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.model.transactions.orders.dto.ProductOrderItemDTO
import br.com.caldavex.android.socialpartner.util.CurrencyUtils

import java.util.Locale

class PaymentProducItemtAdapter(val context: Context, val items: List<ProductOrderItemDTO>) : RecyclerView.Adapter<PaymentProducItemtAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.sp_item_product_payment, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dto = this.items[position]
        holder.quantity.text = getQuantity(dto)
        holder.name.text = dto.summary
        // Line total is unitPrice times realmQuantity() plus additionalValue, with null counted as
        // zero; e.g. 2.5 × 3 with no additional value gives 7.5, formatted as BRL.
        holder.amount.text = CurrencyUtils
            .formatValue(
                "BRL",
                dto.unitPrice * dto.realmQuantity() + (dto.additionalValue ?: 0.0)
            )
    }

    override fun getItemCount(): Int {
        return this.items.size;
    }

    private fun getQuantity(item: ProductOrderItemDTO): String {
        fun fractionalAndUnitSummary(item: ProductOrderItemDTO): String {
            // The decimal point becomes a comma and the unit is lowercased, so 1.5 with "KG" shows
            // "1,5kg"; a null unit adds nothing.
            return "${item.quantity.toString().replace(".", ",")}${(item.fractionalUnit?.lowercase(Locale.getDefault()) ?: "")}";
        }

        fun quantitySummary(item: ProductOrderItemDTO): String {
            // toInt drops any fraction, so 2.0 shows "2x".
            return "${item.quantity.toInt()}x"
        }

        // Any non-null fractionalValue selects the fractional format, whatever its value.
        return item.fractionalValue
            ?.let {
                fractionalAndUnitSummary(item)
            }
            ?: quantitySummary(item)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val quantity: AppCompatTextView = itemView.findViewById(R.id.item_quantity)
        val name: AppCompatTextView = itemView.findViewById(R.id.item_name)
        val amount: AppCompatTextView = itemView.findViewById(R.id.item_amount)
    }
}

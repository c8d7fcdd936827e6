/*
 * Shows orders as rows in a RecyclerView and reports a tapped row's order to the fragment's
 * listener. setList swaps in a new list and rebinds everything. onBindViewHolder fills each row
 * from the Order at that position: it dims cancelled orders, strikes them through and greys them
 * out, and colours the status label through getColorStatus. The bound Order is stored in the row
 * view's tag, so the shared click listener can read it back without needing a position.
 */
package br.com.caldavex.android.socialdelivery.order.sent

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.model.database.order.Order
import br.com.caldavex.android.socialdelivery.model.enum_.PaymentStatusEnum
import br.com.caldavex.android.socialdelivery.model.enum_.ThirdPartyOrderStatus
import br.com.caldavex.android.socialpartner.util.CurrencyUtils
import br.com.caldavex.android.socialpartner.util.DateValidator
import org.joda.time.DateTime

class OrdersAdapter(private val context: Context,
                    private val mListener: OrdersFragment.OnFragmentInteractionListener?) :
    RecyclerView.Adapter<OrdersAdapter.ViewHolderItem>() {

    /**
     * Starts empty, so getItemCount returns 0 and no rows are drawn until setList is called.
     */
    private var list =  listOf<Order>()

    fun setList(newList : List<Order>) {
        // Rebinds every row with no diffing, so any change to the list redraws all visible items.
        this.list = newList
        this.notifyDataSetChanged()
    }

    /**
     * One listener instance is shared by all rows, and it reads the order from the clicked view's
     * tag.
     */
    private val mOnClickListener: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(view: View) {
                // The tag is set in onBindViewHolder just before this listener is attached, so it
                // always holds the order last bound to that row.
                val item = view.tag as Order
                // Notify the active callbacks interface (the activity, if the fragment is attached to one) that an item has been selected.
                mListener?.onListFragmentInteraction(item)
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderItem {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sd_item_order, parent, false)
        return ViewHolderItem(view)
    }

    override fun onBindViewHolder(holder: ViewHolderItem, position: Int) {
        val item = list[position]
        holder.orderId.text = holder.orderId.resources.getString(
            R.string.sd_order_details_title, item.id.toString())
        holder.establishment.text = item.establishment?.name
        // Both branches assign the flags because recycled holders keep flags from an earlier row;
        // and(inv()) clears only the strike-through bit and leaves other flags as they are.
        holder.establishment.paintFlags =
            if (item.status == ThirdPartyOrderStatus.CANCELLED.name) {
                holder.establishment.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
            } else {
                holder.establishment.paintFlags.and(Paint.STRIKE_THRU_TEXT_FLAG.inv())
            }

        holder.amount.text = CurrencyUtils.formatValue("BRL",
            item.totalPrice, true)
        holder.amount.setTextColor(ContextCompat.getColor(holder.amount.context,
            if (item.status == ThirdPartyOrderStatus.CANCELLED.name) R.color.sp_warm_grey
            else R.color.sp_text_color_highlight)
        )
        holder.amount.paintFlags =
            if (item.status == ThirdPartyOrderStatus.CANCELLED.name)
                holder.amount.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
            else
                holder.amount.paintFlags.and(Paint.STRIKE_THRU_TEXT_FLAG.inv())

        // Dims the whole row of a cancelled order to 60% opacity and restores full opacity for
        // every other status.
        holder.content.alpha = if (item.status == ThirdPartyOrderStatus.CANCELLED.name) 0.6f else 1.0f

        val date = DateTime(item.dateMillis)
        holder.date.text =
                DateValidator.dateTimeToStringDateWithDefaultLocaleAndTimezone(date, DateValidator.DATE_PATTERN_DD_MM_HH_MM)

        // If the stored status string maps to no enum value, the result is null and the status
        // label is left as it was during this bind.
        val status = ThirdPartyOrderStatus.fromString(item.status)
        status?.let {
            holder.status.text = it.description
            // A delivered order whose payment is still pending shows the payment-pending text but
            // keeps the DELIVERED colour from getColorStatus.
            if (status == ThirdPartyOrderStatus.DELIVERED && item.paymentStatus == PaymentStatusEnum.PENDING.name) {
                holder.status.text = context.getString(R.string.sd_payment_pending)
            }
            holder.status.setTextColor(ContextCompat.getColor(
                context,
                getColorStatus(status)) )
        }

        // Hides the divider only under the last row; for example, with 3 orders the row at
        // position 2 has no divider.
        holder.divider.visibility = if (position == list.size - 1) View.GONE else View.VISIBLE

        with(holder.view) {
            tag = item
            setOnClickListener(mOnClickListener)
        }
    }

    /**
     * Maps a status to a colour resource id; DELIVERED and any other status not listed fall
     * through to the completed colour.
     */
    private fun getColorStatus(it: ThirdPartyOrderStatus): Int {
        return when (it) {
            ThirdPartyOrderStatus.PENDING -> R.color.sp_delivery_bar_in_progress
            ThirdPartyOrderStatus.PROCESSED -> R.color.sp_delivery_bar_preparing
            ThirdPartyOrderStatus.READY -> R.color.sp_delivery_bar_ready
            ThirdPartyOrderStatus.SHIPPED -> R.color.sp_delivery_bar_shipped
            ThirdPartyOrderStatus.CANCELLED -> R.color.sp_delivery_bar_in_canceled
            else -> R.color.sp_delivery_bar_in_completed
        }
    }

    override fun getItemCount(): Int = list.size

    /**
     * Looks up each child view once per holder, so binding does not search the view tree again.
     */
    inner class ViewHolderItem(val view: View) : RecyclerView.ViewHolder(view) {
        val orderId: TextView = view.findViewById(R.id.order_id_label)
        val content: View = view.findViewById(R.id.order_content)
        val establishment: TextView = view.findViewById(R.id.order_establishment_label)
        val amount: TextView = view.findViewById(R.id.order_amount_label)
        val date: TextView = view.findViewById(R.id.order_date_label)
        val status: TextView = view.findViewById(R.id.order_status_label)
        val divider: View = view.findViewById(R.id.divider)
    }
}

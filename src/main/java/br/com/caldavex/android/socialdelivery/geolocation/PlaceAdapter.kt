/*
 * Displays establishment rows from a list of LocationDTO in a RecyclerView. Binding works out a
 * closed flag from each item's status, then fills the name, specialties, delivery time, distance
 * and fee texts, loads the company thumbnail with Picasso and greys the texts out. The same closed
 * flag dims the thumbnail once Picasso reports success or failure. Each holder sets up its click
 * listener once, and a tap hands the list item at the holder's current position to the constructor
 * callback.
 */
package br.com.caldavex.android.socialdelivery.geolocation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.model.dto.LocationDTO
import br.com.caldavex.android.socialdelivery.model.enum_.EstablishmentStatusEnum
import br.com.caldavex.android.socialdelivery.webservice.ImageServices
import br.com.caldavex.android.socialpartner.custom.view.helper.extension.visibility
import br.com.caldavex.android.socialpartner.model.util.enums.CurrencyCode
import br.com.caldavex.android.socialpartner.util.CurrencyUtils
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView

class PlaceAdapter(val list: List<LocationDTO>, var context: Context, val callback: (LocationDTO) -> Unit) :
    RecyclerView.Adapter<PlaceAdapter.LocationNewViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationNewViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sd_item_location_new, parent, false)
        return LocationNewViewHolder(view, callback)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: LocationNewViewHolder, position: Int) {
        val item = list[position]
        // Only a status equal to the CLOSED enum's value counts as closed; every other status is
        // bound as open.
        val establishmentClosed = item.status == EstablishmentStatusEnum.CLOSED.value
        loadEstablishmentInformations(holder, item, establishmentClosed)
        loadEstablishmentImage(holder, item, establishmentClosed)
        setColorsIfEstabilishmentIsClosed(holder, establishmentClosed)
    }

    //Desabilita visualmente os componentes
    private fun setColorsIfEstabilishmentIsClosed(holder: LocationNewViewHolder, establishmentClosed: Boolean) {
        // Each holder is recycled, so the flag is written both ways. An open row that reuses a
        // closed row's views gets its texts enabled again.
        holder.name.isEnabled = !establishmentClosed
        holder.specialties.isEnabled = !establishmentClosed
        holder.distance.isEnabled = !establishmentClosed
    }

    private fun loadEstablishmentInformations(
        holder: LocationNewViewHolder,
        item: LocationDTO,
        establishmentClosed: Boolean
    ) {
        holder.name.text = item.tradingName
        // A null specialties list gives null text, and the next line hides the view. An empty list
        // is hidden as well.
        holder.specialties.text = item.specialties?.map { it.name }?.joinToString(" - ")
        holder.specialties.visibility(!item.specialties.isNullOrEmpty())

        // Delivery time is used only when it is positive. A value of 0 or null, or any exception
        // while formatting, leaves this null, so the line can fall back to distance alone.
        val deliveryTimeText = try {
            item.delivery?.deliveryTime?.takeIf { it > 0 }?.let {
                deliveryTimeFormat(item.delivery?.deliveryTime!!.toInt())
            }
        } catch (ex: Exception) {
            null
        }

        val formatedDistanceText = item.formatedDistanceText
        if (deliveryTimeText.isNullOrBlank() && formatedDistanceText.isNullOrBlank()) {
            holder.distance.visibility(false)
        } else {
            // Delivery time takes precedence and carries the distance text after it when there is
            // one; the distance shows alone only when item.distance is positive.
            val formattedText = when {
                deliveryTimeText.isNullOrBlank().not() ->
                    if (formatedDistanceText.isNullOrBlank()) deliveryTimeText
                    else "${deliveryTimeText} - $formatedDistanceText"
                // The distance shows alone only if item.distance is positive. A non-blank distance
                // text with distance 0 gives "", and the view is then hidden.
                item.distance > 0 -> formatedDistanceText
                else -> ""
            }

            holder.distance.text = formattedText

            holder.distance.visibility(formattedText.isNullOrBlank().not())
        }

        // A positive fee is formatted as BRL, and zero or less shows the free-delivery string. A
        // null fee skips this block, and the view is hidden below.
        item.delivery?.value?.let {
            holder.deliveryFree.text = if (it > 0) {
                context.getString(
                    R.string.sd_delivery_tax_value,
                    CurrencyUtils.formatValue(CurrencyCode.BRL.name, it)
                )
            } else {
                context.getString(R.string.sd_delivery_tax_free)
            }
        }

        holder.deliveryFree.visibility(item.delivery?.value != null && !establishmentClosed)

        holder.deliveryValueCalculate.text =
            context.getString(
                if (establishmentClosed) R.string.sd_closed
                else R.string.sd_company_delivery_value_calculate
            )

        // The closed label always shows for closed rows. For open rows the calculate text shows
        // only when delivery data exists but carries no value.
        holder.deliveryValueCalculate.visibility(
            if (establishmentClosed) {
                true
            } else {
                item.delivery != null && item.delivery?.value == null
            }
        )
    }

    private fun loadEstablishmentImage(holder: LocationNewViewHolder, item: LocationDTO, establishmentClosed: Boolean) {
        // The placeholder and the error image are the same company icon. Alpha is applied in both
        // callbacks, so closed rows dim even when the thumbnail fails to load.
        Picasso.get()
            .load(ImageServices.getCompanyThumb(context, item.companyId.toString()))
            .placeholder(R.drawable.sd_ic_company)
            .error(R.drawable.sd_ic_company)
            .into(holder.image, object : Callback {
                override fun onSuccess() {
                    changeImageAlpha(holder.image, establishmentClosed)
                }

                override fun onError(e: Exception?) {
                    changeImageAlpha(holder.image, establishmentClosed)
                }

            })
    }

    /**
     * The time is taken as minutes: 95 gives "1h 35min", 120 gives "2h", and 45 gives "45min".
     */
    private fun deliveryTimeFormat(deliveryTime: Int): String {
        val hour = deliveryTime / 60
        val minutes = deliveryTime % 60
        return when {
            hour > 0 && minutes > 0 -> "${hour}h ${minutes}min"
            hour > 0 -> "${hour}h"
            else -> "${minutes}min"
        }
    }

    /**
     * Alpha is always reset to 1.0 for open rows, so a recycled view that was dimmed does not stay
     * faded.
     */
    private fun changeImageAlpha(image: CircleImageView?, establishmentClosed: Boolean) {
        image?.let {
            it.alpha = if (establishmentClosed) 0.4F else 1.0F
        }
    }

    /**
     * It is an inner class so the click listener can read the adapter's list.
     */
    inner class LocationNewViewHolder(rootView: View, callback: (LocationDTO) -> Unit) :
        RecyclerView.ViewHolder(rootView) {
        var clickableArea: View = rootView.findViewById(R.id.layout)
        var image: CircleImageView = rootView.findViewById(R.id.image)
        var name: TextView = rootView.findViewById(R.id.name)
        var specialties: TextView = rootView.findViewById(R.id.tvSpecialties)
        var distance: TextView = rootView.findViewById(R.id.deliveryDistance)
        var deliveryFree: TextView = rootView.findViewById(R.id.tvDeliveryFree)
        var deliveryValueCalculate: TextView = rootView.findViewById(R.id.tvDeliveryValueCalculate)

        init {
            clickableArea.setOnClickListener {
                // adapterPosition is read at click time, not at bind time. The single listener set
                // in init therefore points at whichever item the holder currently shows.
                callback(list[adapterPosition])
            }
        }
    }
}

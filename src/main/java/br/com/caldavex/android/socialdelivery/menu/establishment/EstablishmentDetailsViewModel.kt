/*
 * Turns an establishment's address and contact phone into values for the details layout, and opens
 * the phone dialer. fullAddress is fixed at construction. The phone is masked for display, but for
 * dialing it may lose its first two characters.
 */
package br.com.caldavex.android.socialdelivery.menu.establishment

import android.content.Context
import android.content.Intent
import android.net.Uri

import br.com.caldavex.android.socialdelivery.model.database.order.Establishment
import br.com.caldavex.android.socialpartner.custom.view.SPBaseViewModel
import br.com.caldavex.android.socialpartner.util.MaskUtils

class EstablishmentDetailsViewModel(context: Context, val establishment: Establishment) : SPBaseViewModel(context) {
    /**
     * Computed once from the constructor's establishment; e.g. address1 "Rua A" and address2 "10"
     * give "Rua A, 10".
     */
    val fullAddress: String =  "${establishment.address1}, ${establishment.address2}"

    /**
     * A null or empty phone yields "" and never reaches MaskUtils.
     */
    fun getFormattedContactPhone() = if (establishment.contactPhone.isNullOrEmpty()) "" else MaskUtils.maskPhoneNumber(establishment.contactPhone.orEmpty())

    fun call() {
        if(establishment.contactPhone.orEmpty().isNotEmpty()) {
            try {
                // ACTION_DIAL only opens the dialer with the number filled in; nothing is dialed
                // until the user confirms.
                val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumberWithoutCountryCode, null))
                context.startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }

    private val phoneNumberWithoutCountryCode: String
        get() {
            return try {
                // A number of fewer than 12 characters is kept whole, e.g. "11987654321"; a
                // 12-character "551132345678" becomes "1132345678".
                if (establishment.contactPhone.orEmpty().length < 12) return establishment.contactPhone.toString()
                establishment.contactPhone?.substring(2).toString()
            } catch (e: Exception) {
                establishment.contactPhone.toString()
            }
        }
}

package br.com.caldavex.android.socialdelivery.order.current

import android.content.Context

import androidx.fragment.app.FragmentManager

import br.com.caldavex.android.socialdelivery.model.database.address.Address
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper

import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * Error listener of the delivery tax request.
 *
 * @property context Context reference.
 * @property fragment Related fragment reference.
 */
internal class DeliveryTaxErrorListener(
        private val context: Context,
        private val fragment: CurrentOrderInfoFragment,
        @Suppress("MemberVisibilityCanBePrivate") val addressInlined: Address
) : Response.ErrorListener {

    /**
     * Hides the loading indicator first, so it is cleared even when no error dialog can be shown.
     */
    override fun onErrorResponse(error: VolleyError) {
        (fragment.activity as? SPAnimatedToolbarActivity)?.hideLoading()
        val dialog = WebServicesHelper.createVolleyErrorDialog(context, error)

        val fragmentManager: FragmentManager? = fragment.parentFragmentManager
        if (fragmentManager != null) {
            dialog.show(fragmentManager)
        }

        // Drops the address and flags the failure so no tax is charged.
        with (fragment) {
            address = null
            // The tax is reset to zero together with the cleared address, so no tax from an
            // earlier address stays set.
            setDeliveryTax(0.0)
            deliveryServerError = true
        }
    }
}

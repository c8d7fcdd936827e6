package br.com.caldavex.android.socialdelivery.order.current

import android.content.Context

import androidx.fragment.app.FragmentManager

import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper

import com.android.volley.VolleyError

/**
 * Listener that is used along with [AddressActivity.newIntentAsync].
 *
 * @property context Context reference.
 * @property clickListener Related [View.OnClickListener] reference, which will be used to access its fragment.
 */
internal class AddressErrorListener(
        private val context: Context,
        private val clickListener: InitViewsClickListener
) : (VolleyError) -> Unit {

    /**
     * Ends the loading shown by the click, whether or not the error dialog below is shown.
     */
    override fun invoke(error: VolleyError) {
        val fragment = clickListener.fragment
        (fragment.activity as? SPAnimatedToolbarActivity)?.hideLoading()
        val dialog = WebServicesHelper.createVolleyErrorDialog(context, error)

        // This manager is null while the fragment is not attached; the error dialog is then
        // skipped.
        val fragmentManager: FragmentManager? = fragment.fragmentManager
        if (fragmentManager != null) {
            dialog.show(fragmentManager)
        }
    }
}

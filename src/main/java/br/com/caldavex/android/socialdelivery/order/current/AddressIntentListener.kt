package br.com.caldavex.android.socialdelivery.order.current

import android.content.Intent

import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity

/**
 * Listener that is used along with [AddressActivity.newIntentAsync].
 *
 * @property clickListener Related [View.OnClickListener] reference, which will be used to hide its fragment's loading indicator.
 */
internal class AddressIntentListener(
        private val clickListener: InitViewsClickListener
) : (Intent) -> Unit {

    /**
     * Ends the loading shown by InitViewsClickListener.onClick before the address screen opens.
     */
    override fun invoke(intent: Intent) {
        val fragment = clickListener.fragment
        // A fragment detached while the request ran has no activity to hide the loading on or to
        // open the address screen from.
        val activity = fragment.activity ?: return
        (activity as SPAnimatedToolbarActivity).hideLoading()
        // The request code lets the fragment match the address screen's result when it returns.
        fragment.startActivityForResult(intent, fragment.Call_ADRESS_ACTIVITY_ID)
    }
}

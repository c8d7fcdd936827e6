/*
 * Clicking shows the loading indicator and requests the address intent asynchronously; the success
 * listener then opens the address screen, while the error listener shows a dialog.
 */
package br.com.caldavex.android.socialdelivery.order.current

import android.view.View

import br.com.caldavex.android.socialdelivery.adress.AddressActivity
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity

/**
 * Click listener that opens the address screen.
 *
 * @property fragment Related fragment reference.
 */
internal class InitViewsClickListener (
        @Suppress("MemberVisibilityCanBePrivate") val fragment: CurrentOrderInfoFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        // A click while the fragment is detached has no context, so nothing happens and no loading
        // is shown.
        fragment.context?.let {
            (fragment.activity as SPAnimatedToolbarActivity).showLoading()
            AddressActivity.newIntentAsync(it, AddressIntentListener(this), AddressErrorListener(it, this))
        }
    }
}

/*
 * Function object run after a menu reload: it restores cart items, calls the finish callback, then
 * revalidates the cart and refreshes order state and adapters in the activity.
 */
package br.com.caldavex.android.socialdelivery.menu

import br.com.caldavex.android.socialdelivery.order.current.CurrentOrderViewModel

class ReloadMenuCallback(private val activity: MenuActivity, private val callbackFinish: () -> Unit) : () -> Unit {
    override fun invoke() {
        CurrentOrderViewModel.getInstance().restoreCartItems(activity)
        callbackFinish()
        activity.validateCartItems()
        activity.onOrderChanged()
        activity.updateAdapters()
    }
}

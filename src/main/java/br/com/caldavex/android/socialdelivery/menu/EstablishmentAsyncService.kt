/*
 * Completion handler for loading an establishment: on success it hides the loader and opens the
 * menu, and on failure it hides the loader and shows the place fragment instead.
 */
package br.com.caldavex.android.socialdelivery.menu

import br.com.caldavex.android.socialpartner.custom.dialog.SPDialog
import br.com.caldavex.android.socialpartner.util.AsyncService

class EstablishmentAsyncService(private val activity: MenuActivity) : AsyncService {
    override fun onSuccess() {
        activity.hideLoading()
        activity.navigateToMenu()
        activity.showMenuFragment()
    }

    override fun onError(errorDialog: SPDialog) {
        activity.hideLoading()
        activity.showPlaceFragment()
    }

}

package br.com.caldavex.android.socialpartner.util

import br.com.caldavex.android.socialpartner.custom.dialog.SPDialog

/**
 * Object responsible to handle the async service callbacks
 */
interface AsyncService {
    /**
     * On service success
     */
    fun onSuccess()

    /**
     * On service error
     */
    fun onError(errorDialog: SPDialog)
}

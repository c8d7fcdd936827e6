package br.com.caldavex.android.socialpartner.util

import android.content.Intent

import br.com.caldavex.android.socialpartner.custom.dialog.SPDialog

/**
 * Callback pair for work that ends in an Intent; failures arrive as a ready-built SPDialog
 * instead.
 */
interface AsyncIntent {

    /**
     * On success
     *
     * @param intent Intent returned
     */
    fun onResult(intent: Intent)

    /**
     * On error
     *
     * @param errorDialog SPDialog with the error information
     */
    fun onError(errorDialog: SPDialog)
}

package br.com.caldavex.android.socialpartner.custom.dialog

import android.os.Bundle

/**
 * Callback for a dialog button click.
 */
fun interface SPDialogClickListener {

    fun onClick(data: Bundle)
}

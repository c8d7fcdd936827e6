package br.com.caldavex.android.socialpartner.custom.dialog

import android.os.Bundle

/**
 * Callback for a dialog button click; data may be null.
 */
abstract class SPDialogClickListener {

    abstract fun onClick(data: Bundle?)
}

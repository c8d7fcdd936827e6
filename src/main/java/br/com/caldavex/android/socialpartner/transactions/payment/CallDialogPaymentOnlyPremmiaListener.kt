/*
 * Dialog click handler: any click has the payment handler authorize the payment across multiple
 * accounts, and the click's bundle is never read.
 */
package br.com.caldavex.android.socialpartner.transactions.payment

import android.os.Bundle

import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogClickListener

class CallDialogPaymentOnlyPremmiaListener(private val handler: QrCodePaymentFragment.SpFragmentQrcodePaymentHandler) : SPDialogClickListener {

    override fun onClick(data: Bundle) {
        handler.authorizePaymentMultipleAccounts()
    }
}

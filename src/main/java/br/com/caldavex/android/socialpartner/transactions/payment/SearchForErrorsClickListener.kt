/*
 * Dialog click handler that runs the handler's error search again on a shared list holder. Because
 * the holder is a Ref.ObjectRef, whoever created it sees the replaced list once the click
 * completes.
 */
package br.com.caldavex.android.socialpartner.transactions.payment

import android.os.Bundle

import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogClickListener

import kotlin.jvm.internal.Ref

class SearchForErrorsClickListener(private val handler: QrCodePaymentFragment.SpFragmentQrcodePaymentHandler, private val errors: Ref.ObjectRef<ArrayList<String>>) : SPDialogClickListener {
        override fun onClick(data: Bundle) {
            errors.element = handler.searchforValueErrors(errors.element)
        }
    }

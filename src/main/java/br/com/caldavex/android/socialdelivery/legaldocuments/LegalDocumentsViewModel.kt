/*
 * View model for the legal documents screen; its confirm action only shows a short "ok" toast
 * using the base class's context.
 */
package br.com.caldavex.android.socialdelivery.legaldocuments

import android.content.Context
import android.widget.Toast
import br.com.caldavex.android.socialpartner.custom.view.SPBaseViewModel

class LegalDocumentsViewModel(context: Context) : SPBaseViewModel(context) {
    fun onConfirmTerms() {
        Toast.makeText(context, "ok", Toast.LENGTH_SHORT).show()
    }
}

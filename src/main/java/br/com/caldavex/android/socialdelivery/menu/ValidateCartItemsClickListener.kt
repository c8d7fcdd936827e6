/*
 * Dialog click listener whose onClick takes no action on the Bundle it receives.
 */
package br.com.caldavex.android.socialdelivery.menu

import android.os.Bundle
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogClickListener

class ValidateCartItemsClickListener : SPDialogClickListener {
    override fun onClick(data: Bundle) {

    }
}

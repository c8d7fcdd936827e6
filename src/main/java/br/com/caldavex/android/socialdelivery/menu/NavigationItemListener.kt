/*
 * SP listener whose close, open and progress callbacks only forward to the interface's default
 * implementations, adding no behavior.
 */
package br.com.caldavex.android.socialdelivery.menu

import br.com.caldavex.android.socialpartner.callback.SPListener
import br.com.caldavex.android.socialpartner.callback.SPResult

class NavigationItemListener : SPListener {

    override fun onClose(result: SPResult) {
        super.onClose(result)
    }

    override fun onOpen(result: SPResult) {
        super.onOpen(result)
    }

    override fun onProgress(result: SPResult) {
        super.onProgress(result)
    }
}

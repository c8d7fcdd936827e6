/*
 * Lifecycle callbacks for SDK flows; implementers override only what they need.
 */
package br.com.caldavex.android.socialpartner.callback

interface SPListener {

    fun onOpen(spResult: SPResult) {
    }

    fun onProgress(spResult: SPResult) {
    }

    fun onClose(spResult: SPResult) {
    }
}

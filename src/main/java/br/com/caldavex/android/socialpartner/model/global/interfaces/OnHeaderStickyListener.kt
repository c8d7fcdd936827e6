/*
 * Single-method contract: implementers return a String through getHeaderValue.
 */
package br.com.caldavex.android.socialpartner.model.global.interfaces

interface OnHeaderStickyListener {
    fun getHeaderValue(): String
}

/*
 * Callback contract that receives login state changes as SPLoginStatus values.
 */
package br.com.caldavex.android.socialpartner.callback

interface SPDeliveryListener {

    fun onLogin(spLoginStatus: SPLoginStatus)
}

/*
 * The two login states delivered through SPDeliveryListener.onLogin.
 */
package br.com.caldavex.android.socialpartner.callback

enum class SPLoginStatus {

    LOGIN,
    LOGOUT
}

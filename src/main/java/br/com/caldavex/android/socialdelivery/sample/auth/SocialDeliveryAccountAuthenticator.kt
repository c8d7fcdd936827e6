/*
 * Gives the shared account authenticator the login screen to open and the text used when a second
 * account on the device is refused.
 */
package br.com.caldavex.android.socialdelivery.sample.auth

import android.content.Context
import android.content.Intent
import br.com.caldavex.android.socialdelivery.sample.auth.login.LoginActivity
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator

class SocialDeliveryAccountAuthenticator(context: Context) :
    SPAccountAuthenticator(context) {

    override fun getLoginActivityIntent(): Intent {
            val intent = Intent(context.applicationContext, LoginActivity::class.java)
            return intent
    }

    override fun getMessageIfMultipleAccountsAreDisallowed(): String =
        "Pode haver apenas uma conta por dispositivo"
}

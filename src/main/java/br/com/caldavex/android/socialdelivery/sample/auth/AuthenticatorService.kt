/*
 * Android service that returns a newly created account authenticator's binder on each bind.
 */
package br.com.caldavex.android.socialdelivery.sample.auth

import android.app.Service
import android.content.Intent
import android.os.IBinder

class AuthenticatorService : Service() {

    override fun onBind(intent: Intent): IBinder? {
        return SocialDeliveryAccountAuthenticator(this).iBinder
    }

}

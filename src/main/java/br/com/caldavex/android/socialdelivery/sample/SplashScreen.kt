/*
 * Shows the splash layout and, after a two-second delay on the main thread, starts the social
 * delivery flow with an optional establishment built from string resources and an optional
 * establishment id taken from a deep link. onCreate takes the deep-link path when the launch
 * intent carries data, and handleDeepLink falls back to a start without an id when the link is
 * empty or cannot be parsed. The flow listener finishes the activity once the flow opens, and
 * first logs out and opens the login screen when the flow reports a non-success status. onDestroy
 * clears pending posts, so the delayed start does not run after the activity is gone.
 */
package br.com.caldavex.android.socialdelivery.sample

import android.accounts.AccountManagerCallback
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import br.com.caldavex.android.socialdelivery.SocialDelivery
import br.com.caldavex.android.socialdelivery.model.database.order.Establishment
import br.com.caldavex.android.socialdelivery.sample.auth.SocialDeliveryAccountAuthenticator
import br.com.caldavex.android.socialdelivery.sample.auth.login.LoginActivity
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.callback.SPListener
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity

class SplashScreen : SPAnimatedToolbarActivity()  {

    /**
     * Main-looper handler shared by the delayed start and onDestroy, which removes every callback
     * it still holds.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun getLoadingView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_screen)
        if (intent.data != null) {
            handleDeepLink(intent.data.toString())
        } else {
            startSocialDelivery()
        }
    }

    override fun onDestroy() {
        // Cancels a start still waiting out its delay, so the flow is not begun from a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun startSocialDelivery(establishmentId: Long? = null) {
        handler.postDelayed({
            // An establishment is built only when the build flag equals true; otherwise null is
            // passed to the flow.
            val establishment = if (BuildConfig.INITIAL_LOCATION == true) {
               buildEstablishment()
            } else null

            val project = ConfigProject()
            SocialDelivery.getInstance(applicationContext).startSocialDeliveryFlow(
                this,
                establishment,
                object: SPListener{
                    override fun onOpen(result: SPResult) {
                        // Logout runs only for the social delivery flow feature with a status
                        // other than SUCCESS, while finish runs for every open result.
                        if(result.feature == SPFeature.SOCIAL_DELIVERY_FLOW &&
                                result.status != SPStatus.SUCCESS) {
                           performLogout()
                        }
                        finish()
                    }

                    override fun onClose(result: SPResult) {}
                },
                project.showCloseFlow,
                establishmentId)
        }, 2000)
    }

    /**
     * The company id string resource must parse as a Long, or toLong throws inside the delayed
     * callback.
     */
    private fun buildEstablishment(): Establishment =
         Establishment(
            companyId = getString(R.string.sd_establishment_company_id).toLong(),
            name = getString(R.string.sd_establishment_name),
            address1 = getString(R.string.sd_establishment_address)
        )

    private fun handleDeepLink(data: String) {
        if (data.isEmpty()) {
            startSocialDelivery()
            return
        }
        // The establishment id follows the "/app/" segment of the deep link
        try {
            // A link ending in "/app/42" yields id 42; without "/app/", substringAfter returns the
            // whole string, toLong throws, and the catch starts without an id.
            startSocialDelivery(data.substringAfter("/app/").toLong())
        } catch (ex: Exception) {
            startSocialDelivery()
        }
    }

    /**
     * Removes the account through the authenticator, and its callback opens the login screen from
     * this activity.
     */
    private fun performLogout() = SocialDeliveryAccountAuthenticator(baseContext).removeAccount(
        AccountManagerCallback { future ->
            future.isDone
            val intent = LoginActivity.newIntent(this)
            startActivity(intent)
        })
}

/*
 * Home screen with one button that starts the Social Delivery flow and another that logs out.
 * Starting the flow swaps the button for a loading indicator until the flow reports that it
 * opened. A failed open of the flow shows its message and logs out. Logging out removes the
 * account and then opens the login screen.
 */
package br.com.caldavex.android.socialdelivery.sample

import android.accounts.AccountManagerCallback
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import br.com.caldavex.android.socialdelivery.SocialDelivery
import br.com.caldavex.android.socialdelivery.sample.auth.SocialDeliveryAccountAuthenticator
import br.com.caldavex.android.socialdelivery.sample.auth.login.LoginActivity
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.callback.SPListener
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus

import kotlinx.android.synthetic.main.activity_check_in.*

class HomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The synthetic references start_delivery, logout_button and loading come from this
        // layout, so it must be set before initView touches them.
        setContentView(R.layout.activity_check_in)

        initView()
    }

    private fun initView() {
        start_delivery.setOnClickListener {
            // Hides the button while the flow starts, so it cannot be tapped again until onOpen
            // arrives.
            showLoading()

            val config = ConfigProject()

            SocialDelivery.getInstance(applicationContext).startSocialDeliveryFlow(this, object : SPListener {
                override fun onOpen(result: SPResult) {
                    // Every onOpen result restores the button, whatever its feature or status.
                    hideLoading()

                    when {
                        // Only a failed open of the main flow is acted on; results for other
                        // features are ignored.
                        result.feature == SPFeature.SOCIAL_DELIVERY_FLOW && result.status != SPStatus.SUCCESS -> {
                            val initErrorText = "Não foi possível inicializar o Social Delivery: ${result.message}"

                            Toast.makeText(
                                this@HomeActivity, initErrorText, Toast.LENGTH_LONG).show()

                            performLogout()
                        }
                    }
                }

                // Close results are ignored on this screen.
                override fun onClose(result: SPResult) {}

            }, canCloseFlow = config.showCloseFlow)
        }

        logout_button.setOnClickListener {
            performLogout()
        }
    }

    private fun showLoading() {
        start_delivery.visibility = View.GONE
        loading.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        start_delivery.visibility = View.VISIBLE
        loading.visibility = View.GONE
    }

    private fun performLogout() {
        val accountManager = SocialDeliveryAccountAuthenticator(this@HomeActivity.baseContext)
        // The login screen is started from the removal callback, so it opens only once the account
        // manager reports back.
        accountManager.removeAccount(AccountManagerCallback {
            it.isDone

            val loginIntent = LoginActivity.newIntent(this@HomeActivity)
            startActivity(loginIntent)
        })
    }

    companion object {
        /**
         * Clears the existing task and starts this screen as the root of a new one.
         */
        fun newIntent(context: Context) = Intent(context, HomeActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}

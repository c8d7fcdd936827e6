/*
 * Starts the Social Delivery flow from a host activity and serves as the SDFactory that may supply
 * a menu fragment, with its settings taken from ConfigProject. startDelivery picks an optional
 * establishment and passes a listener. If the flow fails to open, that listener sends the user to
 * login; for any other result it finishes the calling activity. A single shared instance is
 * exposed through the companion object.
 */
package br.com.caldavex.android.socialdelivery.sample

import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import br.com.caldavex.android.socialdelivery.SDFactory
import br.com.caldavex.android.socialdelivery.SocialDelivery
import br.com.caldavex.android.socialdelivery.model.database.order.Establishment
import br.com.caldavex.android.socialdelivery.sample.auth.login.LoginActivity
import br.com.caldavex.android.socialdelivery.sample.menu.MenuFragment
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.callback.SPListener
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus
import br.com.caldavex.giba.account.AccountAuthenticator

class DeliveryManager : SPListener, SDFactory {

    private var configProject: ConfigProject = ConfigProject()

    fun startDelivery(context: AppCompatActivity) {
        // When BuildConfig.INITIAL_LOCATION is set, the current establishment is used, or one is
        // built from string resources; the company id resource must parse as a Long, or toLong
        // throws NumberFormatException.
        val mockEstablishment = if (BuildConfig.INITIAL_LOCATION) {
            SocialDelivery.getInstance(context).getCurrentEstablishment()

            ?: Establishment(
                companyId = context.getString(R.string.sd_establishment_company_id).toLong(),
                name = context.getString(R.string.sd_establishment_name),
                address1 = context.getString(R.string.sd_establishment_address)
            )

        } else {
            null
        }

        // This local ConfigProject shadows the field, but it is built by the same constructor, so
        // showCloseFlow matches.
        val configProject = ConfigProject()

        SocialDelivery.getInstance(context).startSocialDeliveryFlow(
            context,
            mockEstablishment,
            object : SPListener {
                override fun onOpen(result: SPResult) {
                    when {
                        // Only a non-success open of SOCIAL_DELIVERY_FLOW leads to the toast and
                        // login; a success, or any result for another feature, finishes the
                        // calling activity.
                        result.feature == SPFeature.SOCIAL_DELIVERY_FLOW && result.status != SPStatus.SUCCESS -> {
                            Toast.makeText(
                                context,
                                "Não foi possível inicializar o Social Delivery. Refaça o login.",
                                Toast.LENGTH_LONG
                            ).show()

                            startLogin(context)
                        }
                        else -> context.finish()
                    }
                }
            },
            canCloseFlow = configProject.showCloseFlow
        )
    }

    /**
     * Returns a new MenuFragment when showMenuFragment is true, otherwise null.
     */
    override fun newMenuFragmentInstance(context: Context): Fragment? {
        return when {
            configProject.showMenuFragment -> MenuFragment.newInstance()
            else -> null
        }

    }

    private fun startLogin(context: AppCompatActivity) {
        val intent = Intent(context, LoginActivity::class.java)
        // NEW_TASK combined with CLEAR_TASK clears the task, so the login screen becomes its only
        // activity and back cannot return to the delivery screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun isUserLogged(context: AppCompatActivity): Boolean =
        AccountAuthenticator.getAccount(context) != null

    companion object {

        /**
         * Created eagerly when the companion is initialized, so every read of instance returns
         * this same object.
         */
        private val M_INSTANCE = DeliveryManager()

        val instance: DeliveryManager
            @Synchronized get() = M_INSTANCE
    }
}

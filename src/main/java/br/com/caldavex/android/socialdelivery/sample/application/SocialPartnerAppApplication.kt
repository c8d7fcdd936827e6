/*
 * Sets up the SocialPartner and SocialDelivery SDKs when the app process starts, then turns each
 * SDK result into a short Portuguese status message. The SDK reports through onOpen, onProgress
 * and onClose. onProgress picks a handler by feature, and each handler branches on status and then
 * on the SDAction carried in the result. Message text comes from result.extra, read through safe
 * casts, so an unexpected extra type adds no message or prints "null". Every message goes through
 * sendMessage into the nextMessages queue, and a NOT_LOGGED or FATAL_AUTH_ERROR close opens
 * LoginActivity instead.
 */
package br.com.caldavex.android.socialdelivery.sample.application

import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Handler

import androidx.fragment.app.Fragment

import br.com.caldavex.android.socialdelivery.SDFactory
import br.com.caldavex.android.socialdelivery.SocialDelivery
import br.com.caldavex.android.socialdelivery.callback.SDAction
import br.com.caldavex.android.socialdelivery.model.database.menu.Category
import br.com.caldavex.android.socialdelivery.model.database.menu.Product
import br.com.caldavex.android.socialdelivery.model.database.order.Establishment
import br.com.caldavex.android.socialdelivery.model.database.order.Order
import br.com.caldavex.android.socialdelivery.model.dto.CartProductDTO
import br.com.caldavex.android.socialdelivery.sample.ConfigProject
import br.com.caldavex.android.socialdelivery.sample.R
import br.com.caldavex.android.socialdelivery.sample.auth.login.LoginActivity
import br.com.caldavex.android.socialdelivery.sample.menu.MenuFragment
import br.com.caldavex.android.socialpartner.SocialPartner
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.callback.SPListener
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus
import br.com.caldavex.android.socialpartner.model.config.LocalConfig
import br.com.caldavex.android.socialpartner.model.config.SPEnvironment
import br.com.caldavex.android.socialpartner.model.util.enums.EstablishmentSegment

/**
 * Acts as the SDK listener (SPListener), the fragment factory (SDFactory) and the Runnable that
 * sendMessage calls directly to drain the message queue.
 */
class SocialPartnerAppApplication : Application(), SDFactory, SPListener, Runnable {

    /**
     * Gates whether sendMessage calls run; no shown code sets it to true, so run is called after
     * every queued message.
     */
    private var showingToast = false
    private var sequence = 1
    private var handler: Handler? = null
    /**
     * Pending message texts in arrival order; it is guarded by the instance lock held by
     * sendMessage and run.
     */
    private var nextMessages = ArrayList<String>()

    /**
     * Supplies the toolbar-logo flag, the SocialDelivery config and the menu-fragment switch, so
     * it must exist before onCreate reads it.
     */
    private var configProject = ConfigProject()

    override fun onCreate() {
        super.onCreate()

        // valueOf needs the string resource to match an SPEnvironment constant name exactly,
        // otherwise it throws IllegalArgumentException and app startup fails.
        val environment = SPEnvironment.valueOf(getString(R.string.sp_environment))
        // The segment argument is fixed to "FOOD", which getEstablishmentSegment maps to
        // EstablishmentSegment.FOOD.
        val config = LocalConfig(
            false,
            environment,
            getEstablishmentSegment("FOOD"),
            configProject.showLogoToolbar
        )

        // Both SDKs receive this instance, one as SPListener and one as SDFactory, so they can
        // call back into the handlers below.
        SocialPartner.getInstance(this).configure(config, this)
        SocialDelivery.getInstance(this).configure(configProject.sdConfig, this)

        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread during Application.onCreate.
        handler = Handler()
    }

    // No-op: queued messages are not displayed.
    @Synchronized
    override fun run() {
    }

    /**
     * Synchronized on the same lock as run, so adds from callbacks on different threads are
     * serialized; the nested run call re-enters the lock it already holds.
     */
    @Synchronized
    private fun sendMessage(message: String) {
        nextMessages.add(message)
        if (!showingToast) {
            run()
        }
    }

    /**
     * Returning null leaves the SDK without a custom menu fragment when showMenuFragment is off.
     */
    override fun newMenuFragmentInstance(context: Context): Fragment? {
        return if (configProject.showMenuFragment) {
            MenuFragment.newInstance()
        } else {
            null
        }
    }

    /**
     * Any status other than SUCCESS appears by its enum name, for example "... iniciado com status
     * ERROR.".
     */
    override fun onOpen(result: SPResult) {
        if (result.status == SPStatus.SUCCESS) {
            sendMessage("${result.feature.getDescription(this)} iniciado com sucesso.")
        } else {
            sendMessage("${result.feature.getDescription(this)} iniciado com status ${result.status.name}.")
        }
    }

    /**
     * Features with no case here, such as DELIVERY_CHECK_OUT, produce no progress message.
     */
    override fun onProgress(result: SPResult) {
        when (result.feature) {
            SPFeature.CHECK_IN_GEOLOCATION -> onProgressCheckInGeolocation(result)
            SPFeature.CURRENT_BAG -> onProgressCurrentBag(result)
            SPFeature.PRODUCTS_SEARCH -> onProgressSearchProducts(result)
            SPFeature.CATEGORY_MENU -> onProgressCategories(result)
            SPFeature.DELIVERY_ORDERS -> onProgressOrders(result)
            SPFeature.DELIVERY_CURRENT_ORDER -> onProgressCurrentOrder(result)
            else -> { }
        }
    }

    /**
     * Branches on status first and then, for SUCCESS and UNFINISHED, on feature. The two auth
     * statuses open the login screen instead of adding a message.
     */
    override fun onClose(result: SPResult) {
        when (result.status) {
            SPStatus.SUCCESS -> {
                when (result.feature) {
                    SPFeature.CHECK_IN_GEOLOCATION ->
                        sendMessage("Checkin realizado no estabelecimento ${(result.extra as? Establishment)?.name}.")
                    SPFeature.DELIVERY_CHECK_OUT ->
                        sendMessage("O pedido com ${(result.extra as? Order)?.products?.size} item(s) foi enviado.")
                    SPFeature.DELIVERY_CURRENT_ORDER ->
                        sendMessage("O pedido ${(result.extra as? Order)?.id} foi finalizado com sucesso.")
                    else ->
                        sendMessage("${result.feature.getDescription(this)} encerrado com sucesso.")
                }
            }
            SPStatus.UNFINISHED -> {
                when(result.feature) {
                    SPFeature.CURRENT_BAG -> {
                        (result.extra as? List<*>).let {
                            if (it.isNullOrEmpty()) {
                                sendMessage("A sacola foi esvaziada.")
                            } else {
                                // Sums quantities across cart entries. For example, entries with
                                // quantities 2 and 3 give "A sacola ficou com 5 item(s).".
                                sendMessage("A sacola ficou com ${(it as? List<CartProductDTO>)?.map { c -> c.quantity }?.sum()} item(s).")
                            }
                        }
                    }
                    else ->
                        sendMessage("${result.feature.getDescription(this)} abortado.")
                }
            }

            // Both auth failures share one handler, which only starts LoginActivity and adds no
            // message.
            SPStatus.NOT_LOGGED -> callAuthFlow(result)
            SPStatus.FATAL_AUTH_ERROR -> callAuthFlow(result)

            else -> {
                // Covers any remaining status, such as ERROR or REJECTED, at close time.
                sendMessage("${result.feature.getDescription(this)} encerrado com status ${result.status}.")
            }
        }
    }

    /**
     * Handles permission outcomes, the check-in result, errors and LOG steps of the geolocation
     * check-in flow.
     */
    private fun onProgressCheckInGeolocation(result: SPResult) {
        when (result.status) {
            SPStatus.DENIED -> sendMessage("Permissão de geolocalização negada.")
            SPStatus.GRANT -> sendMessage("Permissão de geolocalização concedida.")
            SPStatus.SUCCESS -> sendMessage("Checkin realizado no estabelecimento ${(result.extra as? Establishment)?.name}.")
            SPStatus.ERROR -> sendMessage("Erro no checkin: ${result.message}.")
            SPStatus.LOG -> {
                // A LOG result whose action is not an SDAction ends the handler without a message.
                val action = result.action as? SDAction ?: return
                when (action) {
                    // FOUND carries either a Location or a list of establishments, and each cast
                    // is tried separately, so only the matching one produces text.
                    SDAction.FOUND -> {
                        (result.extra as? Location)?.let {
                            sendMessage("Localização encontrada: latitude=${it.latitude} longitude=${it.longitude}")
                        }
                        (result.extra as? List<*>)?.let {
                            sendMessage("${it.size} estabelecimento(s) encontrado(s).")
                        }
                    }
                    SDAction.NOT_FOUND -> {
                        sendMessage("Nenhum estabelecimento encontrado.")
                    }
                    SDAction.SELECTED -> {
                        (result.extra as? Establishment)?.let {
                            sendMessage("${it.name} selecionado.")
                        }
                    }
                    else -> { }
                }
            }
            else -> { }
        }
    }

    /**
     * For FOUND and NOT_FOUND the extra is printed through its toString, so the message shows
     * whatever object the SDK passed.
     */
    private fun onProgressSearchProducts(result: SPResult) {
        when (result.status) {
            SPStatus.LOG -> {
                val action = result.action as? SDAction ?: return
                when (action) {
                    SDAction.FOUND -> sendMessage("A busca '${result.extra}' encontrou produtos.")
                    SDAction.NOT_FOUND -> sendMessage("A busca '${result.extra}' não encontrou produtos.")
                    SDAction.ADDED -> (result.extra as? Product)?.let { p ->
                        sendMessage("${p.name} adicionado.")
                    }
                    SDAction.REMOVED -> (result.extra as? Product)?.let { p ->
                        sendMessage("${p.name} removido.")
                    }
                    else -> { }
                }
            }
            else -> { }
        }
    }

    /**
     * Bag changes carry a CartProductDTO, so the name is read from its nested product rather than
     * from a Product, unlike the search handler.
     */
    private fun onProgressCurrentBag(result: SPResult) {
        when (result.status) {
            SPStatus.LOG -> {
                val action = result.action as? SDAction ?: return
                when (action) {
                    SDAction.ADDED ->
                        (result.extra as? CartProductDTO)?.let { sendMessage("${it.product.name} adicionado.") }
                    SDAction.REMOVED ->
                        (result.extra as? CartProductDTO)?.let { sendMessage("${it.product.name} removido.") }
                    else -> { }
                }
            }
            else -> { }
        }
    }

    /**
     * Only category selection is reported, and other LOG actions add no message.
     */
    private fun onProgressCategories(result: SPResult) {
        when (result.status) {
            SPStatus.LOG -> {
                val action = result.action as? SDAction ?: return
                when (action) {
                    SDAction.SELECTED ->
                        (result.extra as? Category)?.let { sendMessage("${it.name} selecionada.") }
                    else -> { }
                }
            }
            else -> { }
        }
    }

    /**
     * Reports only order selection, showing the order id and status.
     */
    private fun onProgressOrders(result: SPResult) {
        when (result.status) {
            SPStatus.LOG -> {
                val action = result.action as? SDAction ?: return
                when (action) {
                    SDAction.SELECTED ->
                        (result.extra as? Order)?.let { sendMessage("Pedido ${it.id} com status ${it.status} selecionado.") }
                    else -> { }
                }
            }
            else -> { }
        }
    }

    private fun onProgressCurrentOrder(result: SPResult) {
        // Cast once up front; the later "action ?: return" exits only inside the SUCCESS and
        // REJECTED branches.
        val action = result.action as? SDAction
        when (result.status) {
            SPStatus.SUCCESS -> {
                when (action ?: return) {
                    // CANCELLED may carry a whole Order, reported as an order cancellation, or a
                    // List, reported as an item count.
                    SDAction.CANCELLED -> {
                        (result.extra as? Order)?.let { sendMessage("Pedido ${it.id} cancelado.")  }
                        (result.extra as? List<*>)?.let {  sendMessage("${it.size} item(s) cancelado(s).") }
                    }
                    SDAction.ADDED ->
                        (result.extra as? Order)?.let { sendMessage("Items foram adicionados ao pedido ${it.id}.")  }
                    else -> { }
                }
            }
            // A rejected cancellation reports only when the extra is a list of items.
            SPStatus.REJECTED -> {
                when (action ?: return) {
                    SDAction.CANCELLED ->
                        (result.extra as? List<*>)?.let {  sendMessage("Cancelamento de ${it.size} item(s) rejeitado.") }
                    else -> { }
                }
            }
            else -> { }
        }
    }

    /**
     * Launches the login screen from the context supplied in the result, not from the Application
     * itself.
     */
    private fun callAuthFlow(result: SPResult) {
        val intent = Intent(result.context, LoginActivity::class.java)
        result.context.startActivity(intent)
    }

    /**
     * Only an exact, case-sensitive "MARKET" gives MARKET. Any other text, such as "market" or
     * "FOOD", falls back to FOOD.
     */
    private fun getEstablishmentSegment(establish: String): EstablishmentSegment {
        return if (establish == EstablishmentSegment.MARKET.name) {
            EstablishmentSegment.MARKET
        } else {
            EstablishmentSegment.FOOD
        }
    }
}

/*
 * Runs a delivery SDK as one shared object that sets up local Realm storage, user location and a
 * notification channel, opens the delivery menu for a host app and polls a web service for order
 * changes. After configure stores the SDConfig and factory, a main-thread Handler runs this object
 * every 15 seconds. Each pass checks for an account, fetches orders changed since the last stored
 * update and merges each one into the stored Order through checkOrderUpdates, which raises
 * notifications and reports results. Results reach the host through SocialPartner's onOpen,
 * onProgress and onClose, using the listener and flow set by startSocialDeliveryFlow. Polling
 * starts only after configure, and each pass schedules the next one itself.
 */
package br.com.caldavex.android.socialdelivery

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import br.com.caldavex.android.socialdelivery.callback.SDAction
import br.com.caldavex.android.socialdelivery.callback.SDResult
import br.com.caldavex.android.socialdelivery.geolocation.UserLocationManager
import br.com.caldavex.android.socialdelivery.menu.MenuActivity
import br.com.caldavex.android.socialdelivery.model.config.SDConfig
import br.com.caldavex.android.socialdelivery.model.database.order.Establishment
import br.com.caldavex.android.socialdelivery.model.database.order.Order
import br.com.caldavex.android.socialdelivery.model.database.order.OrderProduct
import br.com.caldavex.android.socialdelivery.model.database.order.OrderRepository
import br.com.caldavex.android.socialdelivery.model.dto.DeliveryInformationsDTO
import br.com.caldavex.android.socialdelivery.model.dto.LocationDTO
import br.com.caldavex.android.socialdelivery.model.dto.OrderDTO
import br.com.caldavex.android.socialdelivery.model.dto.ProductDTO
import br.com.caldavex.android.socialdelivery.model.dto.ThirdPartyOrderDTO
import br.com.caldavex.android.socialdelivery.model.enum_.PaymentStatusEnum
import br.com.caldavex.android.socialdelivery.model.enum_.PaymentTypeEnum
import br.com.caldavex.android.socialdelivery.model.enum_.ProductItemStatusEnum
import br.com.caldavex.android.socialdelivery.model.enum_.ThirdPartyOrderStatus
import br.com.caldavex.android.socialdelivery.order.current.CurrentOrderViewModel
import br.com.caldavex.android.socialdelivery.order.sent.OrderActivity
import br.com.caldavex.android.socialdelivery.webservice.AuthServices
import br.com.caldavex.android.socialdelivery.webservice.OrderServices
import br.com.caldavex.android.socialpartner.SingletonHolder
import br.com.caldavex.android.socialpartner.SocialPartner
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator
import br.com.caldavex.android.socialpartner.callback.SPDeliveryListener
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.callback.SPListener
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialog
import br.com.caldavex.android.socialpartner.util.AsyncService
import br.com.caldavex.android.socialpartner.util.giba.SPRequestUtils
import br.com.caldavex.giba.account.AccountAuthenticator

import com.android.volley.Response
import com.google.gson.Gson

import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmList

/**
 * The constructor is private, so instances come only from the companion holder. The class is
 * itself the Runnable that is posted to the handler, which makes run the polling entry point.
 */
class SocialDelivery private constructor(private var mContext: Context) : Runnable {
    /**
     * The holder receives the constructor reference together with the Context argument it needs.
     */
    companion object : SingletonHolder<SocialDelivery, Context>(::SocialDelivery)

    /**
     * Stays null until configure, so the handler?.postDelayed calls in run and validateStatusOrder
     * do nothing before then.
     */
    private var handler: Handler? = null
    /**
     * 15 * 1000 = 15000 ms, counted from the end of one poll to the start of the next.
     */
    private var pollingInterval = 15 * 1000L //15 seconds
    /**
     * The same id is used to create the channel and to build every notification, so both must stay
     * equal.
     */
    private val notificationChannelId = "SocialDelivery"
    private var partnerInstance: SocialPartner
    /**
     * Incremented after each notify, so each notification gets a new id and never replaces an
     * earlier one; it restarts at 0 with each new instance.
     */
    private var notificationId = 0

    private val REALM_NAME = "socialdelivery.realm"
    /**
     * Because the config uses deleteRealmIfMigrationNeeded, changing the schema without raising
     * this version discards the stored orders instead of migrating them.
     */
    private val REALM_VERSION = 10L

    /**
     * Overwritten by every startSocialDeliveryFlow call and read by canShowCloseMenu.
     */
    private var canCloseFlow = true;
    /**
     * True only when the last flow was started without an explicit establishment.
     */
    private var canChangeLocation: Boolean = false;
    internal var configurations: SDConfig
        private set

    /**
     * Replaced on every start, so it is null when the caller passed none.
     */
    internal var startOnCurrentEstablishmentId: Long? = null;

    internal val changeLocationAccess: Boolean get() {
        return canChangeLocation
    }

    /**
     * The value can be false even if the host configured true, because startSocialDeliveryFlow
     * clears it whenever an establishment is known.
     */
    internal val showEstablishmentOnTop: Boolean get() {
        return configurations.showEstablishmentsOnTop
    }

    internal val canShowLogoutOnSdk: Boolean get() {
        return configurations.showLogoutOnSdk
    }

    internal fun showPayTab(): Boolean{
        return configurations.showPayTab
    }

    internal fun canShowAddressToolbarOnMenu(): Boolean{
        return configurations.showAddressToolbarOnMenu
    }

    internal fun canShowCloseMenu(): Boolean{
        return canCloseFlow
    }

    /**
     * Returns the configuration's showEstablishmentsImage flag.
     */
    @Deprecated("")
    internal fun isNewLocationLayout(): Boolean{
        return configurations.showEstablishmentsImage
    }


    /**
     * Null until configure supplies it.
     */
    internal var factory: SDFactory? = null;

    init {
        // Realm must be initialised with the context before its default configuration can be set.
        Realm.init(mContext)
        Realm.setDefaultConfiguration(
            RealmConfiguration.Builder()
                .name(REALM_NAME)
                .schemaVersion(REALM_VERSION)
                .deleteRealmIfMigrationNeeded()
                .build()
        )
        UserLocationManager.init(mContext)

        // Default settings stay in place until configure replaces them.
        configurations = SDConfig()
        partnerInstance = SocialPartner.getInstance(mContext)

        // The channel is created at construction, so on API 26+ it already exists when polling
        // first posts a notification.
        configureNotification()
    }

    /**
     * Replaces the settings and factory, then (re)starts the polling loop.
     */
    fun configure(configurations: SDConfig, factory: SDFactory) {
        this.configurations = configurations
        this.factory = factory

        SPRequestUtils.addHeader("versionSdkDelivery", "1.5.10")

        // Removes any pending run first, so calling configure again restarts the loop rather than
        // leaving two loops polling side by side.
        this.handler?.removeCallbacks(this)
        this.handler = Handler(Looper.getMainLooper())
        // The first poll happens one interval after configure, not immediately.
        this.handler?.postDelayed(this, pollingInterval)
    }


    /**
     * Start SocialDelivery SDK.
     */
    fun startSocialDeliveryFlow(context: AppCompatActivity, listener: SPListener, canCloseFlow: Boolean = true){
        // Delegates with no explicit establishment and no start establishment id, so
        // changeLocationAccess becomes true.
        startSocialDeliveryFlow(context, null, listener, canCloseFlow, null)
    }

    /**
     * Stores the listener and flow, then opens MenuActivity, either directly or after loading the
     * known establishment into CurrentOrderViewModel. In both cases it reports onOpen with the
     * main flow.
     */
    fun startSocialDeliveryFlow(context: AppCompatActivity,
                                establishment: Establishment? = null,
                                listener: SPListener, canCloseFlow: Boolean = true,
                                startOnCurrentEstablishmentId: Long? = null){
        partnerInstance.mainListener = listener
        partnerInstance.mainFlow = SPFeature.SOCIAL_DELIVERY_FLOW
        this.canCloseFlow = canCloseFlow
        this.startOnCurrentEstablishmentId = startOnCurrentEstablishmentId

        // Set before the fallback below, so access depends only on what the caller passed, even if
        // an open order supplies an establishment.
        canChangeLocation = establishment == null
        val currentEstablishment = establishment ?: this.getCurrentEstablishment();
        if(currentEstablishment != null){
            // Changes the shared configurations object, so the flag stays false for later flows
            // until configure installs a new SDConfig.
            configurations.showEstablishmentsOnTop = false
            // Read before setEstablishment so the callback can restore state from the stored open
            // orders of that company.
            val order = OrderRepository.getInstance().findOpenOrders(context, currentEstablishment.companyId)
            CurrentOrderViewModel.getInstance().setEstablishment(context, currentEstablishment, object: AsyncService {
                override fun onSuccess() {
                    // State is restored only with exactly one open order: its service tax, its
                    // delivery info (an empty DTO if null) and its payment type.
                    // PaymentTypeEnum.valueOf throws if the stored string matches no constant.
                    if(order.isNotEmpty() && order.size == 1) {
                        CurrentOrderViewModel.getInstance()
                            .setInformations(
                                order.first().serviceTax,
                                order.first().deliveryInformation ?: DeliveryInformationsDTO(),
                                order.first().paymentType?.let { PaymentTypeEnum.valueOf(it) })
                    }

                    ContextCompat.startActivity(context, MenuActivity.newIntent(context), null)
                    onOpen(context, partnerInstance.mainFlow, SPStatus.SUCCESS);
                }

                // An error loading the establishment still opens the menu, but reports ERROR with
                // the dialog's message.
                override fun onError(errorDialog: SPDialog) {
                    ContextCompat.startActivity(context, MenuActivity.newIntent(context), null)
                    onOpen(context, partnerInstance.mainFlow, SPStatus.ERROR, errorDialog.message);
                }

            })
        }else{
            // With no known establishment the menu opens at once and the open is reported as
            // SUCCESS.
            ContextCompat.startActivity(context, MenuActivity.newIntent(context), null)
            onOpen(context, partnerInstance.mainFlow, SPStatus.SUCCESS);
        }
    }

    /**
     * get current establishment if app is running with open order
     */
    fun getCurrentEstablishment(): Establishment?{
        val orders = OrderRepository.getInstance().findOpenOrders(mContext)

        return if(orders.isNotEmpty() && orders.size == 1){
            orders.first().establishment
        }else{
            return CurrentOrderViewModel.getInstance().establishment
        }
    }

    /**
     * Get nearby companies
     */
    fun searchNearEstablishments(latitude: Double, longitude: Double, successListener: Response.Listener<List<LocationDTO>>, errorListener: Response.ErrorListener){
        // Wraps the coordinates in a LocationDTO for the distance request.
        val location = LocationDTO()
        location.latitude = latitude
        location.longitude = longitude

        AuthServices.companiesDistance(mContext, location, successListener, errorListener, successListener)
    }

    /**
     * With several open orders, this returns whichever one the repository lists first.
     */
    fun getCurrentOrder(): Order? {
        val orders = OrderRepository.getInstance().findOpenOrders(mContext)
        return if(orders.isNotEmpty()){
            orders[0]
        }else{
            null
        }
    }

    /**
     * Without an account no request is made and the next poll is simply scheduled. With an
     * account, validateStatusOrder schedules the next poll once its response arrives.
     */
    override fun run() {
        val account = AccountAuthenticator.getAccount(mContext)

        if (account == null) {
            handler?.postDelayed(this, pollingInterval)
            return
        }
        validateStatusOrder()
    }

    private fun validateStatusOrder() {
        val userId = SPAccountAuthenticator.getUserId(mContext)
        // The newest stored update time for this user becomes the since-date, so only orders
        // changed after it are fetched.
        val date = OrderRepository.getInstance().findLastUpdate(userId)

        OrderServices.getOrders(mContext, date, Response.Listener<ArrayList<ThirdPartyOrderDTO>> { thirdPartyOrders ->
            for (extOrder in thirdPartyOrders) {
                val order = OrderRepository.getInstance().findOrderById(extOrder.id)
                // Only results whose local Order has an id above zero are merged; any other remote
                // order is skipped.
                if (order.id > 0) {
                    checkOrderUpdates(extOrder, order)
                }
            }
            // The next poll is scheduled on success and on error alike, which keeps the loop alive
            // after a failed request.
            handler?.postDelayed(this, pollingInterval)
        },
            Response.ErrorListener {
                handler?.postDelayed(this, pollingInterval)
            }, this)
    }

    internal fun onOpen(
        context: Context,
        feature: SPFeature,
        defaultStatus: SPStatus = SPStatus.SUCCESS,
        message: String? = null
    ) {
        // Results built here carry no extras.
        val result = SPResult(context, feature, defaultStatus, message, null)
        partnerInstance.onOpen(result)
    }

    internal fun onProgress(result: SPResult) {
        partnerInstance.onProgress(result)
    }

    /**
     * Report an error which occurs during the progress of SDK.
     */
    internal fun onProgress(context: Context, feature: SPFeature, errorDialog: SPDialog) {
        if (!errorDialog.isFatalAuthError) {
            onProgress(SPResult(context, feature, SPStatus.ERROR, errorDialog.message))
        } else {
            onClose(
                SPResult(
                    context = context,
                    feature = partnerInstance.mainFlow,
                    status = SPStatus.FATAL_AUTH_ERROR
                )
            )
        }
    }

    internal fun onFatalAuthError(context: Context) {
        onClose(
            SPResult(
                context = context,
                feature = partnerInstance.mainFlow,
                status = SPStatus.FATAL_AUTH_ERROR
            )
        )
    }

    /**
     * SDK Close

     * @param result   Result data which occurred in any of the SDK features.
     * @param errorDialog   ErrorDialog containing the error info
     */
    internal fun onClose(result: SPResult, errorDialog: SPDialog? = null) {
        // A fatal auth dialog replaces the given result with a FATAL_AUTH_ERROR result on
        // mainFlow, dropping the status that was passed in.
        if (errorDialog?.isFatalAuthError == true) {
            onFatalAuthError(result.context);
        } else {
            partnerInstance.onClose(result);
        }
    }

    internal fun onLeaving(context: Context, feature: SPFeature = partnerInstance.mainFlow) {
        // Leaving is reported as a close with UNFINISHED status, by default under the main flow.
        onClose(SPResult(context, feature, SPStatus.UNFINISHED))
    }

    private fun configureNotification() {
        // Notification channels exist only from API 26, so older versions skip this step.
        if (Build.VERSION.SDK_INT < 26) return

        val channel = NotificationChannel(
            notificationChannelId,
            mContext.getString(R.string.sp_partner_name),
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.description = mContext.getString(R.string.sp_partner_name)
        val notificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.createNotificationChannel(channel)
    }

    /**
     * Merges one remote order into its stored Order: status, amount and discount, product statuses
     * and the in-progress flag. It then sorts changed products into lists for notifications, saves
     * the order, and reports a cancel, close or progress event to the host.
     */
    private fun checkOrderUpdates(updates: ThirdPartyOrderDTO, order: Order) {
        var changed = false
        //Product cancelled
        val cancelledProducts = ArrayList<OrderProduct>()
        //Product was requested for cancellation
        val cancellationRejectedProducts = ArrayList<OrderProduct>()
        //Product is in progress
        val inProgressProducts = ArrayList<OrderProduct>()
        //Product is ready for delivery
        val readyProducts = ArrayList<OrderProduct>()

        //Cancellation request was rejected
        val cancellationRejectedProductsForCurrentOrder = ArrayList<OrderProduct>()

        // The remote enum name is compared with the stored string. For example, stored SHIPPED and
        // remote DELIVERED update the status and post the delivered notification. Only CANCELLED,
        // SHIPPED and DELIVERED produce a notification; other status changes update silently.
        if (updates.status != null && updates.status?.name != order.status) {
            order.status = updates.status.toString()
            changed = true
            if (order.status == ThirdPartyOrderStatus.CANCELLED.name) {
                showNotification(order.id, mContext.getString(R.string.sd_order_notification_canceled), R.string.sd_order_notification_title_establishment_cancelled)
            }

            if(order.status == ThirdPartyOrderStatus.SHIPPED.name){
                showNotification(order.id, mContext.getString(R.string.sd_order_notification_shipped), R.string.sd_order_notification_title_shipped)
            }

            if(order.status == ThirdPartyOrderStatus.DELIVERED.name){
                showNotification(order.id, mContext.getString(R.string.sd_order_notification_delivered), R.string.sd_order_notification_title_delivered)
            }
        }

        // Product data arrives as JSON in extras. A null parse result leaves an empty product
        // list, so none of the per-product checks below run.
        val orderDTO = Gson().fromJson(updates.extras, OrderDTO::class.java)
        val productsDTO = orderDTO?.products ?: ArrayList<ProductDTO>()
        // The product list is rebuilt from the DTOs only when amount or discount differs from the
        // stored values.
        if (order.amount != updates.amount || order.discount != updates.discount) {
            val products = RealmList<OrderProduct>()
            for (product in productsDTO) {
                products.add(OrderProduct.fromProduct(product))
            }
            order.products = products
            order.amount = updates.amount
            // A null remote discount is stored as 0.0.
            order.discount = updates.discount ?: 0.0
            changed = true
        }

        var isOrderInProgress = false

        for (product in productsDTO) {
            // Once any product is AWAITING or IN_PROGRESS, the flag stays true for the rest of the
            // loop. For example, statuses COMPLETED, AWAITING, COMPLETED give true.
            if(isOrderInProgress || product.status == ProductItemStatusEnum.AWAITING.name || product.status == ProductItemStatusEnum.IN_PROGRESS.name) {
                isOrderInProgress = true
            }

            // Products are matched on item; a DTO with no stored match is ignored.
            val oldProduct = order.products.firstOrNull { p -> p.item == product.item}
            if (oldProduct != null){
                if (oldProduct.status != product.status) {
                    oldProduct.status = product.status
                    if (product.status == ProductItemStatusEnum.CANCELLED.name ) {
                        // A CANCELLED product that the user had asked to cancel goes into
                        // cancellationRejectedProducts, which uses the requested-cancellation
                        // texts. Any other cancellation counts as one made by the establishment.
                        if (oldProduct.cancelPending) {
                            cancellationRejectedProducts.add(oldProduct)
                        }else {
                            cancelledProducts.add(oldProduct)
                        }
                    } else if (product.status == ProductItemStatusEnum.IN_PROGRESS.name) {
                        inProgressProducts.add(oldProduct)
                    } else if (product.status == ProductItemStatusEnum.COMPLETED.name) {
                        readyProducts.add(oldProduct)
                    }
                    // Any status change marks the order changed, including statuses outside the
                    // three that are sorted into lists.
                    changed = true
                }

                // A request that is pending locally but no longer pending remotely is treated as
                // rejected. The cancelRejected flag makes sure this is reported only once across
                // polls.
                if (oldProduct.cancelPending && !product.cancelPending && !oldProduct.cancelRejected) {
                    //flag the cancellation request as rejected
                    oldProduct.cancelRejected = true
                    cancellationRejectedProductsForCurrentOrder.add(oldProduct)
                    changed = true
                }
            }
        }

        if (order.inProgress != isOrderInProgress) {
            order.inProgress = isOrderInProgress
            changed = true
        }

        // For a cancelled order, the order-level notification above replaces the per-product
        // notifications.
        if (order.status != ThirdPartyOrderStatus.CANCELLED.name) {
            notifyChanges(
                cancellationRejectedProducts,
                order,
                cancellationRejectedProductsForCurrentOrder,
                cancelledProducts,
                inProgressProducts,
                readyProducts
            )
        }

        // Payment status and lastUpdate are written, and the order saved, on every pass even when
        // nothing else changed. The saved lastUpdate sets the since-date of the next poll.
        order.paymentStatus = updates.paymentStatus?.name
        order.lastUpdate = updates.lastUpdate.toDate()

        OrderRepository.getInstance().saveOrder(order)

        // Observers are told only when a tracked field actually changed.
        if (changed) {
            CurrentOrderViewModel.getInstance().notifyOrderChanged()
        }

        // A cancelled order is reported as CANCELLED progress with the order attached, then closed
        // as UNFINISHED through onLeaving.
        if (order.status == ThirdPartyOrderStatus.CANCELLED.name) {
            onProgress(
                SDResult(
                    mContext,
                    SPFeature.DELIVERY_CURRENT_ORDER,
                    SPStatus.SUCCESS,
                    SDAction.CANCELLED,
                    order
                )
            )
            onLeaving(mContext, SPFeature.DELIVERY_CURRENT_ORDER)
        } else if (order.paymentStatus == PaymentStatusEnum.CAPTURED.name && !order.inProgress) {
            onClose(
                SPResult(
                    context = mContext,
                    feature = SPFeature.DELIVERY_CURRENT_ORDER,
                    status = SPStatus.SUCCESS,
                    extras = order
                )
            )
        } else {
            // Otherwise each non-empty list is reported as its own progress event, wrapped in a
            // one-element list.
            if (cancelledProducts.isNotEmpty()) {
                onProgress(
                    SDResult(
                        mContext,
                        SPFeature.DELIVERY_CURRENT_ORDER,
                        SPStatus.SUCCESS,
                        SDAction.CANCELLED,
                        listOf(cancelledProducts)
                    )
                )
            }
            if (cancellationRejectedProductsForCurrentOrder.isNotEmpty()) {
                onProgress(
                    SDResult(
                        mContext,
                        SPFeature.DELIVERY_CURRENT_ORDER,
                        SPStatus.REJECTED,
                        SDAction.CANCELLED,
                        listOf(cancellationRejectedProductsForCurrentOrder)
                    )
                )
            }
        }
    }

    /**
     * Posts at most one notification per non-empty list. A single product uses the text with its
     * name, and several use the text with their count.
     */
    private fun notifyChanges(cancellationRejectedProducts: List<OrderProduct>,
                              order: Order,
                              cancellationRejectedProductsForCurrentOrder: List<OrderProduct>,
                              cancelledProducts: List<OrderProduct>,
                              inProgressProducts: List<OrderProduct>,
                              readyProducts: List<OrderProduct>) {
        if (cancellationRejectedProducts.isNotEmpty()) {
            var cancellationRejectedText: String
            if (cancellationRejectedProducts.size == 1) {
                cancellationRejectedText = mContext.getString(
                    R.string.sd_order_notification_canceled_item_requested,
                    cancellationRejectedProducts[0].name
                )
            } else {
                cancellationRejectedText = mContext.getString(
                    R.string.sd_order_notification_canceled_items_requested,
                    cancellationRejectedProducts.size
                )
            }
            showNotification(order.id, cancellationRejectedText, R.string.sd_order_notification_title_cancelled)
        }

        //products were rejected for cancellation
        if (cancellationRejectedProductsForCurrentOrder.isNotEmpty()) {
            var cancellationRejectedText: String
            if (cancellationRejectedProductsForCurrentOrder.size == 1) {
                cancellationRejectedText = mContext.getString(
                    R.string.sd_order_notification_rejected_item_requested,
                    cancellationRejectedProductsForCurrentOrder[0].name
                )
            } else {
                cancellationRejectedText = mContext.getString(
                    R.string.sd_order_notification_rejected_items_requested,
                    cancellationRejectedProductsForCurrentOrder.size
                )
            }
            showNotification(order.id, cancellationRejectedText, R.string.sd_order_notification_title_cancelled)
        }

        if (cancelledProducts.isNotEmpty()) {
            var cancelledText: String
            if (cancelledProducts.size == 1) {
                cancelledText = mContext.getString(
                    R.string.sd_order_notification_canceled_item,
                    cancelledProducts[0].name
                )
            } else {
                cancelledText = mContext.getString(
                    R.string.sd_order_notification_canceled_items,
                    cancelledProducts.size
                )
            }
            showNotification(
                order.id,
                cancelledText,
                R.string.sd_order_notification_title_establishment_cancelled
            )
        }

        if (inProgressProducts.isNotEmpty()) {
            var accepted : String

            // The whole-order text is used when the list covers every stored product. For example,
            // 3 of 3 in progress gives the confirmed text, while 2 of 3 gives the items text with
            // count 2.
            if(inProgressProducts.size == order.products.size){
                accepted = mContext.getString(R.string.sd_order_notification_confirmed)
            }else if (inProgressProducts.size == 1) {
                accepted = mContext.getString(
                    R.string.sd_order_notification_confirmed_item_requested,
                    inProgressProducts[0].name
                )
            } else {
                accepted = mContext.getString(
                    R.string.sd_order_notification_confirmed_items_requested,
                    inProgressProducts.size
                )
            }

            showNotification(order.id, accepted, R.string.sd_order_notification_title_accepted)
        }

        if (readyProducts.isNotEmpty()) {
            var readyText: String

            // Same rule as above: for example, 3 of 3 ready gives the ready text, while 1 of 3
            // names that one product.
            if(readyProducts.size == order.products.size){
                readyText = mContext.getString(R.string.sd_order_notification_ready)
            }else if (readyProducts.size == 1) {
                readyText = mContext.getString(
                    R.string.sd_order_notification_ready_item_requested,
                    readyProducts[0].name
                )
            } else {
                readyText = mContext.getString(
                    R.string.sd_order_notification_ready_items_requested,
                    readyProducts.size
                )
            }
            showNotification(order.id, readyText, R.string.sd_order_notification_title_ready)
        }
    }

    /**
     * A tap opens OrderActivity for the order, and the notification dismisses itself.
     */
    private fun showNotification(orderId: Long, message: String, title: Int = R.string.sd_order_notification_title) {
        val title = mContext.getString(title)
        val builder = NotificationCompat.Builder(mContext, notificationChannelId)
            .setSmallIcon(R.drawable.sp_logo)
            .setContentTitle(title)
            .setContentText(message)
            .setDefaults(Notification.DEFAULT_ALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)

        val intent = OrderActivity.newIntent(mContext, orderId)
        // Using orderId.toInt() as the request code gives each order its own PendingIntent, and
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier intent for the same order.
        val pendingIntent = PendingIntent.getActivity(mContext, orderId.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
        builder.setContentIntent(pendingIntent)
        val notificationManager = NotificationManagerCompat.from(mContext)
        // The post-increment gives every notification a new id, so notifications for the same
        // order pile up instead of replacing each other.
        notificationManager.notify(notificationId++, builder.build())
    }

    private fun checkIsUserLogged(): SPStatus? {
        // Returns NOT_LOGGED while the SDK is not initialised and null otherwise.
        if (!SPAccountAuthenticator.isSDKInitialized(mContext)){
            return SPStatus.NOT_LOGGED
        } else
            return null
    }

    /**
     * Subscribe with SDK listener
     */
    fun registerPartnerDeliveryListener(listenerDelivery: SPDeliveryListener) {
        // Forwards the listener to the shared SocialPartner instance.
        SocialPartner.getInstance(mContext).registerDeliveryListener(listenerDelivery)
    }

    /**
     * Unsubscribe with SDK listener
     */
    fun removePartnerDeliveryListener() {
        // Removes the delivery listener held by the shared SocialPartner instance.
        SocialPartner.getInstance(mContext).removeDeliveryListener()
    }

}

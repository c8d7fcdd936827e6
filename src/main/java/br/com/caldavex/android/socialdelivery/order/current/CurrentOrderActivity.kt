/*
 * Runs the checkout for the shopping cart held in the singleton CurrentOrderViewModel, as a
 * two-page flow: a product list page, then an order info page. Both fragments read their labels
 * and push their edits through this activity, which in turn observes the view model and refreshes
 * them. Leaving the last page checks login, GPS and location, then either creates a new order or
 * adds items to an already processed order for the same company. A new order may then go through
 * discount authorization and wallet payment before nextStep clears the cart, opens OrderActivity
 * and finishes. Each stage is reported to SocialDelivery through its onOpen, onProgress and
 * onClose callbacks.
 */
package br.com.caldavex.android.socialdelivery.order.current

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.SocialDelivery
import br.com.caldavex.android.socialdelivery.callback.SDAction
import br.com.caldavex.android.socialdelivery.callback.SDResult
import br.com.caldavex.android.socialdelivery.geolocation.UserLocationManager
import br.com.caldavex.android.socialdelivery.model.database.menu.MenuRepository
import br.com.caldavex.android.socialdelivery.model.database.order.Order
import br.com.caldavex.android.socialdelivery.model.database.order.OrderAdditionalItem
import br.com.caldavex.android.socialdelivery.model.database.order.OrderProduct
import br.com.caldavex.android.socialdelivery.model.database.order.OrderRepository
import br.com.caldavex.android.socialdelivery.model.dto.AdditionalDTO
import br.com.caldavex.android.socialdelivery.model.dto.CartProductDTO
import br.com.caldavex.android.socialdelivery.model.dto.ClientDistanceRestrictionDTO
import br.com.caldavex.android.socialdelivery.model.dto.CustomerCoordinateDTO
import br.com.caldavex.android.socialdelivery.model.dto.DeliveryInformationsDTO
import br.com.caldavex.android.socialdelivery.model.dto.OrderDTO
import br.com.caldavex.android.socialdelivery.model.dto.ThirdPartyDeliveryRangeDTO
import br.com.caldavex.android.socialdelivery.model.dto.ThirdPartyOrderDTO
import br.com.caldavex.android.socialdelivery.model.enum_.PaymentStatusEnum
import br.com.caldavex.android.socialdelivery.model.enum_.PaymentTypeEnum
import br.com.caldavex.android.socialdelivery.model.enum_.ThirdPartyOrderStatus
import br.com.caldavex.android.socialdelivery.order.sent.OrderActivity
import br.com.caldavex.android.socialdelivery.product.ProductsCurrentOrderFragment
import br.com.caldavex.android.socialdelivery.webservice.AddressServices
import br.com.caldavex.android.socialdelivery.webservice.OrderServices
import br.com.caldavex.android.socialdelivery.webservice.TransactionsServices
import br.com.caldavex.android.socialpartner.SocialPartner
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.callback.SPListener
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus
import br.com.caldavex.android.socialpartner.custom.SPFlowActivity
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogBuilder
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogClickListener
import br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto.CampaignRequest
import br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto.DiscountAuthorizationRequest
import br.com.caldavex.android.socialpartner.model.transactions.payment.dto.P2BRequestDTO
import br.com.caldavex.android.socialpartner.model.transactions.payment.dto.TransferReceiptDTO
import br.com.caldavex.android.socialpartner.util.CurrencyUtils
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.giba.Giba

import com.android.volley.Response

import io.realm.RealmList

/**
 * Implements the view-model observer and three fragment listener interfaces, so the flow fragments
 * never reach the view model or the web services themselves.
 */
class CurrentOrderActivity
    : SPFlowActivity(),
        CurrentOrderViewModel.OrderViewModelObserver,
        CurrentOrderProductsFragment.OnFragmentInteractionListener,
        ProductsCurrentOrderFragment.OnFragmentInteractionListener,
        CurrentOrderInfoFragment.OnFragmentInteractionListener
{
    // Copied from the view model's establishment in onCreate and left at 0 when there is none.
    // Used to look up processed orders and to request delivery tax.
    private var companyId: Long = 0

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            // The intent carries no extras: all order state is read from CurrentOrderViewModel, so
            // that must be filled before this activity is started.
            return Intent(context, CurrentOrderActivity::class.java)
        }
    }

    // FlowFragments
    private val flowFragments: Array<Fragment> = arrayOf(
        CurrentOrderProductsFragment(), CurrentOrderInfoFragment()
    )

    // Order matters: onOrderChanged casts index 0 and index 1 to specific fragment types, and
    // navigateToNextStep compares the pager position against this array's size.
    override fun getFlowFragments(): Array<Fragment> = flowFragments

    override fun usingLayoutPartner() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        SocialDelivery.getInstance(this).onOpen(this, SPFeature.DELIVERY_CHECK_OUT)

        // Starts the discount lookup as the screen opens. The second argument is 0 here, while
        // addProductByIndex passes 2500.
        CurrentOrderViewModel.getInstance().callDiscountService(this, 0)

        // Read only once, so companyId does not follow later changes to the view model's
        // establishment.
        val establishment = CurrentOrderViewModel.getInstance().establishment
        if (establishment != null) {
            companyId = establishment.companyId
        }
    }

    override fun onLeaving() {
        // Reports that checkout is being left before the base class handles leaving.
        SocialDelivery.getInstance(this).onLeaving(this, SPFeature.DELIVERY_CHECK_OUT)
        super.onLeaving()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Registered after super.onPostCreate has run. onDestroy removes it, so the singleton
        // stops calling back into a destroyed activity.
        CurrentOrderViewModel.getInstance().registerObserver(this)
    }

    override fun onDestroy() {
        // Cancels Giba requests tied to this activity before unregistering, so late responses do
        // not reach a finishing screen.
        Giba.getInstance().cancelAll(this)
        CurrentOrderViewModel.getInstance().removeObserver(this)
        super.onDestroy()
    }

    override fun getLoadingView(): View {
        return findViewById(R.id.loading)
    }

    // Picks one of three paths. If order updates are allowed and a processed order exists, a
    // confirmation dialog shows on any page. Otherwise, with two fragments, page 0 gives 0+1=1<2
    // and the pager advances, while page 1 gives 2>=2 and the order is validated and sent.
    override fun navigateToNextStep() {

        val orders = OrderRepository.getInstance().findOrdersInProcessed(this, companyId)
        val canUpdateCurrentOrder = SocialDelivery.getInstance(this).configurations.canUpdateCurrentOrder

        if (canUpdateCurrentOrder && orders.isNotEmpty()) {

            val dialog = SPDialogBuilder(this)
                .title(R.string.sd_current_order_add_items_title)
                .message(R.string.sd_current_order_add_items_message)
                .positiveText(R.string.sd_send_order)
                .negativeText(R.string.sd_cancel)
                .onPositiveClick(object : SPDialogClickListener {
                    override fun onClick(data: Bundle) {
                        validateSendOrder()
                    }
                })
            // The negative button has no listener, so cancelling only closes the dialog and the
            // flow stays on the current page.
            dialog.show(supportFragmentManager)
        }

        // Valida se o próximo step será a tela da ordem, se for, envia o pedido.
        else if (findViewById<ViewPager>(R.id.pager).currentItem + 1 >= flowFragments.size) {
            validateSendOrder()
        }

        // Caso contrário vai para o próximo step.
        else {
            super.navigateToNextStep()
        }

    }

    /*
     * Called when the user responds to request permissions.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray)
    {
        // requestCode and grantResults are not checked. The current location permission state
        // alone decides whether ACCEPTED or DENIED is reported after any permission result.
        super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )

        // Verifica se a permissão de localização foi concedida
        if (UserLocationManager
                .getInstance()
                .isLocationPermitted(this)
        ) {

            // Permissão concedida.
            SocialDelivery.getInstance(this).onProgress(
                SDResult(
                    this,
                    SPFeature.CHECK_IN_GEOLOCATION,
                    SPStatus.ACCEPTED,
                    getString(R.string.sd_location_permission_accepted)
                )
            )

        } else {

            // Permissão não concedida.
            SocialDelivery.getInstance(this).onProgress(
                SDResult(
                    this,
                    SPFeature.CHECK_IN_GEOLOCATION,
                    SPStatus.DENIED,
                    getString(R.string.sd_location_permission_denied)
                )
            )
            // Apresentando dialog com erro
            var dialog = SPDialogBuilder(this)
                .title(R.string.sp_dialog_title_error)
                .message(R.string.sd_check_in_geolocation_denied)
                .cancelable(false)
                .cancelableOnTouchOutside(false)
                .positiveText(android.R.string.ok)

            // The denial dialog only informs the user: it has no click action and cannot be
            // dismissed by tapping outside.
            dialog.show(supportFragmentManager)
        }
    }

    // Only requests a location update. Nothing here calls sendOrder again, so the user has to tap
    // send once a location is known.
    private fun forceCallLocation() {

        // Força a chamada do location update
        UserLocationManager
            .getInstance()
            .requestForLocationUpdate(this, true)

    }

    // Opens the system location settings. Sending does not resume by itself when the user comes
    // back.
    private fun showEnableGPS() {
        SPDialogBuilder(this)
            .title(R.string.sd_location)
            .message(R.string.sd_check_location_enable)
            .cancelable(false)
            .cancelableOnTouchOutside(false)
            .positiveText(R.string.sd_allow)
            .onPositiveClick(object : SPDialogClickListener {
                override fun onClick(data: Bundle) {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            })
            .negativeText(R.string.sd_cancel)
            .show(supportFragmentManager)
    }

    // Runs the checks in a fixed order, and only the first one that fails acts. For example, a
    // limit of 5.0 with no known location calls forceCallLocation, while a null or 0 limit skips
    // the location check and sends.
    private fun validateSendOrder() {
        val distanceLimitToCreateOrder = SocialDelivery
            .getInstance(this)
            .configurations.limitDistanceToMakeOrder

        // Validando se o login foi feito
        if (!SPAccountAuthenticator.isSDKInitialized(this)) {

            var result = SPResult(
                this,
                SPFeature.DELIVERY_ORDERS,
                SPStatus.NOT_LOGGED
            )

            // A missing login is only reported to SocialDelivery through onProgress; no dialog is
            // shown here.
            SocialDelivery.getInstance(this).onProgress(result)

        }

        // Validando se a localização está habilitada
        else if (!UserLocationManager.getInstance().isGpsEnable) {
            showEnableGPS()

        }

        // Havendo limite de distância, a localização do usuário precisa ser conhecida
        else if (
            distanceLimitToCreateOrder != null &&
            distanceLimitToCreateOrder!! > 0 &&
            UserLocationManager.getInstance().currentLocation == null
        ) {
            forceCallLocation()
        }

        // Caso contrário.
        else {
            sendOrder()
        }
    }

    private fun sendOrder() {
        val orderDTO = CurrentOrderViewModel.getInstance().orderDTO

        // Rejects a cart with no products or a non-positive amount. The product check also
        // protects the products.last() calls in saveOrder and updateOrder.
        if (orderDTO.products.isEmpty() || orderDTO.amount <= 0) {
            Toast.makeText(this, "Seu pedido está vazio.", Toast.LENGTH_LONG).show()
        } else {

            // Loading stays visible until a response callback in createOrder, updateOrder or the
            // later discount and payment steps hides it.
            showLoading()

            val orders = OrderRepository
                .getInstance()
                .findOrdersInProcessed(this, companyId)

            val canUpdate = SocialDelivery.getInstance(this).configurations.canUpdateCurrentOrder

            // Repeats the check from navigateToNextStep: items are appended to an existing order
            // only when one is in process and updates are enabled.
            if (orders.isNotEmpty() && canUpdate) {
                updateOrder(orderDTO, orders)
            } else {
                createOrder(orderDTO)
            }

        }
    }

    // Numbers the cart products from 1, so three products get items 1, 2 and 3, and saveOrder
    // later stores nextItem as 4. The distance restriction is attached only when a limit is
    // configured and a current location is known; otherwise the order is sent without it.
    private fun createOrder(orderDTO: OrderDTO) {
        orderDTO.products.forEachIndexed { i, product ->
            product.item = i + 1 // preencher o item (Se é 1o, 2o, 3o, etc na ordem.
        }

        orderDTO.customerPhone = SPAccountAuthenticator.getPhone(this)

        val limitRange = SocialDelivery.
            getInstance(this).
            configurations.limitDistanceToMakeOrder

        // Verifica se existe restrição para fazer o pedido.
        if (limitRange != null) {
            // Coordenadas do usuário.
            val coordinates = UserLocationManager.getInstance().currentLocation

            // Caso exista.
            if (coordinates != null) {
                // Setando as informações.
                orderDTO.clientDistanceRestriction = ClientDistanceRestrictionDTO(
                    CustomerCoordinateDTO(
                        coordinates!!.latitude,
                        coordinates!!.longitude
                    ),
                    limitRange!!
                )
            }
        }

        OrderServices.sendOrder(
            this,
            orderDTO,
            Response.Listener<ThirdPartyOrderDTO> { dto ->
                hideLoading()
                // The server id and status must be copied before saveOrder, which uses
                // orderDTO.id!! and reads status.
                orderDTO.id = dto.id
                orderDTO.status = dto.status
                val order = saveOrder(orderDTO)

                // Any product with a discount above 0 sends a non-wallet order through discount
                // authorization first. Wallet orders and orders without discounts go straight to
                // the payment check.
                val hasDiscountProduct = orderDTO.products.firstOrNull { it.discount > 0 } != null
                if (hasDiscountProduct && orderDTO.paymentType != PaymentTypeEnum.APP_WALLET) {
                    authorizeDiscount(order)
                } else {
                    continueToPaymentIfNecessary(order)
                }
            },
            Response.ErrorListener {
                hideLoading()
                var dialog = WebServicesHelper.createVolleyErrorDialog(this, it)
                // On a fatal auth error, all requests are cancelled and the whole flow closes as
                // NOT_LOGGED instead of showing the error dialog.
                if (dialog.isFatalAuthError) {
                    Giba.getInstance().cancelAll(this)
                    var result = SPResult(
                        this,
                        SPFeature.GLOBAL,
                        SPStatus.NOT_LOGGED,
                        data = null,
                        activity = this
                    )
                    SocialDelivery.getInstance(this).onClose(result)
                } else {
                    dialog.show(supportFragmentManager)
                }

            },
            this
        )
    }

    private fun updateOrder(orderDTO: OrderDTO, orders: List<Order>) {
        // Items are appended to the first processed order. Numbering continues from its nextItem:
        // with nextItem 4 and two new products, the items become 4 and 5 and nextItem becomes 6,
        // while nextGroup goes up by one. The order is saved locally before the request is made.
        val order = orders.first()
        orderDTO.products.forEachIndexed { i, product ->
            product.item = order.nextItem + i // preencher o item (Se é 1o, 2o, 3o, etc na ordem.
        }
        order.nextItem = orderDTO.products.last().item + 1
        order.nextGroup = order.nextGroup + 1
        order.customerUserId = SPAccountAuthenticator.getUserId(this)

        OrderRepository
            .getInstance()
            .saveOrder(order)

        // Copies delivery, customer and note fields from the stored order, so the added items
        // carry the original order's details. The !! requires the stored order to have
        // deliveryInformation.
        orderDTO.deliveryInformation = order.deliveryInformation!!
        orderDTO.customerName = order.customerName
        orderDTO.customerTable = order.customerTable
        orderDTO.note = order.note

        OrderServices.addItems(
            this,
            order.id,
            orderDTO,
            Response.Listener<ThirdPartyOrderDTO> { orderResponse ->
                hideLoading()
                // The local order's amount and products are updated only after the server accepts
                // the items.
                onOrderUpdated(order, orderDTO, orderResponse)
            },
            Response.ErrorListener {
                hideLoading()
                val dialog = WebServicesHelper.createVolleyErrorDialog(this, it)
                dialog.show(supportFragmentManager)
            },
            this
        )
    }

    // The payment flow starts only when the status is DRAFT and the payment type is APP_WALLET.
    // For example, DRAFT with another payment type goes to onOrderSent, and a non-DRAFT wallet
    // order also counts as sent.
    private fun continueToPaymentIfNecessary(order: Order) {
        if (order.status != ThirdPartyOrderStatus.DRAFT.name
            || order.paymentType != PaymentTypeEnum.APP_WALLET.name
        ) {
            onOrderSent(order)
        } else {
            startPayment(order)
        }
    }

    // Builds a P2B transfer for the order amount, with the partner id from resources and an empty
    // campaign list. Success continues without inspecting the receipt, and failure opens a retry
    // dialog.
    private fun authorizeDiscount(order: Order) {
        showLoading()

        val userId = SPAccountAuthenticator.getUserId(this)
        val partnerId = getString(R.string.sp_partner_id)
        val accountId = SPAccountAuthenticator.getMainAccountId(this)
        val discountRequestDTO = DiscountAuthorizationRequest(
            order.id,
            userId,
            ArrayList<CampaignRequest>()
        )

        val p2BRequestDTO = P2BRequestDTO(
            null,
            order.amount,
            "Autorização de descontos",
            partnerId,
            discountRequestDTO,
            true
        )

        TransactionsServices.makeTransferP2B(
            this,
            accountId,
            p2BRequestDTO,
            Response.Listener<TransferReceiptDTO> { response ->
                hideLoading()
                continueToPaymentIfNecessary(order)
            },
            Response.ErrorListener {
                hideLoading()
                buildDiscountErrorDialog(order)
            },
            this
        )
    }

    private fun buildDiscountErrorDialog(order: Order) {
        // The dialog cannot be dismissed: the user must either retry authorization or cancel the
        // discount through removeDiscountProducts.
        val dialog = SPDialogBuilder(this)
            .title(R.string.sp_dialog_title_error)
            .message(R.string.sp_dialog_message_discount_error_generic)
            .positiveText(R.string.sp_dialog_button_try_again)
            .negativeText(R.string.sp_dialog_button_try_without_discount)
            .cancelable(false)
            .cancelableOnTouchOutside(false)
            .onPositiveClick(object : SPDialogClickListener {
                override fun onClick(data: Bundle) {
                    authorizeDiscount(order)
                }
            })
            .onNegativeClick(object : SPDialogClickListener {
                override fun onClick(data: Bundle) {
                    removeDiscountProducts(order)
                }
            })
            .build()

        dialog.show(supportFragmentManager)
    }

    // The server cancels the discount and returns the updated order. That is converted to an
    // Order, saved, and used from then on in place of the argument.
    fun removeDiscountProducts(order: Order) {
        showLoading()
        TransactionsServices.cancellDiscount(
            this,
            order.id,
            Response.Listener {
                hideLoading()
                var orderOld = Order.fromOrderDTO(OrderDTO.fromThirdPartyOrderDTO(it))
                OrderRepository
                    .getInstance()
                    .saveOrder(orderOld)
                continueToPaymentIfNecessary(orderOld)
            },
            Response.ErrorListener {
                hideLoading()
                // On failure the user can retry. Cancelling leaves the order as stored, with
                // loading already hidden.
                val dialog = SPDialogBuilder(this)
                    .title(R.string.sp_dialog_title_error)
                    .message(R.string.sp_dialog_message_remove_discount_error)
                    .positiveText(R.string.sp_dialog_button_try_again)
                    .negativeText(R.string.sd_cancel)
                    .cancelable(false)
                    .cancelableOnTouchOutside(false)
                    .onPositiveClick(object : SPDialogClickListener {
                        override fun onClick(data: Bundle) {
                            removeDiscountProducts(order)
                        }
                    })
                    .build()

                dialog.show(supportFragmentManager)
            },
            this
        )
    }

    // First fetches the order's QR content, then opens the partner QR payment flow with the
    // listener below. Loading is not hidden on success here; the listener's onClose does that.
    private fun startPayment(order: Order) {
        showLoading()

        val listener = object : SPListener {
            override fun onOpen(result: SPResult) {}

            override fun onProgress(result: SPResult) {
                // A successful PAYMENT progress event marks the order paid locally and moves on to
                // the sent step.
                if (result.status == SPStatus.SUCCESS && result.feature == SPFeature.PAYMENT) {
                    setOrderPayed(order)
                    onOrderSent(order)
                }
            }

            override fun onClose(result: SPResult) {
                hideLoading()

                // In effect, an error dialog appears only when a PAYMENT result closes with a
                // status other than WARNING, SUCCESS or UNFINISHED.
                if(result.status != SPStatus.SUCCESS || result.feature != SPFeature.PAYMENT || order.paymentStatus != PaymentStatusEnum.REVERSED.name) {

                    if(result.status != SPStatus.WARNING && result.status != SPStatus.SUCCESS && result.status != SPStatus.UNFINISHED && result.feature == SPFeature.PAYMENT)
                    {
                        var dialog = WebServicesHelper.createErrorDialog(this@CurrentOrderActivity,
                                                                         result.message ?: "")
                        dialog.show(supportFragmentManager)
                    }
                }
            }
        }

        TransactionsServices.getOrderBalanceRequest(
            this,
            SPAccountAuthenticator.getMainAccountId(this),
            order.id,
            Response.Listener { response ->
                SocialPartner.getInstance(this).showQrCodePaymentFlow(
                    this,
                    SPAccountAuthenticator.getMainAccountId(applicationContext),
                    true,
                    response.qrCodeContent,
                    listener
                )
            },
            Response.ErrorListener {
                hideLoading()
                var dialog = WebServicesHelper.createVolleyErrorDialog(this, it)

                // An ERROR_ORDER_PAID main error means the server already counts the order as
                // paid. It is marked captured and sent instead of showing an error.
                var errorDTO = WebServicesHelper.getMainError(it)
                val orderPaidErrorCode = "ERROR_ORDER_PAID"
                if(errorDTO?.error == orderPaidErrorCode) {
                    setOrderPayed(order)
                    onOrderSent(order)
                }
                else if(dialog.isFatalAuthError) {
                    var result = SPResult(
                        this,
                        SPFeature.GLOBAL,
                        SPStatus.NOT_LOGGED,
                        null,
                        null,
                        this
                    )
                    SocialDelivery.getInstance(this).onClose(result)
                } else {
                    dialog.show(supportFragmentManager)
                }


            },
            this
        )
    }

    // Changes only the locally stored payment status to CAPTURED.
    private fun setOrderPayed(order: Order) {
        order.paymentStatus = PaymentStatusEnum.CAPTURED.name
        OrderRepository
            .getInstance()
            .saveOrder(order)
    }

    // The server's amount replaces the local one, the new products are appended, and the order is
    // marked in progress and saved before moving on. The ADDED result then carries only the newly
    // added products.
    private fun onOrderUpdated(order: Order, orderDTO: OrderDTO, orderResponse: ThirdPartyOrderDTO) {
        order.amount = orderResponse.amount
        order.inProgress = true
        val orderProducts = prepareProducts(orderDTO)
        order.products.addAll(orderProducts)
        order.customerUserId = SPAccountAuthenticator.getUserId(this)

        OrderRepository
            .getInstance()
            .saveOrder(order)

        // nextStep calls finish(), but execution continues, so the ADDED result below is still
        // reported.
        nextStep(order)

        val result = SDResult(
            this,
            SPFeature.DELIVERY_CURRENT_ORDER,
            SPStatus.SUCCESS,
            SDAction.ADDED,
            orderProducts
        )
        SocialDelivery.getInstance(this).onProgress(result)
    }

    // Closes checkout through nextStep, then reports that the current-order feature opened.
    private fun onOrderSent(order: Order) {
        nextStep(order)
        SocialDelivery.getInstance(this).onOpen(this, SPFeature.DELIVERY_CURRENT_ORDER)
    }

    private fun nextStep(order: Order) {
        // Clears the cart, then applies the placed order's service tax, delivery info and payment
        // type to the view model. PaymentTypeEnum.valueOf throws if the stored name matches no
        // constant.
        CurrentOrderViewModel.getInstance().clearCurrentOrder(this@CurrentOrderActivity, true, true)

        CurrentOrderViewModel.getInstance().setInformations(
            order.serviceTax,
            order.deliveryInformation ?: DeliveryInformationsDTO(),
            order.paymentType?.let { PaymentTypeEnum.valueOf(it) }
        )

        val intent = OrderActivity.newIntent(this, order.id)
        startActivity(intent)

        // Closes checkout with SUCCESS and the order as data, then finishes this activity.
        var result = SPResult(
            this,
            SPFeature.DELIVERY_CHECK_OUT,
            SPStatus.SUCCESS,
            null,
            order
        )
        SocialDelivery.getInstance(this).onClose(result)

        finish()
    }

    // Requires a non-null id, which the server response supplies, and at least one product.
    // nextItem is the last item plus one: items 1 to 3 give 4.
    private fun saveOrder(orderDTO: OrderDTO): Order {
        val products = prepareProducts(orderDTO)
        val order = Order(
            id = orderDTO.id!!,
            customerUserId = SPAccountAuthenticator.getUserId(this),
            establishment = CurrentOrderViewModel.getInstance().establishment,
            deliveryInformation = orderDTO.deliveryInformation,
            paymentType = orderDTO.paymentType?.name,
            amount = orderDTO.amount,
            customerName = orderDTO.customerName,
            customerPhone = orderDTO.customerPhone,
            customerTable = orderDTO.customerTable,
            note = orderDTO.note,
            serviceTax = orderDTO.serviceTax,
            nextItem = orderDTO.products.last().item + 1,
            status = orderDTO.status.name,
            products = products,
            deliveryFee = orderDTO.deliveryFee
        )

        OrderRepository
            .getInstance()
            .saveOrder(order)
        return order
    }

    // Looks up each cart product in the menu by id and builds an OrderProduct with its item
    // number, status, note and discount. The inner it refers to each selected additional, which is
    // copied as id, name and value.
    private fun prepareProducts(orderDTO: OrderDTO): RealmList<OrderProduct> {
        var orderProducts = RealmList<OrderProduct>()
        orderDTO.products.forEach {
            val product = MenuRepository.getInstance().findProductById(it.id)
            val orderProduct = OrderProduct.fromProduct(
                product,
                it.item,
                it.status,
                it.note,
                it.discount
            )
            val additionals = RealmList<OrderAdditionalItem>()
            it.selectedAdditional.forEach {
                additionals.add(
                    OrderAdditionalItem(
                        it.id,
                        it.name,
                        it.value
                    )
                )
            }
            orderProduct.additional = additionals
            orderProducts.add(orderProduct)
        }
        return orderProducts
    }


    /*
     * CurrentOrderViewModel.OrderViewModelObserver
     */
    override fun onOrderChanged() {
        (flowFragments[0] as? CurrentOrderProductsFragment)?.onOrderChanged()
        (flowFragments[1] as? CurrentOrderInfoFragment)?.onOrderChanged()
    }

    /*
     * CurrentOrderProductsFragment.OnFragmentInteractionListener
     */
    override val orderCountLabel: String? get() {
        val count = CurrentOrderViewModel.getInstance().productsCount
        // The plural resource picks its form by count and also formats the count, so 1 and 3 use
        // different strings.
        return resources.getQuantityString(R.plurals.sd_number_of_items, count, count)
    }

    override val orderTotalPriceLabel: String? get() {
        val value = CurrentOrderViewModel.getInstance().totalPrice
        // Always formatted as BRL, with the same flag used by the other price labels.
        return CurrencyUtils.formatValue("BRL", value, true)
    }

    override fun getOrderTotalPriceWithoutTaxsLabel(): String? {
        val value = CurrentOrderViewModel.getInstance().totalPriceWithoutTaxs
        return CurrencyUtils.formatValue("BRL", value, true)
    }

    override val orderServiceTaxAmountLabel: String? get() {
        val value = CurrentOrderViewModel.getInstance().serviceTaxAmount
        // A service tax of exactly 0.0 shows the free string instead of a formatted zero amount.
        return if (value != 0.0) CurrencyUtils.formatValue("BRL", value, true) else resources.getString(R.string.sd_service_tax_free)
    }

    override val orderDeliveryTaxAmountLabel: String? get() {
        val value = CurrentOrderViewModel.getInstance().deliveryTax
        // A zero delivery tax reuses the service-tax free string.
        return if (value != 0.0) CurrencyUtils.formatValue("BRL", value, true) else resources.getString(R.string.sd_service_tax_free)
    }

    override val orderDiscountAmountLabel: String? get() {
        val value = CurrentOrderViewModel.getInstance().discount
        // No discount yields null. Any other value is shown with a leading minus sign.
        return if (value != 0.0) "-" + CurrencyUtils.formatValue("BRL", value, true) else null
    }

    override val orderDeliveryInfo: DeliveryInformationsDTO? get() {
        return CurrentOrderViewModel.getInstance().orderDeliveryInfo
    }

    override val orderServiceTotal: Double get() {
        return CurrentOrderViewModel.getInstance().totalPrice
    }

    override fun onNoteEdited(note: String) {
        CurrentOrderViewModel.getInstance().setNote(note)
    }

    override fun canSendOrder(): Boolean {
        // Checks only the amount, while sendOrder also requires a non-empty product list.
        return CurrentOrderViewModel.getInstance().amount > 0
    }

    override fun setDeliveryTax(tax: Double?) {
        CurrentOrderViewModel.getInstance().setDeliveryTax(tax)
        // After storing the tax, both fragments are refreshed by calling onOrderChanged directly.
        onOrderChanged()
    }

    override fun loadDeliveryTax(
        addressId: Long,
        orderAmount: String,
        successListener: Response.Listener<ThirdPartyDeliveryRangeDTO>,
        errorListener: Response.ErrorListener
    ) {
        // Loading is not hidden here; the caller's listeners run when the request finishes.
        // companyId is the value captured in onCreate.
        showLoading()
        AddressServices.getDeliveryTax(
            this,
            companyId,
            addressId,
            orderAmount,
            successListener,
            errorListener,
            this
        )
    }

    /*
     * CurrentOrderInfoFragment.OnFragmentInteractionListener
     */
    override fun onInfoReady(
        serviceTax: Double,
        informationsDTO: DeliveryInformationsDTO,
        paymentTypeEnum: PaymentTypeEnum?,
        changeValueFor: String?
    ) {
        // Forwards all four values, including the change amount, to the view model.
        CurrentOrderViewModel.getInstance().setInformations(
            serviceTax,
            informationsDTO,
            paymentTypeEnum,
            changeValueFor
        )
    }

    /*
     * ProductsCurrentOrderFragment.OnFragmentInteractionListener
     */
    override val products: List<CartProductDTO>? get() {
        return CurrentOrderViewModel.getInstance().products
    }

    override fun countProducts(): Int {
        return CurrentOrderViewModel.getInstance().productsCount
    }

    override fun getAdditional(productId: Long): MutableList<AdditionalDTO>? {
        // Converts the product's menu additionals to DTOs and returns an empty list when there are
        // none.
        val additionals = MenuRepository.getInstance().findAdditionalByProductId(productId)
        val additionalsDTO = ArrayList<AdditionalDTO>()
        additionals.forEach { additionalsDTO.add(AdditionalDTO.fromAdditional(it)) }
        return additionalsDTO
    }

    override fun countProductByIndex(index: Int): Int {
        return CurrentOrderViewModel.getInstance().countProductByIndex(index)
    }

    override fun addProductByIndex(fragment: ProductsCurrentOrderFragment, index: Int) {
        CurrentOrderViewModel.getInstance().addProductByIndex(this@CurrentOrderActivity, index)
        // Adding a product restarts the discount lookup with 2500 as the second argument. Removing
        // a product does not call it.
        CurrentOrderViewModel.getInstance().callDiscountService(this@CurrentOrderActivity, 2500)
    }

    override fun removeProductByIndex(fragment: ProductsCurrentOrderFragment, index: Int) {
        CurrentOrderViewModel.getInstance().removeProductByIndex(this@CurrentOrderActivity, index)
    }

}

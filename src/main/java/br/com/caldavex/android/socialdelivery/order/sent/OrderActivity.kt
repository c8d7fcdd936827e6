/*
 * Shows one sent order, loaded from OrderRepository by the id in the launch intent, on two pages:
 * the details page and the info page. Both fragments pull their data through the listener methods
 * implemented here. Products are first grouped into cartProducts, and the labels and flags read
 * from the current order. Payment fetches a balance request and then runs the QR code payment
 * flow. Cancelling a single item or the whole order goes through OrderServices. After a successful
 * change the order is saved to the repository, and onOrderChanged reloads it, regroups it and
 * refreshes the details fragment; the same path runs whenever CurrentOrderViewModel notifies this
 * activity while it is registered between onPostCreate and onDestroy.
 */
package br.com.caldavex.android.socialdelivery.order.sent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.SocialDelivery
import br.com.caldavex.android.socialdelivery.callback.SDAction
import br.com.caldavex.android.socialdelivery.callback.SDResult
import br.com.caldavex.android.socialdelivery.databinding.SdActivityOrderBinding
import br.com.caldavex.android.socialdelivery.model.database.delivery.DeliveryType
import br.com.caldavex.android.socialdelivery.model.database.menu.MenuRepository
import br.com.caldavex.android.socialdelivery.model.database.order.Establishment
import br.com.caldavex.android.socialdelivery.model.database.order.Order
import br.com.caldavex.android.socialdelivery.model.database.order.OrderAdditionalItem
import br.com.caldavex.android.socialdelivery.model.database.order.OrderProduct
import br.com.caldavex.android.socialdelivery.model.database.order.OrderRepository
import br.com.caldavex.android.socialdelivery.model.dto.AdditionalDTO
import br.com.caldavex.android.socialdelivery.model.dto.CartAdditional
import br.com.caldavex.android.socialdelivery.model.dto.CartProduct
import br.com.caldavex.android.socialdelivery.model.dto.OrderDTO
import br.com.caldavex.android.socialdelivery.model.dto.ThirdPartyOrderDTO
import br.com.caldavex.android.socialdelivery.model.enum_.PaymentStatusEnum
import br.com.caldavex.android.socialdelivery.model.enum_.ProductItemStatusEnum
import br.com.caldavex.android.socialdelivery.model.enum_.ThirdPartyOrderStatus
import br.com.caldavex.android.socialdelivery.order.current.CurrentOrderViewModel
import br.com.caldavex.android.socialdelivery.product.ProductsOrderFragment
import br.com.caldavex.android.socialdelivery.webservice.OrderServices
import br.com.caldavex.android.socialdelivery.webservice.TransactionsServices
import br.com.caldavex.android.socialpartner.SocialPartner
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.callback.SPListener
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus
import br.com.caldavex.android.socialpartner.custom.SPLoadingView
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogBuilder
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogClickListener
import br.com.caldavex.android.socialpartner.model.transactions.payment.dto.BalanceRequestDTO
import br.com.caldavex.android.socialpartner.util.CurrencyUtils
import br.com.caldavex.android.socialpartner.util.DateValidator
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.giba.Giba

import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson

import org.joda.time.DateTime

/**
 * Acts as the single data source and action handler for both pages and for the products list.
 * Every getter reads the current `order` field, so values change after each reload.
 */
class OrderActivity : SPAnimatedToolbarActivity(), OrderDetailsFragment.OnFragmentInteractionListener, ProductsOrderFragment.OnFragmentInteractionListener, OrderInfoFragment.OnFragmentInteractionListener,
        CurrentOrderViewModel.OrderViewModelObserver {

    override fun getLoadingView(): View? = findViewById<SPLoadingView>(R.id.loading)

    private var sectionsPagerAdapter: SectionsPagerAdapter? = null
    private lateinit var binding: SdActivityOrderBinding
    /**
     * Rebuilt by groupByProducts from order.products; positions in this list are the indices that
     * getAdditionals expects.
     */
    private var cartProducts: MutableList<CartProduct> = mutableListOf()
    /**
     * Replaced by a fresh repository copy in onOrderChanged; setOrderPayed and performCancelOrder
     * edit their own fetched copy and only reach this field through that reload.
     */
    private lateinit var order: Order
    private lateinit var deliveryTypes: List<DeliveryType>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.sd_activity_order)
        SocialDelivery.getInstance(this).onOpen(this@OrderActivity, SPFeature.DELIVERY_ORDER)
        // Without the extra, id 0L is looked up, so the activity should be started through
        // newIntent.
        order = OrderRepository.getInstance().findOrderById(intent.extras?.getLong(EXTRA_ORDER_ID) ?: 0L)
        deliveryTypes = MenuRepository.getInstance().findDeliveryTypes()
        // The service tax comes from the delivery type whose type equals the order's delivery
        // type; when none matches, the tax is 0.0.
        order.serviceTax = deliveryTypes.firstOrNull { it.type == order.deliveryInformation?.type }?.serviceTax ?: 0.0

        // Grouping runs before the pager is set up, so cartProducts is filled before any fragment
        // can call getProducts.
        groupByProducts()
        initViews()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // From here until onDestroy the view model can call onOrderChanged.
        CurrentOrderViewModel.getInstance().registerObserver(this)
    }

    override fun onDestroy() {
        // The service calls below pass this activity as their last argument, and the same object
        // is passed here. This runs before the observer is removed and before the close result is
        // sent.
        Giba.getInstance().cancelAll(this)
        CurrentOrderViewModel.getInstance().removeObserver(this)
        // A SUCCESS close for DELIVERY_ORDER is reported on every destroy, whatever happened on
        // the screen.
        SocialDelivery.getInstance(this).onClose(SPResult(this, SPFeature.DELIVERY_ORDER, SPStatus.SUCCESS))
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow behaves exactly like the back button.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reloads by the current id, regroups the products, then refreshes the details page. It
     * requires that the first fragment in supportFragmentManager is the OrderDetailsFragment;
     * otherwise the cast or the index lookup throws.
     */
    override fun onOrderChanged() {
        order = OrderRepository.getInstance().findOrderById(order.id)

        groupByProducts()
        val orderDetailsFragment = supportFragmentManager.fragments[0] as OrderDetailsFragment
        orderDetailsFragment.dataChange()

    }

    override fun onOrderDetailsFragmentStart() {}

    /**
     * Position 0 is the details page and every other position is the info page. With
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page being shown is resumed.
     */
    inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> OrderDetailsFragment.newInstance()
                else -> OrderInfoFragment.newInstance()
            }
        }

        /**
         * Fixed at two pages, matching the two branches of getItem.
         */
        override fun getCount(): Int {
            return 2
        }
    }

    private fun initViews() {
        // The title string is formatted with the order id, e.g. id 42 gives the resource text with
        // "42" inserted.
        binding.toolbarContainer.setTitle(getString(R.string.sd_order_details_title, order.id.toString()))
        sectionsPagerAdapter = SectionsPagerAdapter(supportFragmentManager)
        // Set up the ViewPager with the sections adapter.
        findViewById<ViewPager>(R.id.pager).adapter = sectionsPagerAdapter

        // These two listeners sync both ways: swiping the pager moves the tab indicator, and
        // tapping a tab moves the pager.
        findViewById<ViewPager>(R.id.pager).addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(findViewById<TabLayout>(R.id.tabs)))
        findViewById<TabLayout>(R.id.tabs).addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(findViewById<ViewPager>(R.id.pager)))
    }

    /**
     * Starts from an empty list so that repeated calls on reload never duplicate entries.
     */
    private fun groupByProducts() {
        cartProducts = mutableListOf()
        order.products.forEach {
            addProduct(it)
        }
    }

    /**
     * Merges only when an equal product (by OrderProduct equality) is already listed and this one
     * has no additionals or ingredients. Example: two equal plain products with items 5 and 7 give
     * one entry with items [5, 7]; if they carry additionals, they stay as two entries.
     */
    private fun addProduct(product: OrderProduct) {
        val i = cartProducts.indexOfFirst { it.product == product }
        if (i != -1 && !product.hasAdditionalsOrIngredients()) {
            cartProducts[i].items.add(product.item)
        } else {
            cartProducts.add(CartProduct(arrayListOf(product.item), product))
        }
    }

    /**
     * A fatal authentication error closes the whole feature as NOT_LOGGED instead of showing the
     * dialog.
     */
    private fun handlerServiceError(error: VolleyError) {
        val errorDialog = WebServicesHelper.createVolleyErrorDialog(applicationContext, error)
        if (errorDialog.isFatalAuthError()) SocialDelivery.getInstance(this).onClose(SPResult(this, SPFeature.GLOBAL, SPStatus.NOT_LOGGED))
        else errorDialog.show(supportFragmentManager)
    }

    /**
     * Counts every OrderProduct, not the grouped entries, so two merged items still read as two.
     */
    override val orderCountLabel: String get() {
        return resources.getQuantityString(R.plurals.sd_number_of_items, order.products.size, order.products.size)
    }

    override val orderCount: Int get() {
        return order.products.size
    }

    override val orderTotalPriceLabel: String get() {
        return CurrencyUtils.formatValue("BRL", order.totalPrice, true)
    }

    /**
     * A zero amount shows the free text instead of a formatted value; the delivery tax label below
     * reuses the same text.
     */
    override val orderServiceTaxAmountLabel: String get() {
        return if(order.getServiceTaxAmount() != 0.0 )  CurrencyUtils.formatValue("BRL", order.getServiceTaxAmount(), true)
        else resources.getString(R.string.sd_service_tax_free)
    }
    override val orderDeliveryTaxAmountLabel: String get() {
        return if(order.getDeliveryTaxAmount() != 0.0 )  CurrencyUtils.formatValue("BRL", order.getDeliveryTaxAmount(), true)
        else resources.getString(R.string.sd_service_tax_free)
    }

    /**
     * Returns null when there is no discount, otherwise the formatted value with a leading "- ".
     */
    override val orderDiscountAmountLabel: String? get() {
        return if(order.getDiscountAmount() != 0.0 ) "- " + CurrencyUtils.formatValue("BRL", order.getDiscountAmount(), true)
        else null
    }

    override fun getOrderNote(): String {
        return order.note ?: ""
    }

    /**
     * Nullable because the status string may not map to a known ThirdPartyOrderStatus.
     */
    override val orderStatus: ThirdPartyOrderStatus? get() {
        return ThirdPartyOrderStatus.fromString(order.status)
    }

    override val orderPaymentStatus: PaymentStatusEnum? get() {
        return order.paymentStatus?.let { PaymentStatusEnum.fromString(it) }
    }

    override fun hasOrderItemWithStatus(status: ProductItemStatusEnum): Boolean {
        return order.products.any { it.status == status.name }
    }

    /**
     * Payable only when the order is not cancelled, not already authorized or captured, and has at
     * least one product. For example, a REVERSED payment status still allows paying again.
     */
    override fun canPay(): Boolean {
        return order.status != ThirdPartyOrderStatus.CANCELLED.name &&
                order.paymentStatus != PaymentStatusEnum.AUTHORIZED.name &&
                order.paymentStatus != PaymentStatusEnum.CAPTURED.name && order.products.size > 0
    }

    /**
     * Cancelling is allowed in every status except CANCELLED and DELIVERED.
     */
    override fun canCancel(): Boolean {
        return order.status != ThirdPartyOrderStatus.CANCELLED.name &&
                order.status != ThirdPartyOrderStatus.DELIVERED.name
    }

    override val orderEstablishment: Establishment? get() {
        return order.establishment
    }

    /**
     * Shows loading, then requests the balance for this order. On success it opens the QR code
     * payment flow with paymentListener; loading is hidden either in the error branch or when the
     * payment flow closes.
     */
    override fun startPayment() {
        showLoading()
        val paymentListener: SPListener = object : SPListener {
            override fun onOpen(result: SPResult) {}
            override fun onProgress(result: SPResult) {
                // A successful PAYMENT progress event marks the order as paid locally, before the
                // flow closes.
                if (result.status == SPStatus.SUCCESS && result.feature == SPFeature.PAYMENT) {
                    setOrderPayed()
                }
            }

            override fun onClose(result: SPResult) {
                hideLoading()
                // An error dialog appears only for the PAYMENT feature with a status other than
                // WARNING, SUCCESS or UNFINISHED, using an empty message when none is given.
                if (!(result.status == SPStatus.SUCCESS && result.feature == SPFeature.PAYMENT && order.paymentStatus == PaymentStatusEnum.REVERSED.name)) {
                    if (result.status != SPStatus.WARNING && result.status != SPStatus.SUCCESS && result.status != SPStatus.UNFINISHED && result.feature == SPFeature.PAYMENT) {
                        WebServicesHelper.createErrorDialog(this@OrderActivity, result.message ?: "")
                                .show(supportFragmentManager)
                    }
                }
            }
        }
        val detailFragment = supportFragmentManager.fragments[0] as OrderDetailsFragment
        TransactionsServices.getOrderBalanceRequest(this@OrderActivity,
                SPAccountAuthenticator.getMainAccountId(this),
                order.id,
                Response.Listener<BalanceRequestDTO> { response ->
                    SocialPartner.getInstance(this).showQrCodePaymentFlow(this@OrderActivity,
                            SPAccountAuthenticator.getMainAccountId(applicationContext),
                            true,
                            response.qrCodeContent,
                            paymentListener)
                },
                Response.ErrorListener { error ->
                    hideLoading()
                    // The server error code ERROR_ORDER_PAID means the order is already paid, so
                    // it is marked paid locally. The error dialog is still shown afterwards.
                    val serviceError = WebServicesHelper.getMainError(error)
                    if (serviceError?.error == "ERROR_ORDER_PAID") setOrderPayed()
                    WebServicesHelper.createVolleyErrorDialog(this@OrderActivity, error)
                            .apply {
                                // A fatal authentication error ends the feature as NOT_LOGGED
                                // instead of showing the dialog.
                                if (isFatalAuthError()) SocialDelivery.getInstance(this@OrderActivity).onClose(SPResult(this@OrderActivity, SPFeature.GLOBAL, SPStatus.NOT_LOGGED, null, null, this@OrderActivity))
                                else show(supportFragmentManager)
                            }
                }, this)
    }

    /**
     * Edits a fresh repository copy, setting CAPTURED and the current user id, then saves it.
     * onOrderChanged then reloads that saved copy into `order` and refreshes the details page.
     */
    private fun setOrderPayed() {
        OrderRepository.getInstance().findOrderById(order.id).apply {
            paymentStatus = PaymentStatusEnum.CAPTURED.name
            customerUserId = SPAccountAuthenticator.getUserId(this@OrderActivity)
            OrderRepository.getInstance().saveOrder(this)
            onOrderChanged()
        }
    }

    /**
     * Only finishes this activity.
     */
    override fun addMoreItems() {
        this@OrderActivity.finish()
    }

    /**
     * Cancels the given item ids, or the whole order when items is null. The response updates the
     * amount and per-item statuses, then the order is saved and reloaded.
     */
    private fun performCancelOrder(items: List<Int>?) {
        showLoading()
        OrderServices.requestProductGroupCancel(this,
                SPAccountAuthenticator.getMainAccountId(this),
                order.id,
                items,
                Response.Listener<ThirdPartyOrderDTO> { response ->
                    hideLoading()
                    // This local shadows the field. In its own initializer the local is not yet in
                    // scope, so `order.id` there still reads the field.
                    val order = OrderRepository.getInstance().findOrderById(order.id)
                    order.amount = response.amount
                    // The extras are parsed as an OrderDTO; a null result leaves the product
                    // statuses unchanged because of the empty-list fallback below.
                    val orderDto = Gson().fromJson<OrderDTO>(response.extras, OrderDTO::class.java)
                    // Without an item list, every product of the response is applied
                    (orderDto?.products ?: mutableListOf()).filter { items?.contains(it.item) ?: true }.forEach { product ->
                        order.products.firstOrNull { it.item == product.item }?.apply {
                            // Only status and cancelPending are copied. Example: cancelling items
                            // [5, 7] when the response lists 5, 7 and 9 updates just 5 and 7.
                            this.status = product.status
                            this.cancelPending = product.cancelPending
                        }
                    }
                    // When the whole order comes back cancelled, the local order is closed and its
                    // delivery fee set to 0.0. Confirming the dialog finishes the screen, and the
                    // cancellation is reported through SocialDelivery before leaving.
                    if (response.status == ThirdPartyOrderStatus.CANCELLED) {
                        order.status = ThirdPartyOrderStatus.CANCELLED.name
                        order.inProgress =  false
                        order.deliveryFee = 0.0
                        SPDialogBuilder(this)
                                .title(R.string.sd_order_cancelled_dialog_title)
                                .imageResId(br.com.caldavex.android.socialpartner.R.drawable.sp_ic_circle_check)
                                .message(R.string.sd_order_cancelled_dialog_message)
                                .positiveText(R.string.sd_ok)
                                .onPositiveClick(object : SPDialogClickListener {
                                    override fun onClick(data: Bundle) {
                                        this@OrderActivity.finish()
                                    }
                                }).build().show(supportFragmentManager)
                        SDResult(this, SPFeature.DELIVERY_CURRENT_ORDER, SPStatus.SUCCESS, SDAction.CANCELLED, order).let {
                            SocialDelivery.getInstance(this).onProgress(it as SPResult)
                        }
                        SocialDelivery.getInstance(this).onLeaving(this@OrderActivity, SPFeature.DELIVERY_CURRENT_ORDER)

                    } else {
                        // Any other response status counts as a partial cancellation request and
                        // only shows an informational dialog.
                        SPDialogBuilder(this)
                                .title(R.string.sd_order_cancel_item_dialog_title)
                                .imageResId(br.com.caldavex.android.socialpartner.R.drawable.sp_ic_circle_check)
                                .message(getString(R.string.sd_order_cancel_send_dialog_message))
                                .positiveText(R.string.sd_ok)
                                .build().show(supportFragmentManager)
                    }
                    // Both branches save with the current user id and refresh, so a partial
                    // cancellation shows its updated item statuses.
                    order.customerUserId = SPAccountAuthenticator.getUserId(this@OrderActivity)
                    OrderRepository.getInstance().saveOrder(order)
                    onOrderChanged()
                },
                Response.ErrorListener { error ->
                    hideLoading()
                    handlerServiceError(error)
                }, this)
    }


    /**
     * A null status returns every entry. The result is a new list, so callers cannot change
     * cartProducts through it.
     */
    override fun getProducts(status: String?): List<CartProduct> {
        return cartProducts.filter { status == null || it.product.status == status }.toMutableList()
    }

    /**
     * orderIndex refers to cartProducts as a whole, not to a list filtered by getProducts. Equal
     * additionals are counted, e.g. [A, A, B] gives A×2 and B×1.
     */
    override fun getAdditionals(orderIndex: Int): MutableList<CartAdditional> {
        val additionals = mutableListOf<CartAdditional>()
        val orderProduct = cartProducts[orderIndex].product

        // A null or empty additional list returns a new empty list, which also makes the `!!`
        // below safe to reach.
        if ((orderProduct.additional ?: emptyList<OrderAdditionalItem>()).isEmpty()) return mutableListOf()
        orderProduct.additional!!.forEach { additional: OrderAdditionalItem ->
            val additionalDTO = AdditionalDTO(additional.id ?: 0L, additional.name, additional.value)
            val i = additionals.indexOfFirst { it.additional == additionalDTO }
            if (i != -1) {
                additionals[i].quantity++
            } else {
                additionals.add(CartAdditional(1, additionalDTO))
            }
        }
        return additionals
    }

    /**
     * After confirmation, every item id grouped in this entry is cancelled in one request.
     */
    override fun cancelOrderProduct(cartProduct: CartProduct) {
        SPDialogBuilder(this)
                .title(R.string.sd_order_item_cancel_dialog_title)
                .imageResId(br.com.caldavex.android.socialpartner.R.drawable.sp_ic_dialog_validation)
                .message(getString(R.string.sd_order_item_cancel_dialog_message, cartProduct.product.name))
                .positiveText(R.string.sd_order_cancel_dialog_positive_button)
                .onPositiveClick(object : SPDialogClickListener {
                    override fun onClick(data: Bundle) {
                        performCancelOrder(cartProduct.items)
                    }
                })
                .build()
                .show(supportFragmentManager)
    }

    /**
     * Passing null cancels the whole order rather than selected items.
     */
    override fun cancelOrder() {
        SPDialogBuilder(this)
                .title(R.string.sd_order_cancel_dialog_title)
                .imageResId(br.com.caldavex.android.socialpartner.R.drawable.sp_ic_dialog_validation)
                .message(R.string.sd_order_cancel_dialog_message)
                .positiveText(R.string.sd_order_cancel_dialog_positive_button)
                .onPositiveClick(object : SPDialogClickListener {
                    override fun onClick(data: Bundle) {
                        performCancelOrder(null)
                    }
                })
                .build()
                .show(supportFragmentManager)
    }


    override fun getCompanyName(): String? {
        return order.establishment?.name
    }

    override fun getCustomerName(): String? {
        return order.customerName
    }

    override val deliveryType: String? get() {
        return order.deliveryInformation?.type
    }

    override val paymentType: String? get() {
        return order.paymentType
    }

    override fun getVehicleModel(): String? {
        return order.deliveryInformation?.vehicleModel
    }
    override fun getVehiclePlate(): String? {
        return order.deliveryInformation?.vehiclePlate
    }

    override fun getCustomerTable(): String {
        // Returns the delivery number as text, or an empty string when there is none.
        return order.deliveryInformation?.number?.toString() ?: ""
    }

    override fun getCustomerPhone(): String {
        return order.customerPhone ?: ""
    }

    override fun getOrderFormattedDate(): String {
        // Date and hour are both built from the same millis, using the default locale and
        // timezone.
        val dt = DateTime(order.dateMillis)
        return DateValidator.dateTimeToStringDateWithDefaultLocaleAndTimezone(dt, DateValidator.DATE_PATTERN_DD_MM_YYYY)
    }

    override fun getOrderFormattedHour(): String {
        val dt = DateTime(order.dateMillis)
        return DateValidator.dateTimeToStringDateWithDefaultLocaleAndTimezone(dt, DateValidator.DATE_PATTERN_HH_MM)
    }

    private fun allCanceled() = order.products.all{it.status == ThirdPartyOrderStatus.CANCELLED.name}

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun usingLayoutPartner(): Boolean {
        return false
    }

    companion object {

        /**
         * The same key is written by newIntent and read in onCreate.
         */
        private const val EXTRA_ORDER_ID = "orderId"


        /**
         * Builds the intent carrying the order id that onCreate looks up.
         */
        fun newIntent(context: Context, orderId: Long): Intent {
            return Intent(context, OrderActivity::class.java).apply {
                putExtra(EXTRA_ORDER_ID, orderId)
            }
        }

    }
}

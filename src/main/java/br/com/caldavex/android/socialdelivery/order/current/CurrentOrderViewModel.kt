/*
 * Keeps one shared shopping cart and order draft for the current establishment, works out its
 * totals, and saves cart edits to MenuRepository. Cart edits change the in-memory CartProductDTO
 * list, save the row, report progress to SocialDelivery and then call notifyOrderChanged so
 * registered observers can refresh. setEstablishment must run first: it loads the company menu,
 * resets the order and restores the saved cart rows for that companyId. callDiscountService sends
 * a delayed discount simulation whose response sets per-line discounts. The orderDTO getter then
 * expands the cart into one product per unit and fills in the amount.
 */
package br.com.caldavex.android.socialdelivery.order.current

import android.content.Context
import android.os.Handler

import br.com.caldavex.android.socialdelivery.SocialDelivery
import br.com.caldavex.android.socialdelivery.callback.SDAction
import br.com.caldavex.android.socialdelivery.callback.SDResult
import br.com.caldavex.android.socialdelivery.model.database.menu.AdditionalItem
import br.com.caldavex.android.socialdelivery.model.database.menu.MenuRepository
import br.com.caldavex.android.socialdelivery.model.database.menu.Product
import br.com.caldavex.android.socialdelivery.model.database.order.Establishment
import br.com.caldavex.android.socialdelivery.model.database.order.Order
import br.com.caldavex.android.socialdelivery.model.database.order.OrderRepository
import br.com.caldavex.android.socialdelivery.model.dto.AdditionalDTO
import br.com.caldavex.android.socialdelivery.model.dto.CartProductDTO
import br.com.caldavex.android.socialdelivery.model.dto.DeliveryInformationsDTO
import br.com.caldavex.android.socialdelivery.model.dto.OrderDTO
import br.com.caldavex.android.socialdelivery.model.dto.ProductDTO
import br.com.caldavex.android.socialdelivery.model.enum_.PaymentTypeEnum
import br.com.caldavex.android.socialdelivery.webservice.MenuServices
import br.com.caldavex.android.socialdelivery.webservice.TransactionsServices
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus
import br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto.DiscountIntentRequest
import br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto.DiscountIntentResponse
import br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto.DiscountItem
import br.com.caldavex.android.socialpartner.util.AsyncService
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.giba.Giba

import com.android.volley.Response

import java.math.BigDecimal

/**
 * Only one instance exists, reached through instance or getInstance(); the private constructor
 * stops other code from creating more.
 */
class CurrentOrderViewModel private constructor() {

    var establishment: Establishment? = null
        private set
    private val SAVED_ORDER = "savedOrder"
    private val SAVED_CART = "savedCart"

    /**
     * clearCurrentOrder replaces this object, so a reference taken earlier from orderDTO no longer
     * belongs to the current order after a clear.
     */
    private var order = OrderDTO()
    /**
     * Holds one entry per distinct product, note and additionals combination, each with its own
     * quantity; cartItemId ties an entry to its stored row.
     */
    private var cartProducts = mutableListOf<CartProductDTO>()

    private var observers = mutableListOf<OrderViewModelObserver>()
    /**
     * Created with the looper of the thread that builds the singleton; the delayed discount calls
     * run on that looper.
     */
    private var handlerCallDiscount = Handler()

    /**
     * Each read rebuilds order.products from the cart and sets amount to totalPrice, so read it
     * only after the cart, discounts and taxes are final.
     */
    val orderDTO: OrderDTO
        get() {
            setUpProducts()
            order.amount = totalPrice
            return order
        }

    val orderDeliveryInfo: DeliveryInformationsDTO?
        get() = order.deliveryInformation

    val products: List<CartProductDTO>
        get() = cartProducts

    val productsCount: Int
        get() = cartProducts.sumBy { it.quantity }

    /**
     * Each unit price is rounded to two places half-even before it is multiplied, e.g. totalAmount
     * 2.345 becomes 2.34, and with quantity 2 that gives 4.68.
     */
    val amount: Double
        get() = cartProducts.sumByDouble {
            (BigDecimal(it.product.totalAmount().toString()).setScale(2, BigDecimal.ROUND_HALF_EVEN) * BigDecimal(it.quantity)).toDouble()
        }

    /**
     * Example: amount 100, discount 10, serviceTax 0.1 and delivery fee 5 give 90 + 9 + 5 = 104.
     */
    val totalPrice: Double
        get() = amount - discount + serviceAndDeliveryTaxAmount

    val totalPriceWithoutTaxs: Double
        get() = amount - discount

    val serviceTax: Double
        get() = order.serviceTax

    /**
     * serviceTax works as a rate on the discounted subtotal, while the delivery fee is added as a
     * flat sum.
     */
    val serviceAndDeliveryTaxAmount: Double
        get() = (amount - discount) * serviceTax + deliveryTax

    val serviceTaxAmount: Double
        get() = (amount - discount) * serviceTax

    val deliveryTax: Double
        get() = order.deliveryFee ?: 0.0

    /**
     * Each line's per-unit discount covers at most maxDiscountForThisProductId units, or every
     * unit when that is null. product.discount is then added once per unit. Example:
     * quantity 3, max 2, discount 1.50 gives 3.00 plus three times product.discount.
     */
    val discount: Double
        get() = cartProducts.sumByDouble {
            (it.maxDiscountForThisProductId?.takeIf { max -> max < it.quantity }?.toDouble() ?: it.quantity.toDouble()) * (it.discount ?: 0.0) + it.product.discount * it.quantity
        }

    /**
     * Only stores the fee; observers are not notified.
     */
    fun setDeliveryTax(deliveryTax: Double?) {
        order.deliveryFee = deliveryTax
    }

    @Synchronized
    fun registerObserver(observer: OrderViewModelObserver) {
        observers.add(observer)
    }

    @Synchronized
    fun removeObserver(observer: OrderViewModelObserver) {
        observers.remove(observer)
    }

    @Synchronized
    fun notifyOrderChanged() {
        // Observers run synchronously on the calling thread while the instance lock is held.
        for (observer in observers) {
            observer.onOrderChanged()
        }
    }

    fun restoreCartItems(context: Context) {
        // Reads rows for order.companyId, so the company must be set first, as setEstablishment
        // does.
        val cartItems = MenuRepository.getInstance().findAllCartItems(order.companyId, context)
        // Replaces the whole list; a row without a product gets a default Product(), and an empty
        // additional list becomes null.
        cartProducts = cartItems.map {
            CartProductDTO(
                    it.quantity,
                    ProductDTO.fromProduct(it.product ?: Product(), it.cartAdditionals?.takeIf { it.isNotEmpty() }?.map { AdditionalDTO.fromAdditionalItem(it.additional ?: AdditionalItem()) }?.toMutableList(), it.productNote, it.categoryId),
                    it.discount,
                    it.maxDiscountForThisProductId,
                    it.uuid)
        }.toMutableList()
        notifyOrderChanged()
    }

    fun clearCurrentOrder(context: Context, orderCreated: Boolean, clearCartItems: Boolean = false) {
        val oldCart = cartProducts
        // A fresh OrderDTO drops the note, taxes, delivery information and payment type; only
        // companyId is carried over from establishment.
        order = OrderDTO()
        order.companyId = establishment?.companyId ?: 0
        cartProducts = mutableListOf()
        // When clearCartItems is false the stored rows stay, so restoreCartItems can bring the
        // cart back later.
        if (clearCartItems) MenuRepository.getInstance().deleteAllCartItems(context, order.companyId)

        // A close result is sent only when the old cart had items: SUCCESS if an order was
        // created, otherwise UNFINISHED.
        if (oldCart.isNotEmpty()) {
            val result = SPResult(
                    context = context,
                    feature = SPFeature.CURRENT_BAG,
                    status = if (orderCreated) SPStatus.SUCCESS else SPStatus.UNFINISHED)
            SocialDelivery.getInstance(context).onClose(result)
        }
    }

    fun countProductById(productId: Long): Int {
        var quantity = 0
        // Adds up every line of that product, whatever its note or additionals; lines with 2 and 1
        // units give 3.
        cartProducts.filter { it.product.id == productId }.forEach {
            quantity += it.quantity
        }
        return quantity
    }

    fun countProductByIndex(index: Int): Int {
        var quantity = 0
        // An index at or past the end gives 0.
        if (index < cartProducts.size) {
            quantity = cartProducts[index].quantity
        }
        return quantity
    }

    fun addProduct(context: Context, product: Product, observation: String? = null, additional: List<AdditionalDTO>? = null, categoryId: Long? = null) {
        var cartProduct: CartProductDTO
        // onOpen fires only for the first item put into an empty cart; removeProductByIndex fires
        // onLeaving when the cart becomes empty again.
        if (cartProducts.isEmpty()) SocialDelivery.getInstance(context).onOpen(context, SPFeature.CURRENT_BAG)
        // Same product with the same note and all requested additionals already selected
        val index = cartProducts.indexOfFirst {
            // A null or empty additional list matches only a line with the same product and note
            // that has no additionals.
            it.product.id == product.id &&
                    it.product.note == observation &&
                    (if (additional.isNullOrEmpty()) it.product.selectedAdditional.isNullOrEmpty() else additional?.all { add -> it.product.selectedAdditional.any { it.id == add.id } } ?: false)
        }
        // A line also matches when its selection holds more additionals than were requested. A
        // matched line gains one unit; otherwise a new line with quantity 1 and this note is
        // added.
        if (index != -1) {
            cartProduct = cartProducts[index]
            cartProduct.quantity++
        } else {
            cartProduct = CartProductDTO(1, ProductDTO.fromProduct(product, additional?.toMutableList(), categoryId = categoryId))
            cartProduct.product.note = observation
            cartProducts.add(cartProduct)
        }
        val result = SDResult(
                context = context,
                feature = SPFeature.CURRENT_BAG,
                status = SPStatus.LOG,
                action = SDAction.ADDED,
                data = cartProduct)
        SocialDelivery.getInstance(context).onProgress(result as SPResult)
        notifyOrderChanged()
        // The id returned by saveCartItem is kept in cartItemId so later saves and deleteCartItem
        // reach the same row; a null return keeps the earlier id.
        MenuRepository.getInstance().saveCartItem(context, order.companyId, cartProduct.cartItemId, cartProduct.quantity, observation,
                cartProduct.discount, cartProduct.maxDiscountForThisProductId, product, additional, categoryId)?.let { it ->
            cartProduct.cartItemId = it
        }
    }

    fun addProductByIndex(context: Context, index: Int) {
        // An out-of-range index changes nothing, but observers are still notified.
        if (index < cartProducts.size) {
            val cartProduct = cartProducts[index]
            cartProduct.quantity++
            MenuRepository.getInstance().saveCartItem(context, order.companyId, cartProduct.cartItemId, cartProduct.quantity, cartProduct.product.note)
            val result = SDResult(
                    context = context,
                    feature = SPFeature.CURRENT_BAG,
                    status = SPStatus.LOG,
                    action = SDAction.ADDED,
                    data = cartProducts[index])
            SocialDelivery.getInstance(context).onProgress(result as SPResult)
        }
        notifyOrderChanged()
    }

    fun removeProductById(context: Context, productId: Long) {
        // Takes the last line holding that product; when none exists the index is -1 and
        // removeProductByIndex only notifies observers.
        val index = cartProducts.indexOfLast { it.product.id == productId }
        removeProductByIndex(context, index)
    }

    fun removeProductByIndex(context: Context, index: Int) {
        if (index != -1) {
            val cartProduct = cartProducts[index]
            // With more than one unit the line loses one unit and is saved; the last unit removes
            // the line and deletes its stored row.
            if (cartProduct.quantity > 1) {
                cartProduct.quantity--
                MenuRepository.getInstance().saveCartItem(context, order.companyId, cartProduct.cartItemId, cartProduct.quantity, cartProduct.product.note)
            } else {
                cartProducts.removeAt(index)
                MenuRepository.getInstance().deleteCartItem(cartProduct.cartItemId)
            }
            val result = SDResult(
                    context = context,
                    feature = SPFeature.CURRENT_BAG,
                    status = SPStatus.LOG,
                    action = SDAction.REMOVED,
                    data = cartProduct)
            SocialDelivery.getInstance(context).onProgress(result as SPResult)
            if (cartProducts.isEmpty()) SocialDelivery.getInstance(context).onLeaving(context, SPFeature.CURRENT_BAG)
        }
        notifyOrderChanged()
    }

    fun callDiscountService(context: Context, time: Int? = 2500) {
        // The orders and the request are built now, so the delayed call sends this snapshot even
        // if the cart changes during the wait.
        val orders = OrderRepository.getInstance().findOrdersInProcessed(context, order.companyId)
        val dto = prepareDiscountDTO(context, orders)

        // Clears any pending call, so repeated calls within the delay run only the last one; a
        // null time posts with no delay.
        handlerCallDiscount.removeCallbacksAndMessages(null)
        handlerCallDiscount.postDelayed({
            // Called with this view model, the same object passed last to getSimulateDiscount.
            Giba.getInstance().cancelAll(this)
            TransactionsServices.getSimulateDiscount(context,
                    dto,
                    Response.Listener {
                        // Only the first response element is used, and errors are ignored, so
                        // existing discounts stay as they were.
                        if (!it.isNullOrEmpty() && !it[0].items.isNullOrEmpty()) {
                            updateCartProduct(it[0], orders)
                        }
                    },
                    Response.ErrorListener {
                    },
                    this)
        }, time?.toLong() ?: 0)
    }

    private fun prepareDiscountDTO(context: Context, orders: List<Order>?): DiscountIntentRequest {
        val dto = DiscountIntentRequest()

        // companyId comes from SocialDelivery's current establishment, not from order.companyId.
        val currentEstab = SocialDelivery.getInstance(context).getCurrentEstablishment()
        dto.companyId = currentEstab?.companyId

        cartProducts?.run {
            // Adds one item per cart line, so a product on two lines gives two items.
            this.forEach {
                val item = DiscountItem()
                item.productId = it.product.id
                item.quantity = it.quantity
                item.unitPrice = it.product.value
                dto.items.add(item)
            }
        }

        // Products of orders still in process also count towards the quantity
        if (!orders.isNullOrEmpty()) {
            dto.items.forEach {
                // The lambda parameter order hides the view model's order field. Example: cart
                // quantity 2 of a product plus two entries of it in orders in process sends
                // quantity 4.
                orders.forEach { order ->
                    order.products.forEach { product ->
                        if (it.productId == product.id) {
                            it.quantity = it.quantity?.plus(1)
                        }
                    }
                }
            }
        }
        // The simulation is not tied to any existing order.
        dto.orderId = null
        return dto
    }


    fun updateCartProduct(discounts: DiscountIntentResponse, orders: List<Order>?) {
        var isCartUpdated = false
        // Discounts already used by orders in process are taken off
        if (!orders.isNullOrEmpty()) {
            // Each product entry of an order in process that carries a positive discount lowers
            // the matching item's quantity by one.
            discounts.items.forEach {
                orders.forEach { order ->
                    order.products.forEach { ordProd ->
                        if (ordProd.id == it.productId && (ordProd.discount ?: 0.0) > 0.0) {
                            it.quantity = it.quantity?.minus(1)
                        }
                    }
                }
                // Quantities never go below zero.
                if ((it.quantity ?: 0) < 0) it.quantity = 0
            }
        }

        cartProducts.forEach {
            discounts.items.forEach { itt ->
                if (it.product.id == itt.productId && itt.quantity != 0) {
                    it.maxDiscountForThisProductId = itt.quantity
                    itt.quantity = 0
                    val productValue = it.product.value ?: 0.0
                    // The per-unit discount is product value minus the item's amount; e.g. value
                    // 20 and amount 15 give 5, and with max 2 the discount getter adds 10.
                    val newDiscount = if (it.product.value != null) productValue - itt.amount!! else 0.0
                    it.discount = newDiscount
                    isCartUpdated = true
                }
            }
        }

        // Observers are told only when at least one line received a discount.
        if (isCartUpdated) {
            notifyOrderChanged()
        }

    }

    fun setNote(note: String?) {
        order.note = note
    }

    fun setInformations(serviceTax: Double, informationsDTO: DeliveryInformationsDTO, paymentType: PaymentTypeEnum?,
                        changeValueFor: String? = null) {
        order.deliveryInformation = informationsDTO
        // This overwrites any note set earlier with setNote.
        order.note = informationsDTO.note
        // A null customer name is stored as an empty string.
        order.customerName = informationsDTO.customerName ?: ""
        order.paymentType = paymentType
        order.serviceTax = serviceTax
        order.changeValueFor = changeValueFor
        notifyOrderChanged()
    }


    fun setEstablishment(context: Context, establishment: Establishment?, listener: AsyncService) {
        if (establishment != null) {

            // The establishment and order change only when the menu loads; a network error leaves
            // the previous establishment in place.
            MenuServices.getCompanyMenu(context, establishment.companyId, Response.Listener {
                this.establishment = establishment
                order.companyId = establishment.companyId
                // clearCurrentOrder reads this.establishment, so the assignment above must come
                // first; stored cart rows are kept.
                clearCurrentOrder(context, false)
                // The cart is restored and onSuccess is called only after the menu has loaded; a
                // load failure reports a generic error dialog.
                MenuRepository.getInstance().loadMenu(it,
                        {
                            restoreCartItems(context)
                            listener.onSuccess()
                        },
                        {
                            listener.onError(WebServicesHelper.createGenericErrorDialog(context))
                        })
            }, Response.ErrorListener {
                listener.onError(WebServicesHelper.createVolleyErrorDialog(context, it))
            }, this)
        } else {
            // A null establishment clears the establishment and companyId, but leaves the cart as
            // it is and notifies no one.
            this.establishment = null
            order.companyId = 0
        }
    }

    /**
     * Expands each cart line into one product per unit, and only the first
     * maxDiscountForThisProductId units get the line discount. A null max discounts every unit.
     * Example: quantity 3, max 2 gives two discounted entries and one plain one.
     */
    private fun setUpProducts() {
        // A fresh list on each call keeps repeated reads of orderDTO from duplicating products.
        order.products = ArrayList()
        for (productsDTO in cartProducts) {
            var hasDiscount = productsDTO.maxDiscountForThisProductId ?: productsDTO.quantity
            for (i in 0 until productsDTO.quantity) {
                // The added discount goes onto the copy, so the cart line's ProductDTO stays as it
                // was.
                val prod = productsDTO.product.copy()
                if (hasDiscount > 0) {
                    prod.discount += productsDTO.discount ?: 0.0
                    hasDiscount--
                }
                order.products.add(prod)
            }
        }
    }

    /**
     * Implemented by anything that must refresh after cart, discount or information changes;
     * register and remove instances through the synchronized methods above.
     */
    interface OrderViewModelObserver {
        fun onOrderChanged()
    }

    companion object {
        /**
         * Created eagerly when the class loads.
         */
        private val M_INSTANCE = CurrentOrderViewModel()
        /**
         * JvmName lets Java callers use instance(); it and getInstance() return the same object.
         */
        val instance: CurrentOrderViewModel @JvmName("instance") get() = M_INSTANCE

        @Synchronized
        fun getInstance(): CurrentOrderViewModel {
            return M_INSTANCE
        }
    }
}

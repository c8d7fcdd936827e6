/*
 * Stores an order as a Realm object and computes its money totals from its product lines.
 * geCalculateAmount sums item and add-on values, getDiscountAmount sums item discounts, capped per
 * product name, plus the order-level discount, and getServiceAndDeliveryTaxAmount adds either the
 * delivery fee or the service tax. totalPrice combines these three results. The companion object
 * sorts open orders ahead of delivered or cancelled ones and builds an Order from an OrderDTO.
 * Status fields hold enum names as strings and are compared by name.
 */
package br.com.caldavex.android.socialdelivery.model.database.order

import br.com.caldavex.android.socialdelivery.model.dto.DeliveryInformationsDTO
import br.com.caldavex.android.socialdelivery.model.dto.OrderDTO
import br.com.caldavex.android.socialdelivery.model.enum_.PaymentStatusEnum
import br.com.caldavex.android.socialdelivery.model.enum_.ProductItemStatusEnum
import br.com.caldavex.android.socialdelivery.model.enum_.ThirdPartyOrderStatus

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Comparator
import java.util.Date

open class Order : RealmObject {

    @PrimaryKey
    var id: Long = 0
    var customerUserId: Long? = 0
    var establishment: Establishment? = null
    var deliveryInformation: DeliveryInformationsDTO? = null
    var paymentType: String? = null
    var dateMillis: Long = 0
    var amount: Double = 0.0
    var discount: Double = 0.0
    var customerName: String = ""
    var customerPhone: String? = null
    var customerTable: String = ""
    var products: RealmList<OrderProduct> = RealmList()

    /**
     * Has no backing field, so it is recomputed on every read and is clamped so that discounts
     * larger than the charges give 0.0 rather than a negative total.
     */
    val totalPrice: Double
        get() {
            // Example: deliveryFee 5, items 50 and discounts 10 give 5 + 50 - 10 = 45.
            val value = getServiceAndDeliveryTaxAmount() + geCalculateAmount() - getDiscountAmount()
            return value.coerceAtLeast(0.0)
        }

    var note: String? = null
    var serviceTax: Double = 0.0
    var nextItem: Int = 0
    var nextGroup: Int = 0
    var status: String = ""
    var paymentStatus: String? = null
    var inProgress: Boolean = false

    var deliveryFee: Double? = 0.0

    var lastUpdate: Date? = null

    /**
     * Every field is overwritten here, so a new Order starts with nextItem and nextGroup at 2,
     * status and paymentStatus PENDING, inProgress true and dateMillis set to now, whatever the
     * field initializers say.
     */
    constructor(
        id: Long = 0,
        customerUserId: Long? = 0,
        establishment: Establishment? = null,
        deliveryInformation: DeliveryInformationsDTO? = null,
        paymentType: String? = null,
        dateMillis: Long = System.currentTimeMillis(),
        amount: Double = 0.0,
        discount: Double = 0.0,
        customerName: String = "",
        customerPhone: String? = null,
        customerTable: String = "",
        products: RealmList<OrderProduct> = RealmList(),
        note: String? = null,
        serviceTax: Double = 0.0,
        nextItem: Int = 2,
        nextGroup: Int = 2,
        status: String = ThirdPartyOrderStatus.PENDING.name,
        paymentStatus: String? = PaymentStatusEnum.PENDING.name,
        inProgress: Boolean = true,
        deliveryFee: Double? = 0.0,
        lastUpdate: Date? =  null
    ) : super() {
        this.id = id
        this.customerUserId = customerUserId
        this.establishment = establishment
        this.deliveryInformation = deliveryInformation
        this.paymentType = paymentType
        this.dateMillis = dateMillis
        this.amount = amount
        this.discount = discount
        this.customerName = customerName
        this.customerPhone = customerPhone
        this.customerTable = customerTable
        this.products = products
        this.note = note
        this.serviceTax = serviceTax
        this.nextItem = nextItem
        this.nextGroup = nextGroup
        this.status = status
        this.paymentStatus = paymentStatus
        this.inProgress = inProgress
        this.deliveryFee = deliveryFee
        this.lastUpdate = lastUpdate
    }

    // No-arg constructor that takes every default value
    constructor() : this(0)

    fun geCalculateAmount(): Double {
        var total = 0.0;

        // Cancelled items are skipped while the order is active but counted once the whole order
        // is CANCELLED. Example: an active item 10 with add-on 2 plus a cancelled item 5 give 12,
        // or 17 if the order is cancelled.
        products.forEach { item ->
            if (status != ThirdPartyOrderStatus.CANCELLED.name &&
                item.status == ProductItemStatusEnum.CANCELLED.name
            )
                return@forEach

            // Null item and add-on values count as zero.
            total += item.value ?: 0.0

            if (item.additional != null) {
                item.additional!!.forEach {
                    total += it.value ?: 0.0
                }
            }

        }

        return total
    }

    fun getDiscountAmount(): Double {
        // Remaining discount allowance per product name, so items that share a name share one
        // allowance even if their limits differ.
        val mapDiscount = HashMap<String?, Int>()
        var total = 0.0
        products.forEach { item ->
            if (item.maxDiscountForThisProductId != null) {
                // Only the first item of each name sets the allowance, and it is set before the
                // cancelled check, so a cancelled first item still fixes the limit.
                if (mapDiscount[item.name] == null) {
                    mapDiscount[item.name] = item.maxDiscountForThisProductId?.toInt() ?: 0
                }
                if (item.status == ProductItemStatusEnum.CANCELLED.name) return@forEach

                val maxDiscountForThisProductId: Int? = item.maxDiscountForThisProductId
                if (maxDiscountForThisProductId != null && maxDiscountForThisProductId == 0) {
                    return@forEach
                }

                val totalDiscountNumber: Int = mapDiscount[item.name] ?: 0
                // Example: three active "Pizza" items with limit 2 and discount 3 each add 3, then
                // 3, then nothing, for 6.
                if (totalDiscountNumber > 0) {
                    total += item.discount ?: 0.0
                    mapDiscount[item.name] = mapDiscount[item.name]!! - 1
                }
            } else {
                // Items without a limit add their discount unless cancelled, regardless of the
                // order's status, unlike in geCalculateAmount.
                if (item.status == ProductItemStatusEnum.CANCELLED.name) return@forEach
                total += (item.discount ?: 0.0)
            }
        }

        // The order-level discount is added once, after all item discounts.
        total += this.discount

        return total
    }

    fun getServiceAndDeliveryTaxAmount(): Double {
        var total = 0.0

        // A negative serviceTax gives 0. A non-null deliveryFee, including the default 0.0,
        // becomes the whole result, and the service tax is computed only when the fee is null.
        if (serviceTax >= 0) {
            deliveryFee?.let {
                total = it
            } ?: run {
                // Example: serviceTax 0.1, items 50 and discounts 10 give 4.0, and a negative
                // product is floored at zero.
                val taxValor = geCalculateAmount() - getDiscountAmount()
                total += (serviceTax * taxValor).coerceAtLeast(0.0)
            }
        }

        return total
    }

    fun getServiceTaxAmount(): Double {
        return if (serviceTax >= 0) {
            // Unlike getServiceAndDeliveryTaxAmount, this ignores deliveryFee and floors the base
            // at zero before multiplying.
            val totalValue = geCalculateAmount() - getDiscountAmount()
            return serviceTax * totalValue.coerceAtLeast(0.0)
        } else {
            0.0
        }
    }

    fun getDeliveryTaxAmount(): Double {
        // A null fee is reported as 0.0.
        val total = deliveryFee ?: 0.0
        return total
    }


    companion object: Comparator<Order>{
        /**
         * A null order has a null status and so counts as open. Orders in the same group compare
         * as 0, so a stable sort keeps their input order.
         */
        override fun compare(o1: Order?, o2: Order?): Int {

            // Orders that are neither delivered nor cancelled come before those that are;
            // otherwise the result is 0.
            val o1Final = o1?.status == ThirdPartyOrderStatus.DELIVERED.name ||
                o1?.status == ThirdPartyOrderStatus.CANCELLED.name
            val o2Final = o2?.status == ThirdPartyOrderStatus.DELIVERED.name ||
                o2?.status == ThirdPartyOrderStatus.CANCELLED.name
            // Example: an open o1 against a delivered o2 returns -1, placing o1 first.
            if (o1Final != o2Final) return if (o1Final) 1 else -1

            return 0
        }

        /**
         * Throws if dto.id is null or dto.products is empty. nextItem follows the last product in
         * the list, not the largest item number, and discount, nextGroup and inProgress take the
         * constructor defaults.
         */
        fun fromOrderDTO(dto: OrderDTO): Order {
            val realmList = RealmList<OrderProduct>()
            dto.products.forEach {
                realmList.add(OrderProduct.fromProduct(it))
            }
            return Order(
                id = dto.id!!,
                customerUserId = dto.customerUserId,
                establishment = Establishment(
                    companyId = dto.companyId,
                    name = dto.companyName,
                    address1 = dto.address1
                ),
                deliveryInformation = dto.deliveryInformation,
                paymentType = dto.paymentType?.name,
                amount = dto.amount,
                customerName = dto.customerName,
                customerPhone = dto.customerPhone,
                customerTable =  dto.customerTable,
                serviceTax = dto.serviceTax,
                note = dto.note,
                nextItem = dto.products.last().item + 1,
                products = realmList,
                deliveryFee = dto.deliveryFee,
                status = dto.status.name,
                paymentStatus = dto.paymentStatus?.name,
                dateMillis = dto.createDate.millis,
                lastUpdate = dto.lastUpdate?.toDate()
            )
        }
    }

}

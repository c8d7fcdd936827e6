/*
 * Holds a customer order as a mutable, Serializable record with defaults for every field. The
 * companion builds one from a ThirdPartyOrderDTO in a fixed order: it first takes any order
 * restored from the extras JSON, or a fresh default order if there is none. It then copies the
 * identity, amount, status and date fields from the third-party record over it.
 */
package br.com.caldavex.android.socialdelivery.model.dto

import br.com.caldavex.android.socialdelivery.model.enum_.PaymentStatusEnum
import br.com.caldavex.android.socialdelivery.model.enum_.PaymentTypeEnum
import br.com.caldavex.android.socialdelivery.model.enum_.ThirdPartyOrderStatus
import com.google.gson.Gson
import java.io.Serializable
import org.joda.time.DateTime

/**
 * Every constructor parameter has a default, so OrderDTO() yields an empty pending order created
 * now.
 */
data class OrderDTO(
    var id: Long? = null,
    var products: MutableList<ProductDTO> = arrayListOf(),
    var companyId: Long = 0,
    var accountId: Long = 0,
    var deliveryInformation: DeliveryInformationsDTO = DeliveryInformationsDTO(),
    var paymentType: PaymentTypeEnum? = PaymentTypeEnum.APP_WALLET,
    var companyName: String = "",
    var amount: Double = 0.0,
    var note: String? = null,
    var customerName: String = "",
    var customerPhone: String? = null,
    var customerTable: String = "",
    var changeValueFor: String? = null,
    var customerIdentifier: String = "",
    var serviceTax: Double = 0.0,
    var deliveryFee: Double? = 0.0,
    var status: ThirdPartyOrderStatus = ThirdPartyOrderStatus.PENDING,
    var paymentStatus: PaymentStatusEnum? = PaymentStatusEnum.PENDING,
    var createDate: DateTime = DateTime.now(),
    var lastUpdate: DateTime? = null,
    var customerUserId: Long? = 0,
    var address1: String = "",
    var deviceIdentifier: String = "",
    var clientDistanceRestriction: ClientDistanceRestrictionDTO? = null
) : Serializable {

    companion object {
        fun fromThirdPartyOrderDTO(thirdParty: ThirdPartyOrderDTO): OrderDTO {
            // Starts from defaults so a null or blank extras still gives a complete order.
            var orderDTO = OrderDTO()
            // extras, when present, carries the full order serialized as JSON
            if (!thirdParty.extras.isNullOrBlank()) {
                orderDTO = Gson().fromJson(thirdParty.extras, OrderDTO::class.java)
            }
            // These assignments run after parsing, so third-party values always win: an extras
            // amount of 10.0 with thirdParty.amount 12.5 ends as 12.5.
            orderDTO.id = thirdParty.id
            orderDTO.companyId = thirdParty.companyId
            // accountId and customerUserId both take the third-party customerUserId.
            orderDTO.accountId = thirdParty.customerUserId
            orderDTO.customerUserId = thirdParty.customerUserId
            // A null company name becomes an empty string, keeping companyName non-null.
            orderDTO.companyName = thirdParty.companyName ?: ""
            orderDTO.amount = thirdParty.amount
            orderDTO.status = thirdParty.status
            orderDTO.paymentStatus = thirdParty.paymentStatus
            orderDTO.createDate = thirdParty.createDate
            orderDTO.lastUpdate = thirdParty.lastUpdate
            return orderDTO
        }
    }
}

/*
 * Carries one company order as a serializable value, holding the company's identity, device,
 * amount and currency, status, timestamps, line items, applied rewards and check-in code. Rewards
 * are embedded as RewardDTO objects, so serializing an order serializes its rewards too.
 */
package br.com.caldavex.android.socialpartner.model.transactions.orders.dto

import br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto.RewardDTO
import br.com.caldavex.android.socialpartner.model.transactions.orders.enums.ThirdPartyOrderStatus
import java.io.Serializable
import org.joda.time.DateTime

/**
 * appliedRewards can be null as well as empty, so code that reads it must handle both cases.
 * extras is null when it is left out, and the Joda DateTime fields are themselves Serializable.
 */
data class CompanyOrderDTO(var id: Long,
                           var companyName: String,
                           var companyFederalId: String,
                           var companyId: Long,
                           var currencyCode: String,
                           var deviceIdentifier: String,
                           var amount: Double,
                           var status: ThirdPartyOrderStatus,
                           var createDate: DateTime,
                           var lastUpdate: DateTime,
                           var items: List<ProductOrderItemDTO>,
                           var appliedRewards: List<RewardDTO>?,
                           var checkinCode: String,
                           var extras: String? = null) : Serializable {
}

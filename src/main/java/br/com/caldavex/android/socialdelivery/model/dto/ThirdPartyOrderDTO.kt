/*
 * Holds one third-party order as a Serializable data class, so the whole order can be passed
 * between components, and equals, hashCode and copy cover every constructor field.
 */
package br.com.caldavex.android.socialdelivery.model.dto

import br.com.caldavex.android.socialdelivery.model.enum_.PaymentStatusEnum
import br.com.caldavex.android.socialdelivery.model.enum_.ThirdPartyOrderStatus

import java.io.Serializable

import org.joda.time.DateTime

data class ThirdPartyOrderDTO (
    var id: Long,
    var companyId: Long,
    var customerUserId: Long,
    var amount: Double,
    var discount: Double? = 0.0,
    var status: ThirdPartyOrderStatus,
    var paymentStatus: PaymentStatusEnum? = null,
    var companyName: String,
    var address1: String = "",
    var extras: String,
    var createDate: DateTime,
    var lastUpdate: DateTime): Serializable

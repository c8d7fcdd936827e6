/*
 * Carries one serializable payment request; amount and discount have no default and must be
 * passed, with discount allowed to be null.
 */
package br.com.caldavex.android.socialpartner.model.transactions.payment.dto

import br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto.DiscountAuthorizationRequest

import java.io.Serializable
import java.util.UUID

/**
 * idempotencyKey defaults to a new random UUID for each instance.
 */
data class P2BRequestDTO(

    var requestId: String ? = null,

    var amount: Double,

    var summary: String ? = null,

    var companyIdentifier: String ? = null,

    var discount: DiscountAuthorizationRequest?,

    var externalPayment: Boolean = false,

    var idempotencyKey : String = UUID.randomUUID().toString()

) : Serializable

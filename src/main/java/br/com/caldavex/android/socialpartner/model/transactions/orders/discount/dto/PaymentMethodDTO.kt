/*
 * Serializable payment method made of a PaymentType, a mutable list of account ids that can change
 * after construction, and a summary string.
 */
package br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto

import br.com.caldavex.android.socialpartner.model.transactions.orders.discount.enums.PaymentType
import java.io.Serializable

data class PaymentMethodDTO(
        var type: PaymentType,
        var accountIds: MutableList<Long>,
        var summary: String
) : Serializable

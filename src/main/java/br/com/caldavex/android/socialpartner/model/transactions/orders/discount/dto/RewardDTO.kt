/*
 * Describes one reward applied to an order as a serializable value: its type, mode, amount,
 * sponsor, the payment methods it covers, and two further amounts.
 */
package br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto

import br.com.caldavex.android.socialpartner.model.transactions.orders.discount.enums.RewardMode
import br.com.caldavex.android.socialpartner.model.transactions.orders.discount.enums.RewardType
import br.com.caldavex.android.socialpartner.model.transactions.orders.discount.enums.SponsorType
import java.io.Serializable

/**
 * Every property is var, so a reward can be changed after it is built, and Java serialization
 * needs each field's runtime type to be serializable.
 */
data class RewardDTO(var type: RewardType,
                     var mode: RewardMode,
                     var amount: Double,
                     var sponsor: SponsorType,
                     var paymentMethods: List<PaymentMethodDTO>,
                     var amountToPaid: Double,
                     var amountDiscount: Double) : Serializable

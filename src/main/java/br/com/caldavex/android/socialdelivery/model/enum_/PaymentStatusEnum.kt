/*
 * Payment states, each with a Portuguese description for display.
 */
package br.com.caldavex.android.socialdelivery.model.enum_

enum class PaymentStatusEnum (val description: String) {
    PENDING("Pagamento pendente"),
    AUTHORIZED("Autorizado pela operadora"),
    CAPTURED("Pagamento efetivado"),
    REVERSED("Pagamento foi cancelado");

    companion object {
        /**
         * Matches the exact constant name, so "CAPTURED" gives CAPTURED, while "captured" or an
         * unknown string gives null rather than throwing.
         */
        fun fromString(value: String): PaymentStatusEnum? = PaymentStatusEnum.values().firstOrNull {it.name == value}
    }
}

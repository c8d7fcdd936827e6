/*
 * Lifecycle states of a third-party order, each with a Portuguese description, where DRAFT, PAID
 * and CLOSED carry an empty one.
 */
package br.com.caldavex.android.socialdelivery.model.enum_

enum class ThirdPartyOrderStatus (val description: String) {
    PENDING("Aguardando confirma\u00e7\u00e3o"),
    PROCESSED("Em preparo"),
    READY("Pronto"),
    SHIPPED("Saiu para entrega"),
    DELIVERED("Finalizado"),
    CANCELLED("Cancelado"),
    DRAFT(""),
    PAID(""),
    CLOSED("");

    companion object {
        /**
         * Exact-name lookup, so "PAID" gives PAID and "paid" gives null.
         */
        fun fromString(value: String): ThirdPartyOrderStatus? = values().firstOrNull {it.name == value}
    }
}

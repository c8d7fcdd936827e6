/*
 * Enumerates the six statuses a third-party order can take.
 */
package br.com.caldavex.android.socialpartner.model.transactions.orders.enums

enum class ThirdPartyOrderStatus {
    PENDING,

    PROCESSED,

    CLOSED,

    PAID,

    CANCELLED,

    CHECKIN
}

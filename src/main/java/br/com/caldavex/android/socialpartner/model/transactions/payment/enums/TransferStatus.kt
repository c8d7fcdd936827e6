/*
 * Enumerates the states a transfer can be reported in.
 */
package br.com.caldavex.android.socialpartner.model.transactions.payment.enums

enum class TransferStatus {
    PENDING,
    APPROVED,
    NOT_AUTHORIZED,
    ERROR,
    BLOCKED,
    EXPIRED
}

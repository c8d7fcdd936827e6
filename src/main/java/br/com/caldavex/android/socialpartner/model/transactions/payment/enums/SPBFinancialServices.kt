/*
 * Transfer services, each a distinct bit, so sets fit one bitmask.
 */
package br.com.caldavex.android.socialpartner.model.transactions.payment.enums

enum class SPBFinancialServices(val value: Int) {
    DOC(0b0001),
    TED(0b0010),
    PIX(0b0100)
}

/*
 * Carries a serializable balance request with the user, account, amount and currency. The target
 * may be named by user id or by country, area code and phone number, all optional, and the request
 * also needs QR code content.
 */
package br.com.caldavex.android.socialpartner.model.transactions.payment.dto

import java.io.Serializable

import org.joda.time.DateTime

data class BalanceRequestDTO(
    var id: Long,
    var userId: Long,
    var accountId: Long,
    var amount: Double,
    var summary: String? = null,
    var createDate: DateTime? = null,
    var targetUserId: Long? = null,
    var targetCountryCode: String? = null,
    var targetAreaCode: String? = null,
    var targetPhoneNumber: String? = null,
    var qrCodeContent: String,
    var currencyCode: String
): Serializable

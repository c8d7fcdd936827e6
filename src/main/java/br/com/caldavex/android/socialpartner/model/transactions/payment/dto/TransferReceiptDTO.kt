/*
 * Holds one transfer receipt's amounts, status, date, transaction identifiers, account,
 * counterparty and card details as a mutable value object that Java serialization can write.
 */
package br.com.caldavex.android.socialpartner.model.transactions.payment.dto

import br.com.caldavex.android.socialpartner.model.account.dto.AccountSPBDTO
import br.com.caldavex.android.socialpartner.model.account.enums.SBAccountType
import br.com.caldavex.android.socialpartner.model.card.enums.CardBrand
import br.com.caldavex.android.socialpartner.model.company.dto.CompanyDTO
import br.com.caldavex.android.socialpartner.model.profile.dto.UserProfileDTO
import br.com.caldavex.android.socialpartner.model.transactions.payment.enums.TransferStatus
import org.joda.time.DateTime
import java.io.Serializable

/**
 * Data class equals, hashCode and copy use every property, so mutating a var changes them; only
 * discount, amountPaid, person, company and bankInfo may be null, and serialization fails unless
 * each field type is serializable.
 */
data class TransferReceiptDTO (
        var id: Long,

        var requestId: Long,

        var currencyCode: String,

        var amount: Double,

        var discount: Double?,

        var amountPaid: Double?,

        var summary: String,

        var status: TransferStatus,

        var transactionDate: DateTime,

        var transactionId: String,

        var transactionHash: String,

        var sbAccountName: String,

        var sbAccountType: SBAccountType,

        var person: UserProfileDTO?,

        var company: CompanyDTO?,

        var bankInfo: AccountSPBDTO?,

        var maskedCardNumber: String,

        var cardBrand: CardBrand

): Serializable

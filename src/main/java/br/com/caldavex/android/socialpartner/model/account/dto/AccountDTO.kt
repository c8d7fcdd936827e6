/*
 * Describes an account by id, currency, external id, status, naming, type, subcategory and three
 * Joda-Time timestamps.
 */
package br.com.caldavex.android.socialpartner.model.account.dto

import br.com.caldavex.android.socialpartner.model.account.enums.AccountStatus
import br.com.caldavex.android.socialpartner.model.account.enums.AccountSubcategory
import br.com.caldavex.android.socialpartner.model.account.enums.SBAccountType
import java.io.Serializable
import org.joda.time.DateTime

/**
 * Serializable requires every property type to be serializable as well; the enums and Joda
 * DateTime both are, so a new field of another type must meet the same rule. Only id,
 * currencyCode, status and accountType are non-null.
 */
data class AccountDTO (var id: Long,
                       var currencyCode: String,
                       var externalId: String?,
                       var status: AccountStatus,
                       var accountName : String?,
                       var accountDescription : String?,
                       var accountType: SBAccountType,
                       var subcategory: AccountSubcategory?,
                       var createDate : DateTime?,
                       var lastUpdate : DateTime?,
                       var cancellationDate : DateTime?):Serializable

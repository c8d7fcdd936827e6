/*
 * Carries the input for creating an account, combining name, description, type and subcategory
 * with card number, holder, expiry and security code; only name and description accept null.
 */
package br.com.caldavex.android.socialpartner.model.account.dto

import br.com.caldavex.android.socialpartner.model.account.enums.AccountSubcategory
import br.com.caldavex.android.socialpartner.model.account.enums.SBAccountType

data class AccountCreationRequest (
    var type: String,
    var accountName : String?,
    var accountDescription : String?,
    var accountType: SBAccountType,
    var subcategory: AccountSubcategory,
    var cardNumber: String,
    var holderName: String,
    var expiryDate: String,
    var securityCode: String
)

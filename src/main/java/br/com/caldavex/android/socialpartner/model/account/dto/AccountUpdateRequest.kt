/*
 * Carries an account update: both nested parts are nullable, so either the card holder name or the
 * account name and description can be omitted.
 */
package br.com.caldavex.android.socialpartner.model.account.dto

import java.io.Serializable

class AccountUpdateRequest (
    var card: CardUpdate?,
    var account: AccountUpdate?
): Serializable {

    class AccountUpdate (
        var accountName: String?,
        var accountDescription: String
    ): Serializable

    class CardUpdate (
        var holderName: String
    ): Serializable
}

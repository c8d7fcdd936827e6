/*
 * Pairs the card and account returned for an account update; unlike the request, neither part may
 * be null.
 */
package br.com.caldavex.android.socialpartner.model.account.dto

import br.com.caldavex.android.socialpartner.model.card.dto.CardResponseDTO
import java.io.Serializable

data class AccountUpdateResponse (
    var card: CardResponseDTO,
    var account: AccountDTO
): Serializable

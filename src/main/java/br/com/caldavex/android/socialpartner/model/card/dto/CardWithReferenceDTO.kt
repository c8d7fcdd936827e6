/*
 * Bundles a full card with its account and a selection flag that is false when omitted.
 */
package br.com.caldavex.android.socialpartner.model.card.dto

import br.com.caldavex.android.socialpartner.model.account.dto.AccountDTO

import java.io.Serializable

data class CardWithReferenceDTO(var card: CardResponseDTO,
                                var account: AccountDTO,
                                var selected: Boolean = false) : Serializable

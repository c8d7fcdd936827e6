/*
 * Holds a full card record: its id, the owning account id, an external card id, holder name,
 * masked number, type, plastic, Joda creation time and a stored brand. Unlike CardBasicDTO it has
 * no defaults, so every field must be supplied.
 */
package br.com.caldavex.android.socialpartner.model.card.dto

import br.com.caldavex.android.socialpartner.model.card.enums.CardBrand
import br.com.caldavex.android.socialpartner.model.card.enums.CardType
import br.com.caldavex.android.socialpartner.model.card.enums.PlasticType

import java.io.Serializable

import org.joda.time.DateTime

data class CardResponseDTO(var id: Long,
                           var accountId: Long,
                           var externalCardId: String,
                           var holderName: String,
                           var maskedCard: String,
                           var cardType: CardType,
                           var plasticType: PlasticType,
                           var createDate: DateTime,
                           var brand: CardBrand) : Serializable

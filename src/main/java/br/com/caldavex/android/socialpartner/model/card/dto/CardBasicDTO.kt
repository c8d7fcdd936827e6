/*
 * Carries one card's basic fields and is Serializable; Gson fills number from the JSON key
 * maskedCard. The secondary constructors set the other fields to physical type, no plastic, active
 * status and empty strings, and the brand is computed from the number rather than stored.
 */
package br.com.caldavex.android.socialpartner.model.card.dto

import br.com.caldavex.android.socialpartner.model.card.enums.CardBrand
import br.com.caldavex.android.socialpartner.model.card.enums.CardStatus
import br.com.caldavex.android.socialpartner.model.card.enums.CardType
import br.com.caldavex.android.socialpartner.model.card.enums.PlasticType
import br.com.caldavex.android.socialpartner.util.CardUtils

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CardBasicDTO(var id: Long,
                        var holderName: String,
                        @SerializedName("maskedCard")
                        var number: String,
                        var cardType: CardType,
                        var plasticType: PlasticType,
                        var cardStatus: CardStatus,
                        var validThru: String,
                        var cvv: String,
                        var cardIdentifier: String) : Serializable {

    /**
     * Uses id 0, which isDummy reports as a dummy card.
     */
    constructor() : this(0, "", "", CardType.PHYSICAL, PlasticType.NONE, CardStatus.ACTIVE, "", "", "")

    constructor(id: Long, holderName: String, number: String) : this(
            id = id,
            holderName = holderName,
            number = number,
            cardType = CardType.PHYSICAL,
            plasticType = PlasticType.NONE,
            cardStatus = CardStatus.ACTIVE,
            validThru = "",
            cvv = "",
            cardIdentifier = ""
    )

    /**
     * True only when id is 0, including a three-argument construction passed 0.
     */
    fun isDummy(): Boolean {
        return id == 0L
    }

    /**
     * Computed on each call from number, so it follows later changes to that field.
     */
    fun getCardBrand(): CardBrand {
        return CardUtils.getByNumber(number)
    }
}

/*
 * Pairs each card type with the string resource id that gives its display name.
 */
package br.com.caldavex.android.socialpartner.model.card.enums

import br.com.caldavex.android.socialpartner.R

enum class CardType (val typeNameResId: Int){
    VIRTUAL(R.string.sp_card_type_virtual), PHYSICAL(R.string.sp_card_type_physic)
}

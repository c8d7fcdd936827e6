/*
 * Maps a plastic type to the drawable resource used for the card image.
 */
package br.com.caldavex.android.socialpartner.model.card.enums

import br.com.caldavex.android.socialpartner.R

enum class PlasticType(val cardMasterImageRes: Int) {
    NONE(R.drawable.sp_bg_card),
}

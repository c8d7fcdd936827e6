package br.com.caldavex.android.socialpartner.model.card.enums

import br.com.caldavex.android.socialpartner.R
import java.util.regex.Pattern

/**
 * Card brands, each with the pattern its unmasked number (complete or being typed) matches and
 * its images: the full one, the one shown while typing, and the round one for lists.
 * CardUtils.getByNumber takes the first match in declaration order, so ELO and HIPERCARD, whose
 * ranges overlap VISA, MASTERCARD and DINERS, come first; UNDEFINED matches anything and is last.
 */
enum class CardBrand(regex: String, val imageResId: Int, val imageOffResId: Int, val circleImageResId: Int) {
    ELO("^(40117[89]|431274|438935|451416|457393|45763[12]|504175|506699|5067[0-7]\\d|509\\d{3}|627780|636297|636368|650\\d{3}|6516[5-7]\\d|6550[0-5]\\d)\\d*",
            R.drawable.sp_card_brand_elo, R.drawable.sp_card_brand_elo_off, R.drawable.sp_card_brand_elo_circle),
    HIPERCARD("^(606282|3841)\\d*",
            R.drawable.sp_card_brand_hipercard, R.drawable.sp_card_brand_hipercard_off, R.drawable.sp_card_brand_hipercard_circle),
    AMEX("^3[47]\\d*",
            R.drawable.sp_card_brand_amex, R.drawable.sp_card_brand_amex_off, R.drawable.sp_card_brand_amex_circle),
    DINERS("^3(0[0-5]|[689])\\d*",
            R.drawable.sp_card_brand_diners, R.drawable.sp_card_brand_diners_off, R.drawable.sp_card_brand_diners_circle),
    MASTERCARD("^(5[1-5]|2(2[2-9]|[3-6]\\d|7[01]|720))\\d*",
            R.drawable.sp_card_brand_mastercard, R.drawable.sp_card_brand_mastercard_off, R.drawable.sp_card_brand_mastercard_circle),
    VISA("^4\\d*",
            R.drawable.sp_card_brand_visa, R.drawable.sp_card_brand_visa_off, R.drawable.sp_card_brand_visa_circle),
    UNDEFINED("^\\d*",
            R.drawable.sp_card_brand_undefined, R.drawable.sp_card_brand_undefined_off, R.drawable.sp_card_brand_undefined_circle);

    val pattern: Pattern = Pattern.compile(regex)
}

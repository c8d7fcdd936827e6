package br.com.caldavex.android.socialpartner.util

import br.com.caldavex.android.socialpartner.model.card.enums.CardBrand

class CardUtils {

    companion object {
        val HOLDERNAME_MIN_LENGTH = 3
        val HOLDERNAME_MAX_LENGTH = 20
        val CVV_MIN_LENGTH = 3
        val CVV_MAX_LENGTH = 4

        /**
         * Verify the card brand by its number
         */
        fun getByNumber(number: String): CardBrand {
            // First brand in enum declaration order whose pattern matches wins, so reordering
            // CardBrand can change results when patterns overlap.
            val unmaskedNumber = MaskUtils.unmaskedNumber(number)
            for (brand in CardBrand.values()) {
                if (brand.pattern.matcher(unmaskedNumber).matches()) {
                    return brand
                }
            }
            // Reached only when no brand's pattern matches the digits.
            return CardBrand.UNDEFINED
        }

        /**
         * Return the last digits of a card number
         *
         * @param number full card number
         * @return String containing the last digits
         */
        fun lastDigitsNumber(number: String): String {
            var number = number
            // Non-empty input must have at least 4 characters, or substring throws.
            if (number.isEmpty()) {
                return number
            }
            val begin = number.length - 4
            val end = number.length
            number = number.substring(begin, end)
            return number
        }

        /**
         * Needs at least 12 characters or append throws; 16 digits become "1234  5678  9012
         * 3456", and trim drops trailing spaces for exactly 12.
         */
        fun formatCardNumber(cardNumber: String): String {
            return StringBuilder().append(cardNumber, 0, 4)
                    .append("  ").append(cardNumber, 4, 8)
                    .append("  ").append(cardNumber, 8, 12)
                    .append("  ").append(cardNumber, 12, cardNumber.length)
                    .toString().trim { it <= ' ' }
        }

        /**
         * Validate the digit number according to the card brand
         *
         * @param number card number
         * @return valid number
         */
        fun validateDigitNumbers(number: String): Boolean {
            val unmaskedNumber = MaskUtils.unmaskedNumber(number)

            val brand = getByNumber(unmaskedNumber)

            // Defaults of 15 to 19 digits apply to any brand the when leaves out; each branch
            // narrows one or both bounds, e.g. DINERS accepts 14 to 19.
            var min = 15
            var max = 19

            when (brand) {
                CardBrand.AMEX -> {
                    max = 15
                }
                CardBrand.DINERS -> {
                    min = 14
                }
                CardBrand.ELO -> {
                    min = 16
                    max = 16
                }
                CardBrand.HIPERCARD -> {
                    min = 13
                }
                CardBrand.MASTERCARD -> {
                    min = 16
                    max = 16
                }
                CardBrand.UNDEFINED -> {
                    min = 13
                }
                CardBrand.VISA -> {
                    min = 13
                    max = 16
                }
            }

            return unmaskedNumber.length >= min && unmaskedNumber.length <= max
        }

        /**
         * Validate if a card user name it is correct
         *
         * @param holderName card user name
         * @return valid name
         */
        fun validateHolderName(holderName: String): Boolean {
            // Bounds are inclusive: 3 to 20 characters.
            return holderName.length >= HOLDERNAME_MIN_LENGTH && holderName.length <= HOLDERNAME_MAX_LENGTH
        }

        /**
         * Validate the cvv of a card
         *
         * @param cvv cvv from 3 to 4 digits
         * @return valid cvv
         */
        fun validateCvv(cvv: String): Boolean {
            return cvv.length >= CVV_MIN_LENGTH && cvv.length <= CVV_MAX_LENGTH
        }
    }
}

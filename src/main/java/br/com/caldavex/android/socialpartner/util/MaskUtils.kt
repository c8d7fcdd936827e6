/*
 * Formats and strips display masks for Brazilian-style IDs, dates, postal codes and phone numbers,
 * and hides most of a card number or e-mail. In each pattern a '#' takes one input character and
 * every other character is copied as a literal. maskPhoneNumber picks a pattern from the digit
 * count and then calls mask, while unmask removes those literals to get back the raw digits.
 */
package br.com.caldavex.android.socialpartner.util

class MaskUtils {

    companion object {

        val MASK_FEDERAL_ID_PATTERN = "###.###.###-##"
        val MASK_COMPANY_FEDERAL_ID_PATTERN = "##.###.###/####-##"
        val MASK_ANY_FEDERAL_ID_PARTNER = "###.###.###-##|##.###.###/####-##"
        val MASK_DATE_PATTERN = "##/##/####"
        val MASK_VALID_THRU_PATTERN = "##/##"
        val MASK_VALID_ZIPCODE = "#####-###"
        val MASK_PHONE_EIGHT_DIGITS_PATTERN = "(##) ####-####"
        val MASK_PHONE_NINE_DIGITS_PATTERN = "(##) #####-####"
        val MASK_PHONE_DIGITS_COUNTRY_PATTERN = "+## (##) #####-####"
        val MASK_PHONE_EIGHT_DIGITS_COUNTRY_PATTERN = "+## (##) ####-####"
        val MASK_PHONE_NINE_DIGITS_WITHOUT_NATION_CODE = "#####-####"
        val MASK_PHONE_EIGHT_DIGITS_WITHOUT_NATION_CODE = "####-####"

        /**
         * Removes the separators the patterns use, plus spaces and '*', so "(11) 3333-4444"
         * becomes "1133334444"; a leading '+' is kept.
         */
        fun unmask(maskedString: String): String = maskedString
                .replace(".", "")
                .replace("-", "")
                .replace("(", "")
                .replace(")", "")
                .replace("/", "")
                .replace(" ", "")
                .replace("*", "")

        /**
         * Copies literals and fills each '#' with the next text character, so mask("(##)
         * ####-####", "1133334444") gives "(11) 3333-4444". Extra text is ignored, and when the
         * text runs out the result ends before the first unfilled '#': "1203" with the date
         * pattern gives "12/03/".
         */
        fun mask(format: String, text: String): String {
            var index = 0
            var formattedText = ""

            for (character in format.toCharArray()) {
                if (character != '#') {
                    formattedText += character
                } else {
                    try {
                        formattedText += text[index]
                    } catch (e: Exception) {
                        return formattedText
                    }

                    index++
                }
            }
            return formattedText
        }

        fun maskPhoneNumber(number: String, removeCountryCodeIfExists: Boolean = true): String {
            if (number.isEmpty()) {
                return number
            }

            var numberAux = number
            // Twelve or thirteen digits are read as having a two-digit country prefix. With the
            // flag false the prefix stays and the "+##" patterns apply, so 5511955552222 becomes
            // +55 (11) 95555-2222.
            if ((numberAux.length == 12) || (numberAux.length == 13)) {
                if (removeCountryCodeIfExists) {
                    // Remove country code without "+" signal (e.g. 5511955552222 -> 11955552222)
                    numberAux = numberAux.substring(2)
                }
            }

            // Any length outside 8 to 13 gives an empty string, not the raw number.
            return when (numberAux.length) {
                8 -> mask(MASK_PHONE_EIGHT_DIGITS_WITHOUT_NATION_CODE, numberAux) // Missing DDD
                9 -> mask(MASK_PHONE_NINE_DIGITS_WITHOUT_NATION_CODE, numberAux) // Missing DDD
                10 -> mask(MASK_PHONE_EIGHT_DIGITS_PATTERN, numberAux)
                11 -> mask(MASK_PHONE_NINE_DIGITS_PATTERN, numberAux)
                12 -> mask(MASK_PHONE_EIGHT_DIGITS_COUNTRY_PATTERN, numberAux)
                13 -> mask(MASK_PHONE_DIGITS_COUNTRY_PATTERN, numberAux)
                else -> ""
            }
        }

        fun maskCardNumber(number: String): String {
            if (number.isEmpty()) {
                return number
            }

            // Keeps the first six and last four characters and stars every digit between them, so
            // "1234567890123456" becomes "123456******3456".
            val endIndex = number.length - 4
            val first = number.substring(0, 6)
            val mask = number.substring(6, endIndex)
                    .replace("\\d".toRegex(), "*")
            val end = number.substring(endIndex)
            return "$first$mask$end"
        }

        /**
         * Removes all blank spaces from the credit card number
         */
        fun unmaskedNumber(number: String): String {
            return number.replace(" ", "")
        }

        fun truncateEmail(email: String?): String {
            return if (email.isNullOrEmpty()) {
                ""
            } else {
                // Keeps the first two characters and the text after the '@'.
                email.substring(0, 2) + "**************@" + email.split("@")[1]
            }
        }
    }
}

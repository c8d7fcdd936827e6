package br.com.caldavex.android.socialpartner.util

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency

class CurrencyUtils {

    companion object {
        /**
         * Shared and mutable; changing it affects every later formatValue call.
         */
        var decimalFractionDigits = 2

        /**
         * Format the value as currency based on the current locale
         *
         * @param currency currency type
         * @param value value to format
         * @param putWhiteSpace add white space between currency and value on return format
         * @return value formated
         */
        fun formatValue(currency: String, value: Double, putWhiteSpace: Boolean = true): String {
            val formatter = NumberFormat.getCurrencyInstance() as DecimalFormat

            formatter.minimumFractionDigits = decimalFractionDigits
            formatter.maximumFractionDigits = decimalFractionDigits

            // Throws IllegalArgumentException for a code that is not ISO 4217; the symbol text
            // depends on the default locale.
            var currencySymbol = Currency.getInstance(currency).symbol

            if (putWhiteSpace) {
                currencySymbol += " "
            }

            // Both prefixes are overridden so the chosen currency's symbol replaces the locale's
            // own one.
            formatter.negativePrefix = "-$currencySymbol"
            formatter.positivePrefix = "$currencySymbol"

            return formatter.format(value)
        }

        /**
         * Get value as Double from a currency formated string
         *
         * @param currencyValue value to treat
         * @return double value
         */
        fun rawValue(currencyValue: String): Double {
            // Every non-digit is dropped and the last two digits become cents: "R$ 1.234,56" gives
            // 123456 / 100.0 = 1234.56. An input with no digits throws NumberFormatException.
            return currencyValue.replace("[^0-9]".toRegex(), "").toDouble() / 100.0
        }
    }
}

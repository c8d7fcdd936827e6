/*
 * Checks for a six-digit numeric password and for a CPF given as bare digits, with both verifying
 * digits recomputed.
 */
package br.com.caldavex.android.socialpartner.util

import android.text.TextUtils

class SPStringValidator {

    companion object {

        val DIGITS_PASSWORD = 6

        fun isValidPassword(password: String) =
                !TextUtils.isEmpty(password) && password.matches("^[0-9]{$DIGITS_PASSWORD}$".toRegex())

        fun isValidCPF(unmaskedCPF: String): Boolean {

            if (TextUtils.isEmpty(unmaskedCPF)) {
                return false
            }

            // Removing every copy of the first character leaves nothing only when all characters
            // are equal, so inputs like 11111111111 are rejected.
            val firstDigitRemoved = unmaskedCPF.replace(unmaskedCPF[0].toString(), "")

            if (TextUtils.isEmpty(firstDigitRemoved)) {
                return false
            }

            // A non-digit makes toInt throw inside calcVerifyingDigit, and that is caught here as
            // false.
            return try {
                unmaskedCPF.length == 11 &&
                        calcVerifyingDigit(unmaskedCPF, 9, 10) == unmaskedCPF[9] &&
                        calcVerifyingDigit(unmaskedCPF, 10, 11) == unmaskedCPF[10]

            } catch (ignore: Exception) {
                false
            }
        }

        private fun calcVerifyingDigit(unmaskedCPF: String, maxChars: Int, factorParam: Int): Char {

            var sum = 0
            var factor = factorParam

            for (i in 0 until maxChars) {
                val digit = unmaskedCPF[i].toString().toInt()
                sum += digit * factor
                factor -= 1
            }

            // The weights run from factorParam down to 2. For 111444777 with weight 10 the sum is
            // 162, 162 % 11 = 8 and base is 3, giving '3'; a remainder of 0 or 1 gives '0'.
            val base = 11 - sum % 11

            return when {
                (base == 10) or (base == 11) -> '0'
                else -> (base + '0'.toInt()).toChar()
            }
        }
    }
}

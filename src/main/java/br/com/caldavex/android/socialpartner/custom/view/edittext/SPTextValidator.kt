/*
 * Validates document numbers and email addresses. The two numeric checks strip input to digits
 * with SPTextFormat.unmask, reject wrong lengths and strings of one repeated digit, then recompute
 * the last two check digits with calculate and compare them with the ones given. The second check
 * digit is computed over the leading digits plus the first computed one.
 */
package br.com.caldavex.android.socialpartner.custom.view.edittext

import android.util.Patterns

class SPTextValidator {
    companion object {
        private val weightSsn = intArrayOf(11, 10, 9, 8, 7, 6, 5, 4, 3, 2)
        private val weightTin = intArrayOf(6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2)

        fun hasCpfValid(cpf: String): Boolean {
            val str = SPTextFormat.unmask(cpf)

            if (str.length == 11 && !str.matches((str[0].toString() + "{11}").toRegex())) {
                val dig10 = calculate(str.substring(0, 9), weightSsn)
                val dig11 = calculate(str.substring(0, 9) + dig10, weightSsn)

                return str == str.substring(0, 9) + dig10.toString() + dig11.toString()
            }

            return false
        }

        fun hasCnpjValid(cnpj: String): Boolean {
            val str = SPTextFormat.unmask(cnpj)

            if (str.length == 14 && !str.matches((str[0].toString() + "{14}").toRegex())) {
                val dig13 = calculate(str.substring(0, 12), weightTin)
                val dig14 = calculate(str.substring(0, 12) + dig13, weightTin)

                return str == str.substring(0, 12) + dig13.toString() + dig14.toString()
            }

            return false
        }

        // Mod-11 check digit: weighted digit sum, 10 and 11 map to 0
        private fun calculate(str: String, weight: IntArray): Int {
            var sum = 0

            for (index in str.length - 1 downTo 0) {
                val digit = str.substring(index, index + 1).toInt()
                // Weights are right-aligned to the input: with weightSsn, 9 digits get weights 10
                // down to 2, and 10 digits start at 11.
                sum += digit * weight[weight.size - str.length + index]
            }
            sum = 11 - sum % 11

            // For example, a remainder of 0 or 1 gives 11 or 10, both mapped to 0, while a
            // remainder of 3 gives 8.
            return if (sum > 9) 0 else sum
        }

        fun hasEmailValid(email: String?): Boolean {
            return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }
    }
}

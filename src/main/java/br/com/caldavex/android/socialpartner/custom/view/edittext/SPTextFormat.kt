/*
 * Formats EditText input as the user types: addMask(EditText, String) and addMaskCurrency attach
 * TextWatchers that rebuild the text in onTextChanged, write it back with setText and move the
 * cursor to the end. Each watcher keeps an isUpdating flag because setText fires onTextChanged
 * again; the flag makes that repeated call only reset state instead of reformatting without end.
 * The pattern watcher strips input to digits with unmask and lays them into a '#' template through
 * the string overload of addMask. The currency watcher reads the digits as cents and formats them
 * with a DecimalFormat.
 */
package br.com.caldavex.android.socialpartner.custom.view.edittext

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import java.text.DecimalFormat

class SPTextFormat {
    companion object {
        fun addMask(editText: EditText, maskFormat: String) {
            editText.addTextChangedListener(object : TextWatcher {
                // Both fields persist across calls: isUpdating marks the next onTextChanged as the
                // repeat caused by our own setText, and old keeps the formatted text seen then,
                // used to tell a deletion from an insertion.
                var isUpdating: Boolean = false
                var old: String = ""

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    val str = unmask(s.toString())

                    if (isUpdating) {
                        old = s.toString()
                        isUpdating = false

                        return
                    }
                    isUpdating = true

                    // "short|long" masks: pick the short one while the text still fits it
                    val maskChanged = if (maskFormat.contains("|")) {
                        val str = maskFormat.split("|")

                        when {
                            // The length compared is the displayed text including separators, so
                            // the long mask takes over once the field grows past the short mask's
                            // length.
                            s.length <= str.first().length -> str.first()
                            else -> str.last()
                        }
                    } else {
                        maskFormat
                    }

                    val newStringMask = if (s.toString().length <= old.length) {
                        // On a deletion after a text ending in a separator, one more digit is
                        // dropped; e.g. with "###.###", backspacing "123." gives "123", which
                        // would be masked back to "123.", so it becomes "12" instead.
                        if (str.isBlank() || old.last().isLetterOrDigit()) str
                        else str.dropLast(1)
                    } else {
                        str
                    }

                    val mascara = addMask(newStringMask, maskChanged)

                    editText.setText(mascara)
                    editText.setSelection(mascara.length)
                }

                override fun afterTextChanged(
                    s: Editable
                ) {
                }
            })
        }

        fun addMask(valor: String, maskFormat: String): String {
            if (valor.isBlank()) return ""

            var mascara = ""
            val strPadrao = unmask(valor)
            var i = 0

            // Literal mask chars are copied until a '#' finds no digit left, where the index
            // exception ends the loop; e.g. "1234" with "###.###" gives "123.4", and "123" gives
            // "123.".
            for (m in maskFormat.toCharArray()) {
                if (m != '#')
                    mascara += m
                else
                    try {
                        mascara += strPadrao[i]
                        i++
                    } catch (e: Exception) {
                        break
                    }
            }

            return mascara
        }

        fun addMaskCurrency(editText: EditText) {
            val numberFormat = DecimalFormat("#,##0.00;-#,##0.00")
            val currencySymbol = numberFormat.decimalFormatSymbols.currencySymbol

            // The currency symbol of the default locale replaces the prefixes, so output is the
            // symbol, a space or " -", then a grouped amount with two decimals.
            numberFormat.positivePrefix = String.format("%s ", currencySymbol)

            numberFormat.negativePrefix = String.format("%s -", currencySymbol)

            editText.addTextChangedListener(object : TextWatcher {
                var isUpdating: Boolean = false

                override fun afterTextChanged(s: Editable) {}

                override fun beforeTextChanged(
                    s: CharSequence, start: Int, count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence, start: Int, before: Int,
                    count: Int
                ) {

                    if (!isUpdating) {
                        isUpdating = true

                        try {
                            // Dots, commas, capitals and '$' are removed so a previously formatted
                            // value collapses to its digits, e.g. "R$ 1,234.56" becomes "123456".
                            var string = s.toString()
                                .replace("[\\.A-Z$,]".toRegex(), "")
                                .trim()

                            if (!s.toString().contains("R$") && string.length > 1) {
                                string = numberFormat.format(s.toString().toDouble())
                                    .replace("[R$,\\.]".toRegex(), "")
                            }

                            editText.setText(
                                numberFormat.format(
                                    getValue(string)
                                )
                            )
                            editText.setSelection(editText.text.length)
                        } catch (ex: Exception) {
                            // Clearing the flag after a failure lets the next edit be formatted;
                            // the field keeps what was typed.
                            isUpdating = false
                        }

                    } else {
                        isUpdating = false
                    }
                }

                private fun getValue(string: String): Double {
                    // Digits are read as cents: "0056" gives 0.56, and blank gives zero.
                    return if (string.isNotBlank()) string.toDouble() / 100 else 0.00
                }
            })
        }

        fun unmask(string: String): String {
            // Keeps only the characters 0 to 9, dropping mask separators, symbols and spaces.
            return string.replace("[^\\d]".toRegex(), "")
        }
    }
}

package br.com.caldavex.android.socialpartner.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Formats an EditText as the user types. '#' takes the next input character and any other mask
 * character is inserted as is. Several masks can be joined with "|".
 */
open class MaskEditTextChangedListener(m: String, et: EditText): TextWatcher {
    var editText: EditText = et
    var isUpdating: Boolean = false
    var mask = m
    var lastMask = ""

    /**
     * Strips the literal characters so only user input is left before re-masking.
     */
    private fun replaceChars(cpfFull: String): String {
        return cpfFull.replace(".", "").replace("-", "")
            .replace("(", "").replace(")", "")
            .replace("/", "").replace(" ", "")
            .replace("*", "")
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        var str = replaceChars(s.toString())
        var currentMask = mask

        // Seta a mask de acordo com o str
        if (mask.contains("|")) {
            var longestMask = ""

            // Picks the alternative with the fewest input slots that still fits str. With
            // "###.###.###-##|##.###.###/####-##", 11 characters use the first and 12 use the
            // second.
            for (it in mask.split("|")) {
                // Salva a mask mais longa caso nenhuma mask "estoure"
                if (longestMask.isEmpty() || it.length > longestMask.length) {
                    longestMask = it
                }

                // Longitude da mask atual para comparar com a do texto
                val maskLength = replaceChars(it).length

                // Define qual mask será usada
                if (str.length <= maskLength && maskLength < replaceChars(currentMask).length) {
                    currentMask = it
                }
            }

            // Se nenhuma mask couber, seta a mask mais longa
            if (currentMask == mask) {
                currentMask = longestMask
            }
        }

        // Verifica se o texto está sendo apagado
        if (count == 0) {
            // Salva que o texto está sendo apagado
            isUpdating = true
        }

        // setText below re-enters this method. isUpdating makes that call, and a deletion, return
        // unless the chosen mask changed.
        if (isUpdating) {
            // Seta para o texto não estar sendo apagado mais
            isUpdating = false
            // Se a máscara atual é igual a anterior
            if (lastMask == currentMask) {
                return
            }
        }

        var new = ""
        var mat = 0

        for (c in currentMask.toCharArray()) {
            // Input runs out at the first '#' with nothing left. So "12345" with "###.###" becomes
            // "123.45", and "123" becomes "123." with the literal kept.
            if (c == '#' || str.length < mat) {
                mat++
                try {
                    new += str[mat - 1]
                } catch (e: Exception) {
                    break
                }
            } else {
                new += c
            }
        }

        // Seta que o texto está sendo alterado
        isUpdating = true
        // Seta a última máscara usada
        lastMask = currentMask
        // Seta o texto formatado
        editText.setText(new)
        // Seta para o final do texto
        editText.setSelection(new.length)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable) {
    }
}

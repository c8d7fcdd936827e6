/*
 * Fluent builder for SPInputDialog. Each setter stores its value and returns this so calls can be
 * chained. getDialogInstance supplies the dialog, whose setBuilderParams copies these fields into
 * its arguments.
 */
package br.com.caldavex.android.socialpartner.custom.dialog

import android.content.Context

class SPInputDialogBuilder(context: Context) : SPDialogBuilder(context) {

    enum class InputType {
        PASSWORD,
        NOTE
    }

    /**
     * Holds the selected InputType for every kind of input, NOTE included.
     */
    var passwordType: InputType? = null
    var initialInputValue: String? = null
    var inputHint: String? = null

    override fun getDialogInstance(): SPDialog {
        return SPInputDialog()
    }

    fun inputType(inputType: InputType): SPInputDialogBuilder {
        this.passwordType = inputType

        return this
    }

    fun inputHint(inputHint: String): SPInputDialogBuilder {
        this.inputHint = inputHint

        return this
    }

    fun initialInputValue(initialInputValue: String): SPInputDialogBuilder {
        this.initialInputValue = initialInputValue

        return this
    }
}

/*
 * Extends the Material text field with form validation. setType picks a field kind and, by kind,
 * installs an input mask, a currency mask or a date/time picker, and gives numeric kinds a
 * signed-number keyboard. isValid runs its checks in a fixed order and keeps the first failure. It
 * then shows the message on the enclosing TextInputLayout if there is one, or as a Toast
 * otherwise. The value, valueInt, valueDouble and dateValue properties all read and write the same
 * trimmed text.
 */
package br.com.caldavex.android.socialpartner.custom.view.edittext

import android.content.Context
import android.graphics.Rect
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.Toast
import br.com.caldavex.android.socialpartner.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Date

/**
 * SPEditText validator
 */
class SPEditText : TextInputEditText, OnValidatorComponent {

    /**
     * Null until setType runs; with no type, isValid does only the required, length and equality
     * checks, and no mask or keyboard change is applied.
     */
    private var type: SPEditTextTypeEnum? = null
    /**
     * Zero turns off the length check, since no length is below zero.
     */
    var minLength: Int = 0
    var required: Boolean = false
    var requiredMsg: String? = null
    /**
     * Compared with the String value using equals, so it matches only a String with the same
     * trimmed content; checked only when confirmEqualityMsg is non-blank.
     */
    var confirmEquality: Any? = null
    var confirmEqualityMsg: String? = null


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setType(type: SPEditTextTypeEnum) {
        this.type = type
        when (type) {
            SPEditTextTypeEnum.CPF, SPEditTextTypeEnum.CNPJ, SPEditTextTypeEnum.CPF_OR_CNPJ, SPEditTextTypeEnum.CEP, SPEditTextTypeEnum.PHONE ->
                SPTextFormat.addMask(this, type.mask)
            SPEditTextTypeEnum.CURRENCY ->
                SPTextFormat.addMaskCurrency(this)
            SPEditTextTypeEnum.DATEPICKER ->
                SPPickerUtil.editDatePicker(context, this)
            SPEditTextTypeEnum.TIMERPICKER ->
                SPPickerUtil.editTimerPicker(context, this)
            else -> {
            }
        }
        // inputType is set after the mask or picker is installed, so numeric kinds end with the
        // signed-number keyboard.
        if (isTypeNumber)
            defineTypeInteger()

    }

    private fun defineTypeInteger() {
        this.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
    }

    /**
     * Read only for required CURRENCY fields: when false, a parsed amount of 0.0 counts as
     * missing.
     */
    var currencyAcceptZero: Boolean = false

    /**
     * Checks run in order: blank required field, text too short, mismatch with confirmEquality,
     * then the kind-specific rule; only one message is kept. Kind checks skip blank text, so an
     * empty optional field passes them.
     */
    override fun isValid(): Boolean {
        var errorMessage: String? = null


        if (required && value.isBlank()) {
            errorMessage = if (requiredMsg.isNullOrBlank())
                context.getString(R.string.sp_validate_required)
            else
                requiredMsg
        } else if (!value.isBlank() && (isTypePhoneCpfCnpj && minLength > SPTextFormat.unmask(value).length || minLength > value.length)) {
            errorMessage = resources.getString(R.string.sp_validate_invalid_minlength, minLength)
        } else if (confirmEquality != null && !confirmEqualityMsg.isNullOrBlank() && value != confirmEquality) {
            errorMessage = confirmEqualityMsg
        } else {
            when (type) {
                SPEditTextTypeEnum.EMAIL ->
                    if (!value.isBlank() && !SPTextValidator.hasEmailValid(value))
                        errorMessage = context.getString(R.string.sp_validate_invalid_email)
                SPEditTextTypeEnum.CNPJ ->
                    if (!value.isBlank() && !SPTextValidator.hasCnpjValid(value))
                        errorMessage = context.getString(R.string.sp_validate_invalid_cnpj)
                SPEditTextTypeEnum.CPF ->
                    if (!value.isBlank() && !SPTextValidator.hasCpfValid(value))
                        errorMessage = context.getString(R.string.sp_validate_invalid_cpf)
                // Currency is checked only when required: a blank field gives null and fails, and
                // 0.0 fails unless currencyAcceptZero is set.
                SPEditTextTypeEnum.CURRENCY -> {
                    valueDouble.let {
                        if (required && (it == null || (!currencyAcceptZero && it == 0.0))) {
                            errorMessage = if (requiredMsg.isNullOrBlank())
                                context.getString(R.string.sp_validate_required)
                            else
                                requiredMsg
                        }
                    }
                }
                else -> {
                }
            }
        }

        // The error goes to the TextInputLayout when the grandparent is one, and to a short Toast
        // otherwise. A passing result clears any earlier error in both cases.
        textInputLayout?.let { layout ->
            if (errorMessage != null)
                layout.error = errorMessage
            else
                clearError()
        } ?: apply {
            if (errorMessage != null)
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
            else
                clearError()
        }

        return errorMessage == null
    }

    /**
     * Kinds whose length check also uses the unmasked text.
     */
    private val isTypePhoneCpfCnpj: Boolean
        get() = when (type) {
            SPEditTextTypeEnum.PHONE, SPEditTextTypeEnum.CPF, SPEditTextTypeEnum.CPF_OR_CNPJ, SPEditTextTypeEnum.CNPJ, SPEditTextTypeEnum.CEP ->
                true
            else -> false
        }

    /**
     * The same kinds plus CURRENCY; setType gives these the numeric keyboard.
     */
    private val isTypeNumber: Boolean
        get() = when (type) {
            SPEditTextTypeEnum.PHONE, SPEditTextTypeEnum.CPF, SPEditTextTypeEnum.CPF_OR_CNPJ, SPEditTextTypeEnum.CNPJ, SPEditTextTypeEnum.CEP, SPEditTextTypeEnum.CURRENCY ->
                true
            else -> false
        }

    // The layout sits two levels up: TextInputLayout > FrameLayout > EditText
    private val textInputLayout: TextInputLayout?
        get() = (parent.parent as View) as? TextInputLayout

    /**
     * Reads trimmed text, so leading and trailing spaces never count toward the blank or length
     * checks.
     */
    var value: String
        get() = text?.toString()?.trim() ?: ""
        set(value) = setText(value)

    /**
     * Throws NumberFormatException when the text is not a plain integer.
     */
    var valueInt: Int?
        get() = if (value.isNotBlank()) value.toInt() else null
        set(value) = setText(value?.toString())

    /**
     * Removes dots, capital letters, $ and %, then turns the decimal comma into a dot: "1.234,56"
     * becomes "1234.56", giving 1234.56. Text that still does not parse throws
     * NumberFormatException.
     */
    var valueDouble: Double?
        get() = if (value.isNotBlank())
            value.replace("[\\.A-Z$%]".toRegex(), "").replace(",", ".").toDouble()
        else null
        set(value) {
            this.value = value?.toString() ?: ""
        }

    /**
     * Parses with the current kind's pattern, which matches what SPPickerUtil writes; text that
     * does not parse gives null.
     */
    var dateValue: Date?
        get() = if (value.isNotBlank()) SPDateUtil.toDate(value, dateFormat) else null
        set(value) {
            this.value = SPDateUtil.formatDate(value, dateFormat)
        }

    /**
     * Clears both the EditText's own error and the layout's, and turns off the layout's error
     * display.
     */
    private fun clearError() {
        error = null
        textInputLayout?.apply {
            this.error = null
            this.isErrorEnabled = false
        }
    }

    /**
     * Leaving the field removes any shown error until isValid runs again.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (!focused) {
            clearError()
        }
    }

    /**
     * Only the two picker kinds have a date pattern, so dateValue is meaningful only for
     * DATEPICKER and TIMERPICKER.
     */
    private val dateFormat: String
        get() = when (type) {
            SPEditTextTypeEnum.DATEPICKER -> "dd/MM/yyyy"
            SPEditTextTypeEnum.TIMERPICKER -> "dd/MM/yyyy HH:mm"
            else -> ""
        }

}

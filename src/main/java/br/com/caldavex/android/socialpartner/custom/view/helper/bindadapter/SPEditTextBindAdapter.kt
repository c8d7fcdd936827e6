/*
 * Connects SPEditText, TextView and TextInputLayout to data-binding attributes. One-way adapters
 * copy XML values into view properties, and the sp_textInt and sp_textDouble pairs provide two-way
 * binding. In each pair, the AttrChanged adapter installs SPBaseTextWatcher, which fires the
 * binding's listener after every edit. The binding then reads the new value through the
 * @InverseBindingAdapter getter. Each setter compares the value with what the view already shows
 * before writing, so when the value the user just typed comes back, the text is not reset and the
 * loop stops.
 */
package br.com.caldavex.android.socialpartner.custom.view.helper.bindadapter

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

import br.com.caldavex.android.socialpartner.custom.view.edittext.SPEditText
import br.com.caldavex.android.socialpartner.custom.view.edittext.SPEditTextTypeEnum

import com.google.android.material.textfield.TextInputLayout

object SPEditTextBindAdapter {

    @BindingAdapter(value = ["sp_type"])
    @JvmStatic
    fun SPEditText.bindSPType(type: SPEditTextTypeEnum) {
        setType(type)
    }

    @BindingAdapter(value = ["sp_required", "sp_required_msg"], requireAll = false)
    @JvmStatic
    fun SPEditText.bindSPRequired(required: Boolean, requiredMsg: String?) {
        this.required = required
        this.requiredMsg = requiredMsg
    }

    @BindingAdapter(value = ["sp_currency_accept_zero"])
    @JvmStatic
    fun SPEditText.bindSPRequired(currencyAcceptZero: Boolean) {
        this.currencyAcceptZero = currencyAcceptZero
    }

    @BindingAdapter(value = ["sp_minLength"])
    @JvmStatic
    fun SPEditText.bindSPMinLength(minLength: Int) {
        this.minLength = minLength
    }

    @BindingAdapter(value = ["sp_confirm_equality", "sp_confirm_equality_msg"])
    @JvmStatic
    fun SPEditText.bindSPConfirmEquality(confirmEquality: Any?, confirmEqualityMsg: String) {
        this.confirmEquality = confirmEquality
        this.confirmEqualityMsg = confirmEqualityMsg
    }

    @BindingAdapter(value = ["sp_uppercase"])
    @JvmStatic
    fun SPEditText.bindSPUppercase(uppercase: Boolean) {
        if (uppercase) {
            // Builds an array one slot longer, copies the current filters into it and puts AllCaps
            // last, so filters already on the view, such as a length limit, keep working. A false
            // value leaves the filters unchanged.
            val filterArray = this.filters
            val filters: Array<InputFilter?> = arrayOfNulls(filterArray.size + 1)
            System.arraycopy(filterArray, 0, filters, 0, filterArray.size)
            filters[filterArray.size] = InputFilter.AllCaps()
            this.filters = filters
        }
    }

    @BindingAdapter(value = ["sp_error"])
    @JvmStatic
    fun TextInputLayout.bindSPError(error: String?) {
        // A null error turns the error display off. A non-null message is set and the display is
        // turned on.
        isErrorEnabled = error != null

        error?.let {
            setError(error)
            isErrorEnabled = true
        }
    }

    @BindingAdapter(value = ["sp_textIntAttrChanged"])
    @JvmStatic
    fun SPEditText.bindSPTextIntListener(listener: InverseBindingListener?) {
        // With a null listener no watcher is added. Each call with a listener adds another
        // watcher.
        listener?.let {
            addTextChangedListener(SPBaseTextWatcher(listener))
        }
    }

    @BindingAdapter(value = ["sp_textInt"])
    @JvmStatic
    fun SPEditText.setSPTextInt(value: Int?) {

        // The value is written only when the view has text and the value is non-null. It is
        // skipped when its string form already equals the view's value, for example 42 against
        // "42".
        text?.let {
            if (value != null) {
                if (this.value != value.toString()) {
                    this.valueInt = value
                }
            }
        }
    }

    @InverseBindingAdapter(attribute = "sp_textInt")
    @JvmStatic
    fun SPEditText.getSPTextInt(): Int? {
        return valueInt
    }

    @BindingAdapter(value = ["sp_textDoubleAttrChanged"])
    @JvmStatic
    fun TextView.bindSPTextDoubleListener(listener: InverseBindingListener?) {
        listener?.let {
            addTextChangedListener(SPBaseTextWatcher(listener))
        }
    }

    @BindingAdapter(value = ["sp_textDouble"])
    @JvmStatic
    fun TextView.setSPTextDouble(value: Double?) {

        text?.let {
            if (value != null) {
                // The text is parsed back and compared with the value, so 12.5 matches the
                // text "12,5" and is written with a comma as the decimal separator.
                if (getSPTextDouble() != value) {
                    setText(value.toString().replace(".", ","))
                }
            }
        }
    }

    @InverseBindingAdapter(attribute = "sp_textDouble")
    @JvmStatic
    fun TextView.getSPTextDouble(): Double? {

        // Trims the text, removes dots, uppercase letters, "$" and "%", and then turns the comma
        // into a decimal point. "1.234,56" becomes "1234.56", which gives 1234.56, and "12,5%"
        // gives 12.5. Text that still is not a number gives null.
        return text?.toString()
            ?.trim()
            ?.replace(Regex("[\\.A-Z$%]"), "")
            ?.replace(",", ".")
            ?.toDoubleOrNull()
    }

    /**
     * Only afterTextChanged does anything: it tells the binding to read the value again after each
     * change.
     */
    class SPBaseTextWatcher(private val listener: InverseBindingListener) : TextWatcher {

        override fun afterTextChanged(s: Editable) {
            listener.onChange()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }
}

/*
 * Shows a dialog with one text field, built on SPDialog. setBuilderParams copies the builder's
 * values into the fragment arguments, initFromArguments reads them back into fields, and
 * setUpViews applies them to the views. The input type picks one of two setups: PASSWORD gives a
 * masked numeric field with a forgot-password link, and NOTE gives multi-line text. A positive
 * click trims and validates the text and only calls super when it passes. getPositiveData then
 * returns that same trimmed text.
 */
package br.com.caldavex.android.socialpartner.custom.dialog

import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.auth.forgot.ForgotPasswordActivity
import br.com.caldavex.android.socialpartner.util.SPStringValidator
import com.google.android.material.textfield.TextInputLayout

class SPInputDialog : SPDialog() {

    companion object {

        /**
         * Key under which getPositiveData stores the trimmed input, so callers read the result
         * with it.
         */
        val BUNDLE_KEY_INPUT_VALUE = "inputValue"

        val ARG_INPUT_TYPE = "inputType"
        val ARG_INITIAL_INPUT_VALUE = "initialInputValue"
        val ARG_INPUT_HINT = "inputHint"
    }

    /**
     * Read from arguments in initFromArguments. When it is null, neither the PASSWORD nor the NOTE
     * branch runs in setUpViews or validateField, and the field keeps its layout defaults with a
     * 100-character limit.
     */
    private var mInputType: SPInputDialogBuilder.InputType? = null

    private var mInitialInputValue: String? = null

    private var mInputHint: String? = null

    private var mInputLayout: TextInputLayout? = null

    private var mInputField: EditText? = null

    /**
     * Chooses the PASSWORD check: when true the text must pass SPStringValidator.isValidPassword,
     * and when false it only has to be non-empty. NOTE input is never checked.
     */
    private var mValidatePassword = true

    private var mKeyboardType: Int? = null

    fun setValidatePassword(mValidatePassword: Boolean) {
        this.mValidatePassword = mValidatePassword
    }

    fun setKeyboardType(mKeyboardType: Int?) {
        this.mKeyboardType = mKeyboardType
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.sp_dialog_social_partner_input, container, false)
    }

    override fun onResume() {
        super.onResume()
        // If neither the positive nor the negative listener is set when the dialog resumes, it
        // cancels itself rather than staying open with no way to report a result.
        if (positiveClickListener == null && negativeClickListener == null) {
            cancel()
        }
    }

    override fun setBuilderParams(builder: SPDialogBuilder): Bundle {
        val args: Bundle = super.setBuilderParams(builder)

        // Casts the builder, so any builder other than SPInputDialogBuilder throws
        // ClassCastException here.
        builder as SPInputDialogBuilder
        args.putSerializable(ARG_INPUT_TYPE, builder.passwordType)
        args.putSerializable(ARG_INPUT_HINT, builder.inputHint)
        args.putString(ARG_INITIAL_INPUT_VALUE, builder.initialInputValue)

        arguments = args

        return args
    }

    override fun initFromArguments() {
        super.initFromArguments()

        val args: Bundle = arguments!!

        mInputType = args.getSerializable(ARG_INPUT_TYPE) as SPInputDialogBuilder.InputType
        mInitialInputValue = args.getString(ARG_INITIAL_INPUT_VALUE)
        mInputHint = args.getString(ARG_INPUT_HINT)
    }

    /**
     * Uses mInputType, mInputHint and mInitialInputValue, so initFromArguments must have run
     * before this.
     */
    override fun setUpViews(rootView: View) {
        super.setUpViews(rootView)

        mInputLayout = rootView.findViewById(R.id.input_layout_password)
        mInputField = rootView.findViewById(R.id.input)

        // Default length limit for NOTE and for an unset type. The PASSWORD branch replaces it
        // with the validator's digit count.
        var fieldMaxLength = 100

        when (mInputType) {
            SPInputDialogBuilder.InputType.PASSWORD -> {
                // Numeric password variation: a digit keypad with masked characters.
                mInputField?.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                mInputLayout?.setHint(getString(R.string.sp_password))
                fieldMaxLength = SPStringValidator.DIGITS_PASSWORD

                val forgotPasswordButton = rootView.findViewById<TextView>(R.id.button_forgot_password)
                val forgotPasswordListener = forgotPasswordListener()

                if (forgotPasswordListener != null) {
                    forgotPasswordButton.setOnClickListener(forgotPasswordListener)

                    forgotPasswordButton.visibility = View.VISIBLE
                } else {
                    forgotPasswordButton.visibility = View.GONE
                }

                // Below API 23 only the overload that takes a Context exists. From M onward the
                // single-argument form is used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    mInputField?.setTextAppearance(context, R.style.SPTextInputLayout)
                } else {
                    mInputField?.setTextAppearance(R.style.SPTextInputLayout)
                }
            }
            SPInputDialogBuilder.InputType.NOTE -> {
                mInputField?.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                // A hint supplied through the builder takes precedence over the default note
                // label.
                mInputLayout?.setHint(mInputHint ?: getString(R.string.sp_note))

                mInputField?.maxLines = 3
            }
            else -> {}
        }

        // setFilters replaces any filters set on the field. Because it runs before setText, an
        // initial value longer than the limit is cut, so a 120-character note is shown as its
        // first 100 characters.
        mInputField?.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(fieldMaxLength)))

        // A null or empty initial value leaves the field empty so that the hint shows.
        if (!TextUtils.isEmpty(mInitialInputValue)) {
            mInputField?.setText(mInitialInputValue)
        }
    }

    /**
     * When validation fails, the error stays on the input layout and the dialog stays open. Only
     * valid input reaches super.
     */
    override fun onPositiveClicked() {
        // The text is trimmed first, so "  1234 " is validated as "1234".
        val value = mInputField?.text.toString().trim()

        if (validateField(value)) {
            super.onPositiveClicked()
        }
    }

    override fun getPositiveData(): Bundle {
        val data = Bundle()

        // Trims again in the same way as onPositiveClicked, so the returned value matches the one
        // that was validated.
        val value = mInputField?.text.toString().trim()
        data.putString(BUNDLE_KEY_INPUT_VALUE, value)

        return data
    }

    protected fun forgotPasswordListener(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(view: View) {
                // context!! requires the fragment to still be attached when the link is tapped.
                startActivity(ForgotPasswordActivity.intentToShow(context!!))
            }
        }
    }

    /**
     * Returns false only for PASSWORD input that fails the check chosen by mValidatePassword.
     * Every other type, including null, returns true.
     */
    private fun validateField(value: String): Boolean {
        when (mInputType) {
            SPInputDialogBuilder.InputType.PASSWORD -> {
                if (mValidatePassword) {
                    if (!SPStringValidator.isValidPassword(value)) {
                        mInputLayout?.setErrorEnabled(true)
                        mInputLayout?.setError(getString(R.string.sp_error_msg_invalid_app_password))

                        return false
                    }
                } else {
                    if (TextUtils.isEmpty(value)) {
                        mInputLayout?.setErrorEnabled(true)
                        mInputLayout?.setError(getString(R.string.sp_error_msg_empty_password))

                        return false
                    }
                }

            }
            else -> {}
        }

        return true
    }
}

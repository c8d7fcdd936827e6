/*
 * Collects a payment card's details in a form, either typed or filled from a card.io camera scan,
 * mirrors each keystroke onto a card preview, and validates the fields before asking the hosting
 * AddCardActivity to take the data. The form state lives in the activity's AddCardDataObject,
 * which is bound into the layout together with an AddCardHandler whose scanCard and addCard the
 * layout can call. A scan launches CardIOActivity, and onActivityResult copies the scanned number
 * and holder name back into that shared object. The usePci flag decides whether number, expiry and
 * CVV are shown and validated at all. Every failed check sets an inline error and reports a
 * WARNING result through SocialPartner.
 */
package br.com.caldavex.android.socialpartner.card.add

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.SocialPartner
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus
import br.com.caldavex.android.socialpartner.custom.SPFlowFragment
import br.com.caldavex.android.socialpartner.databinding.SpFragmentAddCardBinding
import br.com.caldavex.android.socialpartner.util.CardUtils
import br.com.caldavex.android.socialpartner.util.MaskEditTextChangedListener
import br.com.caldavex.android.socialpartner.util.MaskUtils

import io.card.payment.CardIOActivity
import io.card.payment.CreditCard

import java.util.Calendar

class AddCardFragment : SPFlowFragment() {

    /**
     * Assigned only in onCreateView; being lateinit, reading it earlier (including through
     * getContentDataBinding) throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: SpFragmentAddCardBinding
    /**
     * Taken from the hosting activity's dataObject and also bound to the layout, so values written
     * here by a scan show up in the inputs.
     */
    private lateinit var mDataObject: AddCardDataObject

    /**
     * Request code checked in onActivityResult; an OK result with this code starts the returned
     * intent as a new activity.
     */
    private val ADD_CARD_REQUEST_CODE = 35
    /**
     * Passed when launching CardIOActivity and matched when its result comes back.
     */
    private val SCAN_REQUEST_CODE = 10

    /**
     * Read once by initViews to choose visible fields and on every validateFields call to choose
     * which fields to check.
     */
    private var usePci: Boolean = true

    override fun getContentDataBinding(): ViewDataBinding {
        return mBinding
    }

    /**
     * The handler and data object are set on the binding before initViews attaches listeners; the
     * cast means this fragment must be hosted by AddCardActivity or it throws ClassCastException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        mBinding = SpFragmentAddCardBinding.inflate(inflater, container, false)

        mBinding.handler = AddCardHandler()
        mDataObject = (activity as AddCardActivity).dataObject
        mBinding.dataObject = mDataObject

        initViews()

        return mBinding.root
    }

    /**
     * An OK result only matters for ADD_CARD_REQUEST_CODE; scan data is read only in the other
     * branch, when the result code is not RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == ADD_CARD_REQUEST_CODE) {
                data?.let {
                    startActivity(data)
                }
            }
        } else {
            // Needs all three: the scan request code, a non-null intent and the EXTRA_SCAN_RESULT
            // extra; anything else is ignored.
            if (requestCode == SCAN_REQUEST_CODE &&
                    data != null &&
                    data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                val scanResult: CreditCard = data.getParcelableExtra<Parcelable>(CardIOActivity.EXTRA_SCAN_RESULT) as CreditCard

                scanResult.let {
                    // The raw scanned number goes through CardUtils.formatCardNumber before
                    // reaching the masked number input.
                    mDataObject.cardNumber.set(CardUtils.formatCardNumber(it.cardNumber))
                    mDataObject.cardHolderName.set(it.cardholderName)

                    // clear other info.
                    mDataObject.cvv.set("")
                    mDataObject.expirationDate.set("")
                    mDataObject.alias.set("")

                    // open keyboard
                    mBinding.inputExpirationDate.requestFocus()
                    // After the scan, expiry is the next field to fill, so focus and the soft
                    // keyboard go there.
                    val keyboard = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    keyboard.showSoftInput(mBinding.inputExpirationDate, 1)
                }
            }
        }
    }


    /**
     * Bound as the layout's handler; its methods delegate to the fragment's private scan and
     * validation logic.
     */
    inner class AddCardHandler() {

        fun scanCard() {
            handleScanCard()
        }

        /**
         * All validation runs first; setCardData on the activity is called only when every checked
         * field passes, otherwise errors and focus are left on the form.
         */
        fun addCard() {
            if (validateFields()) {
                (activity as AddCardActivity).setCardData()
            }
        }

    }

    /**
     * Builds the card.io intent; the result is handled asynchronously in onActivityResult under
     * SCAN_REQUEST_CODE.
     */
    private fun handleScanCard() {
        val scanIntent = Intent(requireContext(), CardIOActivity::class.java)

        // clear the card number before scanning.
        mBinding.dataObject?.cardNumber?.set(null)

        // The scanner asks for expiry and holder name but not CVV.
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false)
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CARDHOLDER_NAME, true)
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CARDHOLDER_NAME, true)

        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);

        scanIntent.putExtra(CardIOActivity.EXTRA_USE_CARDIO_LOGO, false)

        // hide the card.io logo and pp card graphic that appears at the bottom of the screen.
        scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true)

        // keep the application theme
        scanIntent.putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, true)

        // card.io guide does not obscure the card number digits.
        scanIntent.putExtra("io.card.payment.unblurDigits", true);

        // skip the confirmation screen after scanning.
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true)

        // language used by card.io when prompting the user to scan.
        scanIntent.putExtra(CardIOActivity.EXTRA_LANGUAGE_OR_LOCALE, "pt_BR")

        // set guide color.
        scanIntent.putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, ContextCompat.getColor(requireContext(), R.color.colorPrimary))

        // hide manual entry button.
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);

        // Returns through onActivityResult, which fills number and holder name and clears CVV,
        // expiry and alias.
        startActivityForResult(scanIntent, SCAN_REQUEST_CODE)
    }

    /**
     * Must run after the binding exists; because usePci is read only here, setUsePci has to be
     * called before the view is created for the layout to match.
     */
    private fun initViews() {

        mBinding.layoutCardNumber.visibility = if (usePci) View.VISIBLE else View.GONE
        mBinding.inputExpirationDate.visibility = if (usePci) View.VISIBLE else View.GONE
        mBinding.inputLayoutCvv.visibility = if (usePci) View.VISIBLE else View.GONE
        mBinding.cardView.visibility = if (usePci) View.VISIBLE else View.GONE
        mBinding.buttonContinue.setText(if (usePci) R.string.sp_add else R.string.sp_continue)
        // The camera scan option is hidden below JELLY_BEAN.
        mBinding.layoutAddcardCam.visibility = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) View.GONE else View.VISIBLE

        // change blank space to 4 in 4 characters
        mBinding.inputCardNumber.addTextChangedListener(MaskEditTextChangedListener("#### #### #### #### ###", mBinding.inputCardNumber))

        // Feeds the preview: the number comes from the field's current text and the brand image
        // from CardUtils.getByNumber on the changed text.
        mBinding.inputCardNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mBinding.cardFrontImage.setNumber(mBinding.inputCardNumber.text.toString())
                mBinding.cardFrontImage.setBrand(CardUtils.getByNumber(s.toString()).imageOffResId)
            }
        })

        // Caps holder name length at CardUtils.HOLDERNAME_MAX_LENGTH; LengthFilter drops
        // characters beyond it as they are typed.
        mBinding.inputCardHoldername.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(CardUtils.HOLDERNAME_MAX_LENGTH)
        )

        mBinding.inputCardHoldername.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mBinding.cardFrontImage.setHolderName(mBinding.inputCardHoldername.text.toString())
            }
        })

        // Applies the MaskUtils valid-thru pattern to the expiry input before the preview watcher
        // below mirrors it.
        mBinding.inputExpirationDate.addTextChangedListener(MaskEditTextChangedListener(MaskUtils.MASK_VALID_THRU_PATTERN, mBinding.inputExpirationDate))

        mBinding.inputExpirationDate.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mBinding.cardFrontImage.setValidThru(s.toString())
            }
        })

        // Caps CVV input at CardUtils.CVV_MAX_LENGTH characters.
        mBinding.inputCvv.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(CardUtils.CVV_MAX_LENGTH)
        )

        mBinding.inputCvv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The CVV is mirrored into the binding's separate cvv view rather than the front
                // card image.
                mBinding.cvv.text = s.toString()
            }
        })
    }

    /**
     * Returns true only when every checked field passes; in non-PCI mode number, expiry and CVV
     * are hidden, so only holder name and alias are checked.
     */
    private fun validateFields(): Boolean {

        if (usePci) {
            var view: View? = null
            var cancel = false

            // Each validator is called without short-circuiting, so every failing field shows its
            // own error and sends its own warning in a single press.
            if (!validateCardNumberField()) {
                cancel = true
                view = mBinding.inputCardNumber
            }

            if(!validateCardHolderNameField()) {
                cancel = true
                view = mBinding.inputCardHoldername
            }

            if(!validateCardExpirationDate()) {
                cancel = true
                // From expiry onward a failure claims focus only if no earlier check has already
                // set a view.
                if (view == null) view = mBinding.inputExpirationDate
            }

            if(!validateCardCvv()) {
                cancel = true
                if (view == null) view = mBinding.inputCvv
            }

            if (!validateAlias()) {
                cancel = true
                if (view == null) view = mBinding.inputAlias
            }

            if (cancel && view != null) {
                val focusView = view
                // Scrolls to the bottom first, then hands the chosen field to requestFocus.
                mBinding.scrollViewRoot.fullScroll(ScrollView.FOCUS_DOWN)
                requestFocus(focusView)
            }

            return !cancel

        } else {
            var view: View? = null
            var cancel = false

            if(!validateCardHolderNameField()) {
                cancel = true
                view = mBinding.inputCardHoldername
            }

            if (!validateAlias()) {
                cancel = true
                if (view==null) view = mBinding.inputAlias
            }

            // Here view is non-null exactly when cancel is true, so this matches the PCI branch's
            // condition.
            if (view != null) {
                val focusView = view;
                mBinding.scrollViewRoot.fullScroll(ScrollView.FOCUS_DOWN)
                requestFocus(focusView)
            }

            return !cancel
        }
    }

    /**
     * Trims, then reports a missing number before consulting CardUtils.validateDigitNumbers;
     * passing clears any earlier error.
     */
    private fun validateCardNumberField(): Boolean {
        val number = mBinding.inputCardNumber.text.toString().trim()

        if (number.isEmpty()) {
            mBinding.inputLayoutCardNumber.isErrorEnabled = true
            mBinding.inputLayoutCardNumber.error = getString(R.string.sp_error_msg_card_number_missing)
            warningCallback(R.string.sp_error_msg_card_number_missing)
            return false
        }
        if(!CardUtils.validateDigitNumbers(number)) {
            mBinding.inputLayoutCardNumber.isErrorEnabled = true
            mBinding.inputLayoutCardNumber.error = getString(R.string.sp_error_msg_card_number_invalid)
            warningCallback(R.string.sp_error_msg_card_number_invalid)
            return false
        }

        mBinding.inputLayoutCardNumber.isErrorEnabled = false
        mBinding.inputLayoutCardNumber.error = null
        return true
    }

    /**
     * Same pattern as the number check: empty first, then CardUtils.validateHolderName, clearing
     * the error on success.
     */
    private fun validateCardHolderNameField(): Boolean {
        val value = mBinding.inputCardHoldername.text.toString().trim()

        if (value.isEmpty()) {
            mBinding.inputLayoutCardHoldername.isErrorEnabled = true
            mBinding.inputLayoutCardHoldername.error = getString(R.string.sp_error_msg_card_holdername_missing)
            warningCallback(R.string.sp_error_msg_card_holdername_missing)
            return false
        }
        if(!CardUtils.validateHolderName(value)) {
            mBinding.inputLayoutCardHoldername.isErrorEnabled = true
            mBinding.inputLayoutCardHoldername.error = getString(R.string.sp_error_msg_invalid_holder_name)
            warningCallback(R.string.sp_error_msg_invalid_holder_name)
            return false
        }

        mBinding.inputLayoutCardHoldername.isErrorEnabled = false
        mBinding.inputLayoutCardHoldername.error = null
        return true
    }

    /**
     * An empty field gets the missing-date message; otherwise getMessageValidateDate returns
     * either null for a valid date or the message resource to show.
     */
    private fun validateCardExpirationDate(): Boolean {
        val expirationDate = mBinding.inputExpirationDate.text.toString().trim()

        if (expirationDate.isEmpty()) {
            mBinding.inputLayoutExpirationDate.isErrorEnabled = true
            mBinding.inputLayoutExpirationDate.error = getString(R.string.sp_error_msg_card_expiration_date_missing)
            warningCallback(R.string.sp_error_msg_card_expiration_date_missing)
            return false
        }

        val msgResId = getMessageValidateDate(expirationDate)
        msgResId?.let {
            mBinding.inputLayoutExpirationDate.isErrorEnabled = true
            mBinding.inputLayoutExpirationDate.error = getString(msgResId)
            warningCallback(msgResId)
            return false
        }

        mBinding.inputLayoutExpirationDate.isErrorEnabled = false
        mBinding.inputLayoutExpirationDate.error = null
        return true
    }

    /**
     * Empty and invalid CVV both use sp_invalid_cvv, so the user sees the same text for both
     * cases.
     */
    private fun validateCardCvv(): Boolean {
        val cvv = mBinding.inputCvv.text.toString().trim()

        if(cvv.isEmpty()) {
            mBinding.inputLayoutCvv.isErrorEnabled = true
            mBinding.inputLayoutCvv.error = getString(R.string.sp_invalid_cvv)
            warningCallback(R.string.sp_invalid_cvv)
            return false
        }
        if(!CardUtils.validateCvv(cvv)) {
            mBinding.inputLayoutCvv.isErrorEnabled = true
            mBinding.inputLayoutCvv.error = getString(R.string.sp_invalid_cvv)
            warningCallback(R.string.sp_invalid_cvv)
            return false
        }

        mBinding.inputLayoutCvv.isErrorEnabled = false
        mBinding.inputLayoutCvv.error = null
        return true
    }

    /**
     * The alias is optional: empty passes, otherwise its trimmed length must be 3 to 20, so "ab"
     * fails, "abc" passes and 21 characters fail.
     */
    private fun validateAlias(): Boolean {
        val alias = mBinding.inputAlias.text.toString().trim()

        if (!alias.isEmpty()) {
            if (alias.length < 3 || alias.length > 20) {
                mBinding.inputLayoutAlias.isErrorEnabled = true
                mBinding.inputLayoutAlias.error = getString(R.string.sp_error_msg_invalid_alias)
                warningCallback(R.string.sp_error_msg_invalid_alias)
                return false
            }
        }
        mBinding.inputLayoutAlias.isErrorEnabled = false
        mBinding.inputLayoutAlias.error = null
        return true
    }

    /**
     * Returns null when the MM/YY text names a valid, unexpired month, otherwise the string
     * resource of the error.
     */
    private fun getMessageValidateDate(dateText: String): Int? {

        // Trailing empty parts are dropped, so "12/" becomes one element and "1/2/3" three, and
        // both fall through to the invalid-date result.
        val dateArray = dateText.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        if (dateArray.size == 2) {

            try {

                // toInt throws on non-numeric parts such as "ab", which the catch below turns into
                // the invalid-date message.
                val month = dateArray[0].toInt()
                val year = dateArray[1].toInt()

                if (month > 12 || month <= 0) {
                    return R.string.sp_error_msg_card_date_invalid
                }

                val calendar = Calendar.getInstance()
                // Only two-digit years are compared, so the entered year must use the same
                // two-digit form.
                val currentYear = calendar.get(Calendar.YEAR) % 100
                // Calendar.MONTH is zero-based, so one is added to compare with the user's 1 to 12
                // month.
                val currentMonth = calendar.get(Calendar.MONTH) + 1

                // The card's own month is still valid: in month 6, "05/yy" with yy equal to the
                // current two-digit year fails, and "06/yy" passes.
                if (year < currentYear || (year == currentYear && month < currentMonth)) {
                    return R.string.sp_error_msg_card_expiration_date_expired
                }

                return null
            } catch (ex: Exception) {
                return R.string.sp_error_msg_card_date_invalid
            }
        }
        return R.string.sp_error_msg_card_date_invalid;
    }

    /**
     * Reports the message as a WARNING for the ADD_CARD feature through the SocialPartner
     * instance's onProgress; each failing validator calls it once.
     */
    private fun warningCallback(messageResId: Int) {
        SocialPartner.getInstance(requireContext()).onProgress(
                SPResult(
                        requireContext(),
                        SPFeature.ADD_CARD,
                        SPStatus.WARNING,
                        messageResId
                )
        )
    }

    /**
     * Takes effect on screen only if set before onCreateView, since initViews reads the flag once;
     * validateFields reads the current value on each call.
     */
    fun setUsePci(usePci: Boolean) {
        this.usePci = usePci
    }

    /**
     * Declares the setCardData callback; addCard reaches the activity through a direct cast rather
     * than through this interface.
     */
    interface OnFragmentInteractionListener {
        fun setCardData()
    }
}

/*
 * Shows the signed-in user's profile in an editable form and sends changes back through
 * SocialPartner. The companion's newIntentAsync fetches the profile and wraps it in an Intent
 * extra. onCreate reads that extra into profile, and initTextsViews fills the masked fields from
 * it. Pressing confirm runs validate, then prepareToSend rebuilds an update DTO from the field
 * text, and sendUpdated posts it and shows a success or error dialog. The activity must be started
 * with an Intent from newIntent, because initTextsViews reads profile unconditionally.
 */
package br.com.caldavex.android.socialdelivery.menu.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.databinding.SdActivityProfileBinding
import br.com.caldavex.android.socialpartner.SocialPartner
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogBuilder
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogClickListener
import br.com.caldavex.android.socialpartner.model.global.enums.OnAsyncService
import br.com.caldavex.android.socialpartner.model.profile.dto.UserProfileDTO
import br.com.caldavex.android.socialpartner.model.profile.dto.UserProfileUpdateDTO
import br.com.caldavex.android.socialpartner.util.DateValidator
import br.com.caldavex.android.socialpartner.util.MaskEditTextChangedListener
import br.com.caldavex.android.socialpartner.util.MaskUtils
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.giba.Giba
import com.android.volley.VolleyError
import java.io.Serializable
import java.util.regex.Pattern

class ProfileActivity : SPAnimatedToolbarActivity() {
    /**
     * Set in onCreate, and every view access goes through it, so views are reached only after the
     * layout is bound.
     */
    private var mBinding: SdActivityProfileBinding? = null
    /**
     * Assigned only when the Intent carries EXTRA_PROFILE; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var profile: UserProfileDTO

    /**
     * Hands the base activity its loading view; this is null until onCreate binds the layout.
     */
    override fun getLoadingView(): View? {
        return mBinding?.loading
    }

    override fun getToolbarView(): Toolbar? {
        return mBinding?.toolbar?.spToolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initViews, which reaches every field through mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.sd_activity_profile)

        if (intent.hasExtra(EXTRA_PROFILE)) {
            profile = intent.extras?.getSerializable(EXTRA_PROFILE) as UserProfileDTO
        }

        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes this activity to Giba's cancelAll when it is destroyed.
        Giba.getInstance().cancelAll(this)
    }

    private fun initViews() {
        initTextsViews()
        initButtons()
        initToolbar()
    }

    private fun initToolbar() {
        mBinding?.toolbar?.setTitle("Perfil")
    }

    private fun initTextsViews() {
        // Each mask listener is attached before setText, so the stored value is written through
        // the mask.
        mBinding?.federalIdText?.addTextChangedListener(MaskEditTextChangedListener(MaskUtils.MASK_FEDERAL_ID_PATTERN, mBinding?.federalIdText!!))
        mBinding?.federalIdText?.setText(profile.federalId)
        mBinding?.birthdateText?.addTextChangedListener(MaskEditTextChangedListener(MaskUtils.MASK_DATE_PATTERN, mBinding?.birthdateText!!))
        try {
            // Converts the stored yyyy-MM-dd date into the DD_MM_YYYY_CLEAN form, which the date
            // mask then formats. Any failure, including a null birthDate hitting !!, leaves the
            // field empty.
            mBinding?.birthdateText?.setText(DateValidator.dateTimeToStringDate(DateValidator.stringDateToDateTimeDefaultTimeZone(profile.birthDate!!, DateValidator.DATE_PATTERN_YYYY_MM_DD_DASH), DateValidator.DATE_PATTERN_DD_MM_YYYY_CLEAN))
        } catch (e: Exception) {
        }
        // A null contactPhone gives an empty field; otherwise "5511987654321" becomes
        // "11987654321" before masking.
        mBinding?.phoneText?.addTextChangedListener(MaskEditTextChangedListener(MaskUtils.MASK_PHONE_NINE_DIGITS_PATTERN, mBinding?.phoneText!!))
        // Drops the two-digit country code from the stored phone number
        mBinding?.phoneText?.setText(profile.contactPhone?.substring(2) ?: "")
        mBinding?.fullnameText?.setText(profile.fullName)
        mBinding?.emailText?.setText(profile.email)
    }

    private fun initButtons() {
        // Nothing is sent unless every field passes validate; failures only mark the fields.
        mBinding?.confirmButton?.setOnClickListener(View.OnClickListener {
            hideSoftInputKeyboard()

            if (validate()) {
                prepareToSend()
            }
        })
    }

    private fun prepareToSend() {
        // The username is the first space-separated word of the full name, for example "Ana Maria
        // Silva" gives "Ana".
        val username = mBinding?.fullnameText?.text.toString().substringBefore(" ")
        val fullName = mBinding?.fullnameText?.text.toString()
        // Expects the masked dd/MM/yyyy text that validate has already accepted, so "17/05/1990"
        // is rebuilt as "1990-05-17".
        val bDates = mBinding?.birthdateText?.text?.split("/")
        val year: String = bDates?.get(2) ?: ""
        val month: String = bDates?.get(1) ?: ""
        val days: String? = bDates?.get(0)
        val birthDate = "$year-$month-${days}"
        // Adds back the 55 prefix that initTextsViews removed, so the unmasked "11987654321" is
        // sent as "5511987654321".
        val phone = "55${MaskUtils.unmask(mBinding?.phoneText?.text.toString())}"

        sendUpdated(UserProfileUpdateDTO(username, fullName, phone, birthDate))
    }

    private fun sendUpdated(userProfileUpdateDTO: UserProfileUpdateDTO) {
        // Loading is shown before the request and hidden in both callbacks, so it never stays on
        // after a reply.
        showLoading()
        SocialPartner.getInstance(this).updateProfile(this, userProfileUpdateDTO,
                object : OnAsyncService<UserProfileDTO> {
                    override fun onSuccess(result: UserProfileDTO) {
                        hideLoading()

                        buildSucessDialog()
                    }

                    override fun onError(error: VolleyError) {
                        hideLoading()

                        // On error the activity stays open with the user's edits intact, so the
                        // form can be resent.
                        val dialog = WebServicesHelper.createVolleyErrorDialog(
                                this@ProfileActivity, error)
                        dialog.show(supportFragmentManager)
                    }
                })
    }

    private fun buildSucessDialog() {
        // Touching outside cannot dismiss this dialog, so the user can leave only through the
        // confirm button, which finishes the activity.
        val builder = SPDialogBuilder(this)
                .title(R.string.sp_success)
                .message(R.string.sp_feature_profile_sucess)
                .positiveText(R.string.sp_confirm)
                .cancelableOnTouchOutside(false)
                .onPositiveClick(object : SPDialogClickListener {
                    override fun onClick(data: Bundle) {
                        finish()
                    }
                })

        builder.show(supportFragmentManager)
    }

    /**
     * Checks email, phone, birth date, CPF and full name in that order, and sets or clears each
     * layout's error. Every field is checked even after a failure, so all errors show at once.
     * Because each failure overwrites focusedView, focus lands on the last failing field in that
     * order. Returns true only when no check failed.
     */
    private fun validate(): Boolean {
        var focusedView: View? = null
        var cancel = false

        var tempEditText = mBinding?.emailText?.text.toString()
        if (tempEditText.isNullOrEmpty()) {
            mBinding?.emailLayout?.error = "Digite seu e-mail"
            mBinding?.emailLayout?.isErrorEnabled = true

            focusedView = mBinding?.emailLayout
            cancel = true
        } else if (validateEmail(tempEditText)) {
            mBinding?.emailLayout?.error = null
            mBinding?.emailLayout?.isErrorEnabled = false
        } else {
            mBinding?.emailLayout?.error = "Digite um e-mail válido"
            mBinding?.emailLayout?.isErrorEnabled = true

            focusedView = mBinding?.emailLayout
            cancel = true
        }

        // After unmasking, the phone must have exactly 11 digits: a two-digit area code and a
        // nine-digit number.
        tempEditText = MaskUtils.unmask(mBinding?.phoneText?.text.toString())
        if (tempEditText.isNullOrEmpty()) {
            mBinding?.phoneLayout?.error = "Digite seu número de celular"
            mBinding?.phoneLayout?.isErrorEnabled = true

            focusedView = mBinding?.phoneText
            cancel = true
        } else if (tempEditText.length == 11) {
            mBinding?.phoneLayout?.error = null
            mBinding?.phoneLayout?.isErrorEnabled = false
        } else {
            mBinding?.phoneLayout?.error = "Digite seu número de celular corretamente"
            mBinding?.phoneLayout?.isErrorEnabled = true

            focusedView = mBinding?.phoneText
            cancel = true
        }

        tempEditText = MaskUtils.unmask(mBinding?.birthdateText?.text.toString())
        var isbirthDateValid = false
        try {
            // An exception from isValidDate counts as an invalid date.
            isbirthDateValid = DateValidator.isValidDate(mBinding?.birthdateText?.text.toString(), DateValidator.DATE_PATTERN_DD_MM_YYYY)
        } catch (e: Exception) {
        }
        // The empty and 8-digit (ddMMyyyy) checks come first, so the validity message appears only
        // for complete dates.
        if (tempEditText.isNullOrEmpty()) {
            mBinding?.birthdateLayout?.error = "Digite sua data de nascimento"
            mBinding?.birthdateLayout?.isErrorEnabled = true

            focusedView = mBinding?.birthdateText
            cancel = true
        } else if (tempEditText.length != 8) {
            mBinding?.birthdateLayout?.error = "Digite sua data de nascimento corretamente"
            mBinding?.birthdateLayout?.isErrorEnabled = true

            focusedView = mBinding?.birthdateText
            cancel = true
        } else if (isbirthDateValid) {
            mBinding?.birthdateLayout?.error = null
            mBinding?.birthdateLayout?.isErrorEnabled = false
        } else {
            mBinding?.birthdateLayout?.error = "Digite uma data de nascimento válida"
            mBinding?.birthdateLayout?.isErrorEnabled = true

            focusedView = mBinding?.birthdateText
            cancel = true
        }

        // The only CPF check is that it has 11 digits after unmasking.
        tempEditText = MaskUtils.unmask(mBinding?.federalIdText?.text.toString())
        if (tempEditText.isNullOrEmpty()) {
            mBinding?.federalIdLayout?.error = "Digite seu CPF"
            mBinding?.federalIdLayout?.isErrorEnabled = true

            focusedView = mBinding?.federalIdText
            cancel = true
        } else if (tempEditText.length == 11) {
            mBinding?.federalIdLayout?.error = null
            mBinding?.federalIdLayout?.isErrorEnabled = false
        } else {
            mBinding?.federalIdLayout?.error = "Digite um CPF válido"
            mBinding?.federalIdLayout?.isErrorEnabled = true

            focusedView = mBinding?.federalIdText
            cancel = true
        }

        tempEditText = mBinding?.fullnameText?.text.toString()
        if (tempEditText.isNullOrEmpty()) {
            mBinding?.fullnameLayout?.error = "Digite seu nome completo"
            mBinding?.fullnameLayout?.isErrorEnabled = true

            focusedView = mBinding?.fullnameText
            cancel = true
        } else {
            // A name must contain at least one space: "Ana Silva" splits into two terms and
            // passes, while "Ana" fails.
            val terms = tempEditText.split(" ")
            if (terms.size >= 2) {
                mBinding?.fullnameLayout?.error = null
                mBinding?.fullnameLayout?.isErrorEnabled = false
            } else {
                mBinding?.fullnameLayout?.error = "Digite seu nome completo"
                mBinding?.fullnameLayout?.isErrorEnabled = true

                focusedView = mBinding?.fullnameText
                cancel = true
            }
        }

        if (focusedView != null) {
            requestFocus(focusedView)
            // Asks the parent to bring the focused field into view, for example inside a scrolling
            // container.
            focusedView.getParent().requestChildFocus(focusedView, focusedView)
        }

        return !cancel
    }

    private fun validateEmail(email: String): Boolean {
        val pattern: Pattern = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}\$", Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(email)
        return matcher.find()
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun usingLayoutPartner(): Boolean {
        return false
    }

    companion object {
        private const val EXTRA_PROFILE = "extra_profile"

        /**
         * Fetches the profile first, then gives the listener a ready Intent; errors from the fetch
         * are passed on unchanged, and starting the activity is left to the caller.
         */
        fun newIntentAsync(context: Context, listener: OnAsyncService<Intent>) {
            SocialPartner.getInstance(context).getProfile(context,
                    object : OnAsyncService<UserProfileDTO> {
                        override fun onSuccess(result: UserProfileDTO) {
                            listener.onSuccess(newIntent(context, result))
                        }

                        override fun onError(error: VolleyError) {
                            listener.onError(error)
                        }
                    })
        }

        internal fun newIntent(context: Context, profile: UserProfileDTO): Intent {
            val it = Intent(context, ProfileActivity::class.java)
            // The cast selects the Serializable overload of putExtra, which matches
            // getSerializable in onCreate.
            it.putExtra(EXTRA_PROFILE, profile as Serializable)
            return it
        }
    }
}

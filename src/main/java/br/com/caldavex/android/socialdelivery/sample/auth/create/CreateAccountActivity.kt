/*
 * Runs a sign-up screen that masks CPF, birthdate and phone as the user types, checks every field
 * when the confirm button is pressed, turns the form into a UserProfileDTO and posts it through
 * ProfileServices. Control runs from the confirm click through validate, prepareToSend and send;
 * on success a non-cancelable dialog leads to callLoginAuth, which registers a local account and
 * hands the auth response to SocialPartner. A successful login starts delivery and closes the
 * screen, and a failed one shows the error and removes the account again. Every step reads the
 * views through the shared mBinding. Requests are cancelled with this activity in onDestroy, and
 * the same activity is passed as the last argument of createProfile.
 */
package br.com.caldavex.android.socialdelivery.sample.auth.create

import android.accounts.AccountManagerCallback
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import br.com.caldavex.android.socialdelivery.sample.DeliveryManager
import br.com.caldavex.android.socialdelivery.sample.R
import br.com.caldavex.android.socialdelivery.sample.auth.SocialDeliveryAccountAuthenticator
import br.com.caldavex.android.socialdelivery.sample.databinding.ActivityCreateAccountBinding
import br.com.caldavex.android.socialdelivery.sample.model.UserProfileDTO
import br.com.caldavex.android.socialdelivery.sample.webservices.ProfileServices
import br.com.caldavex.android.socialpartner.SocialPartner
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialog
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogBuilder
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogClickListener
import br.com.caldavex.android.socialpartner.util.AsyncService
import br.com.caldavex.android.socialpartner.util.DateValidator
import br.com.caldavex.android.socialpartner.util.MaskEditTextChangedListener
import br.com.caldavex.android.socialpartner.util.MaskUtils.Companion.MASK_DATE_PATTERN
import br.com.caldavex.android.socialpartner.util.MaskUtils.Companion.MASK_FEDERAL_ID_PATTERN
import br.com.caldavex.android.socialpartner.util.MaskUtils.Companion.MASK_PHONE_NINE_DIGITS_PATTERN
import br.com.caldavex.android.socialpartner.util.MaskUtils.Companion.unmask
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper.Companion.createVolleyErrorDialog
import br.com.caldavex.giba.Giba
import br.com.caldavex.giba.request.auth.dto.AuthResponseDTO
import com.android.volley.Response
import java.util.regex.Pattern

/**
 * Supplies the toolbar, the loading view and layout flags to SPAnimatedToolbarActivity, and holds
 * the whole create-account flow.
 */
class CreateAccountActivity : SPAnimatedToolbarActivity() {


    /**
     * Comes from the included toolbar binding, so it is null until onCreate has set mBinding.
     */
    override fun getToolbarView(): Toolbar? {
        return mBinding?.toolbar?.spToolbar
    }

    override fun hasToolbar(): Boolean {
        return true
    }


    /**
     * Returns the loading overlay from the binding, or null before the layout is bound.
     */
    override fun getLoadingView(): View? {
        return mBinding?.loading
    }

    override fun usingLayoutPartner(): Boolean {
        return false
    }


    /**
     * Stays null until setContentView in onCreate, so the later !! dereferences inside listeners
     * rely on onCreate having run first.
     */
    var mBinding: ActivityCreateAccountBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initViews, because every listener is attached to views reached through
        // this binding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_create_account)
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending requests made with this activity, so a late response does not reach a
        // destroyed screen.
        Giba.getInstance().cancelAll(this)
    }

    private fun initViews() {
        initTextsViews()
        initButtons()

        mBinding?.toolbar?.setTitle("Cadastrar")
    }


    private fun initTextsViews() {
        // These fields hold formatted text, so every reader passes the text through unmask before
        // counting digits or splitting it.
        mBinding?.federalIdText?.addTextChangedListener(
            MaskEditTextChangedListener(
                MASK_FEDERAL_ID_PATTERN,
                mBinding!!.federalIdText
            )
        )
        mBinding?.birthdateText?.addTextChangedListener(
            MaskEditTextChangedListener(
                MASK_DATE_PATTERN,
                mBinding!!.birthdateText
            )
        )

        mBinding?.phoneText?.addTextChangedListener(
            MaskEditTextChangedListener(
                MASK_PHONE_NINE_DIGITS_PATTERN,
                mBinding!!.phoneText
            )
        )

        mBinding?.confirmPasswordText?.setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Action id 6 is IME_ACTION_DONE. Returning false leaves the event unconsumed, so
                // the editor's default handling still happens.
                if (actionId == 6) {
                    // Posting defers the scroll until after the current event is handled, so it
                    // runs against the settled layout.
                    mBinding?.scrollView?.post(Runnable {
                        mBinding!!.scrollView.fullScroll(View.FOCUS_DOWN)
                    })
                    mBinding?.confirmButton?.requestFocus()
                }

                return false
            }
        })

    }


    private fun initButtons() {
        mBinding?.confirmButton?.setOnClickListener {
            // validate marks every bad field before returning, and only a fully valid form hides
            // the keyboard and is sent.
            if (validate()) {
                hideSoftInputKeyboard()

                prepareToSend()
            }
        }

    }


    private fun prepareToSend() {
        // Assumes validate has passed; the index and substring calls below depend on the lengths
        // it checked.
        val federalId = unmask(mBinding?.federalIdText?.text.toString())

        // Returns the whole text when it has no space, so "Ana Maria Silva" gives "Ana" and "Ana"
        // stays "Ana".
        val firstName = mBinding?.fullnameText?.text.toString().substringBefore(" ")
        val fullname = mBinding?.fullnameText?.text.toString()

        val bithdateList = mBinding?.birthdateText?.text?.split("/")
        // Reorders dd/MM/yyyy into yyyy-MM-dd: "25/12/1990" splits into ["25","12","1990"] and
        // becomes "1990-12-25". get(2) throws if the text has fewer than three parts.
        val birthDate = "${bithdateList?.get(2) ?: ""}-${bithdateList?.get(1) ?: ""}-${bithdateList?.get(0)}"

        val phone = unmask(mBinding?.phoneText?.text.toString())
        // With the 11 digits that validate requires, "11987654321" gives area code "11" here and
        // number "987654321" above.
        val phoneNumber = phone.substring(2)
        val phoneAreaCode = unmask(mBinding?.phoneText?.text.toString()).substring(0, 2)

        val email = mBinding?.emailText?.text.toString()

        val password = mBinding?.passwordText?.text.toString()

        val partnerId = getString(R.string.sp_partner_id)

        // Country ISO code and dialing code are fixed to Brazil; clientId comes from the partner
        // id string resource.
        val userProfileDTO = UserProfileDTO(
            countryIsoCode = "BRA",
            countryCode = "55",
            federalId = federalId,
            fullName = fullname,
            clientId = partnerId,
            firstName = firstName,
            birthdate = birthDate,
            areaCode = phoneAreaCode,
            phoneNumber = phoneNumber,
            email = email,
            password = password
        )

        send(userProfileDTO)
    }


    private fun send(userProfileDTO: UserProfileDTO) {
        // Loading is hidden here only on error. On success it stays visible through the dialog and
        // is hidden by the login callbacks.
        showLoading()

        ProfileServices.createProfile(
            this,
            userProfileDTO,
            Response.Listener {
                // Passes the CPF that was sent so the local account can be created under it after
                // the user confirms.
                createSuccessDialog(it, userProfileDTO.federalId)
            },
            Response.ErrorListener {
                hideLoading()
                // Builds the dialog from the Volley error and shows it over the form, which keeps
                // its entries for another try.
                val dialogError = createVolleyErrorDialog(this, it)
                dialogError.show(supportFragmentManager)
            },
            this
        )
    }

    private fun createSuccessDialog(authResponse: AuthResponseDTO, federalId: String?) {
        // With both cancel options off, the positive button is the only way out, so the flow
        // always goes on to callLoginAuth.
        SPDialogBuilder(applicationContext)
            .title(R.string.sp_setup_password_success_title)
            .imageResId(R.drawable.sp_ic_circle_check)
            .message(getString(R.string.sp_create_account_success))
            .cancelable(false)
            .cancelableOnTouchOutside(false)
            .positiveText(R.string.sp_continue)
            .onPositiveClick(object : SPDialogClickListener {
                override fun onClick(data: Bundle) {

                    callLoginAuth(authResponse, federalId)
                }
            })
            .show(supportFragmentManager)

    }

    private fun callLoginAuth(authResponse: AuthResponseDTO, federalId: String?) {

        // Registers the local account before the SocialPartner login, using an empty name when the
        // CPF is null. Any exception inside createAccount is ignored.
        createAccount(federalId ?: "")

        val asyncService = object : AsyncService {
            override fun onSuccess() {
                // Starts delivery, then hides the loading view and finishes, so the screen closes
                // only after delivery has been started.
                DeliveryManager.instance.startDelivery(this@CreateAccountActivity)
                hideLoading()
                finish()
            }

            override fun onError(errorDialog: SPDialog) {
                errorDialog.show(supportFragmentManager)
                hideLoading()
                try {
                    // Rolls back the account registered at the start of callLoginAuth. A failure
                    // here is ignored so the error dialog stays the user's only feedback.
                    removeAccount()
                }catch (e: Exception){

                }
            }

        }

        // Hands the response from createProfile to SocialPartner; the outcome arrives through
        // asyncService.
        SocialPartner.getInstance(this).successAuthLogin(this, asyncService, authResponse)

    }

    /**
     * Runs every check without stopping early, setting or clearing each layout's error so fixed
     * fields lose old messages. Each failure overwrites viewWithError, so focus lands on the last
     * failing check in this order, with the name checked last.
     */
    private fun validate(): Boolean {
        var viewWithError: View? = null
        var hasError = false

        // Password Validation
        val password = mBinding?.passwordText?.text.toString()
        if (password.isEmpty()) {
            mBinding?.passwordLayout?.setError("Digite uma senha")
            mBinding?.passwordLayout?.setErrorEnabled(true)
            viewWithError = mBinding?.passwordText
            hasError = true

        } else {
            // Six characters is the minimum; for example "abc12" fails with the six-digit message.
            if (password.length >= 6) {
                mBinding?.passwordLayout?.setError(null)
                mBinding?.passwordLayout?.setErrorEnabled(false)

            } else {
                mBinding?.passwordLayout?.setError("A senha deve conter 6 digitos.")
                mBinding?.passwordLayout?.setErrorEnabled(true)
                viewWithError = mBinding?.passwordText
                hasError = true
            }
        }

        // Confirm Password Validation
        val confirmPassword = mBinding?.confirmPasswordText?.text.toString()
        if (confirmPassword.isEmpty()) {
            mBinding?.confirmPasswordLayout?.setError("Confirme sua senha")
            mBinding?.confirmPasswordLayout?.setErrorEnabled(true)
            viewWithError = mBinding?.confirmPasswordText
            hasError = true

        } else {
            // Compared only when not empty, so an empty confirmation gets its own message instead
            // of a mismatch.
            if (confirmPassword == password) {
                mBinding?.confirmPasswordLayout?.setError(null)
                mBinding?.confirmPasswordLayout?.setErrorEnabled(false)

            } else {
                mBinding?.confirmPasswordLayout?.setError("As senhas nao coincidem")
                mBinding?.confirmPasswordLayout?.setErrorEnabled(true)
                viewWithError = mBinding?.confirmPasswordText
                hasError = true
            }
        }

        // Email Validation
        val email = mBinding?.emailText?.text.toString()
        if (email.isEmpty()) {
            mBinding?.emailLayout?.setError("Digite seu e-mail")
            mBinding?.emailLayout?.setErrorEnabled(true)
            // Unlike the other checks, email records its layout rather than its text field as the
            // view to focus.
            viewWithError = mBinding?.emailLayout
            hasError = true

        } else {
            if (validateEmail(email)) {
                mBinding?.emailLayout?.setError(null)
                mBinding?.emailLayout?.setErrorEnabled(false)

            } else {
                mBinding?.emailLayout?.setError("Digite um e-mail válido")
                mBinding?.emailLayout?.setErrorEnabled(true)
                viewWithError = mBinding?.emailLayout
                hasError = true
            }
        }

        // Phone Validation
        val phone = unmask(mBinding?.phoneText?.text.toString())
        if (phone.isEmpty()) {
            mBinding?.phoneLayout?.setError("Digite seu número de celular")
            mBinding?.phoneLayout?.setErrorEnabled(true)
            viewWithError = mBinding?.phoneText
            hasError = true

        } else {
            // Eleven digits means a two-digit area code plus a nine-digit number, the split
            // prepareToSend expects.
            if (phone.length == 11) {
                mBinding?.phoneLayout?.setError(null)
                mBinding?.phoneLayout?.setErrorEnabled(false)

            } else {
                mBinding?.phoneLayout?.setError("Digite seu número de celular corretamente")
                mBinding?.phoneLayout?.setErrorEnabled(true)
                viewWithError = mBinding?.phoneText
                hasError = true
            }
        }

        // Birthdate Validation
        val birthdate = unmask(mBinding?.birthdateText?.text.toString())
        var isValidDate = false
        // Any exception from the date parser leaves isValidDate false, so malformed text counts as
        // invalid.
        try {
            isValidDate =
                DateValidator.isValidDate(mBinding?.birthdateText?.text.toString(), DateValidator.DATE_PATTERN_DD_MM_YYYY)

        } catch (ex: Exception) {

        }

        if (birthdate.isEmpty()) {
            mBinding?.birthdateLayout?.setError("Digite sua data de nascimento")
            mBinding?.birthdateLayout?.setErrorEnabled(true)
            viewWithError = mBinding?.birthdateText
            hasError = true

        } else {
            // Eight digits is ddMMyyyy unmasked. A short date gets the "corretamente" message and
            // never reaches the isValidDate result.
            if (birthdate.length == 8) {
                if (isValidDate) {
                    mBinding?.birthdateLayout?.setError(null)
                    mBinding?.birthdateLayout?.setErrorEnabled(false)

                } else {
                    mBinding?.birthdateLayout?.setError("Digite uma data de nascimento válida")
                    mBinding?.birthdateLayout?.setErrorEnabled(true)
                    viewWithError = mBinding?.birthdateText
                    hasError = true
                }
            } else {
                mBinding?.birthdateLayout?.setError("Digite sua data de nascimento corretamente")
                mBinding?.birthdateLayout?.setErrorEnabled(true)
                viewWithError = mBinding?.birthdateText
                hasError = true
            }
        }

        // CPF Validation
        val federalId = unmask(mBinding?.federalIdText?.text.toString())
        if (federalId.isEmpty()) {
            mBinding?.federalIdLayout?.setError("Digite seu CPF")
            mBinding?.federalIdLayout?.setErrorEnabled(true)
            viewWithError = mBinding?.federalIdText
            hasError = true

        } else {
            // Only the digit count is checked: eleven digits pass whatever their values.
            if (federalId.length == 11) {
                mBinding?.federalIdLayout?.setError(null)
                mBinding?.federalIdLayout?.setErrorEnabled(false)
            } else {
                mBinding?.federalIdLayout?.setError("Digite um CPF válido")
                mBinding?.federalIdLayout?.setErrorEnabled(true)
                viewWithError = mBinding?.federalIdText
                hasError = true
            }
        }

        // Name Validation
        val fullname = mBinding?.fullnameText?.text.toString()
        if (fullname.isEmpty()) {
            mBinding?.fullnameLayout?.setError("Digite seu nome completo")
            mBinding?.fullnameLayout?.setErrorEnabled(true)
            viewWithError = mBinding?.fullnameText
            hasError = true

        } else {
            // Needs at least two parts split on a single space, so "Ana Silva" passes and "Ana"
            // fails.
            if (fullname.split(" ").size >= 2) {
                mBinding?.fullnameLayout?.setError(null)
                mBinding?.fullnameLayout?.setErrorEnabled(false)

            } else {
                mBinding?.fullnameLayout?.setError("Digite seu nome completo")
                mBinding?.fullnameLayout?.setErrorEnabled(true)
                viewWithError = mBinding?.fullnameText
                hasError = true
            }
        }

        if (viewWithError != null) {
            requestFocus(viewWithError)
            // Tells the parent that this child wants focus, so an enclosing scroll container can
            // bring it into view.
            viewWithError.parent.requestChildFocus(viewWithError, viewWithError)
        }

        return !hasError
    }

    private fun validateEmail(text: String): Boolean {
        val pattern = Pattern.compile(
            "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$",
            Pattern.CASE_INSENSITIVE
        )
        val matcher = pattern.matcher(text)

        return matcher.find()
    }

    /**
     * Exceptions are swallowed, so a failed local registration does not stop the SocialPartner
     * login that follows in callLoginAuth.
     */
    fun createAccount(federalId: String) {
        try {

            val accountAuthenticator =
                SocialDeliveryAccountAuthenticator(applicationContext)

            accountAuthenticator.createAccount(federalId)

        } catch (e: java.lang.Exception) {

        }
    }

    fun removeAccount() {
        val accountAuthenticator =
            SocialDeliveryAccountAuthenticator(this)
        // The callback only reads isDone and discards it, so the outcome of the removal is not
        // acted on.
        accountAuthenticator.removeAccount(AccountManagerCallback<Boolean> { it.isDone })
    }

    companion object {

        /**
         * Builds the explicit intent that other screens use to open this activity.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, CreateAccountActivity::class.java)
        }

    }

}

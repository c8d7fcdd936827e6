/*
 * Login screen that signs the user in either with a federal ID and password or with tokens
 * returned by a separate login activity. Both paths register an Android account through the
 * authenticator, show the loading view and pass the same kind of callback to the partner SDK. On
 * success the screen closes. On failure the login button comes back, the SDK's error dialog is
 * shown and the account is removed again. Each time the screen is created it first removes any
 * existing account, so every attempt starts without one.
 */
package br.com.caldavex.android.socialdelivery.sample.auth.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import br.com.caldavex.android.socialdelivery.sample.R
import br.com.caldavex.android.socialdelivery.sample.auth.SocialDeliveryAccountAuthenticator
import br.com.caldavex.android.socialdelivery.sample.auth.create.CreateAccountActivity
import br.com.caldavex.android.socialpartner.SocialPartner
import br.com.caldavex.android.socialpartner.auth.forgot.ForgotPasswordActivity
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialog
import br.com.caldavex.android.socialpartner.util.AsyncService
import br.com.caldavex.android.socialpartner.util.MaskEditTextChangedListener
import br.com.caldavex.android.socialpartner.util.MaskUtils
import br.com.caldavex.giba.account.AccountAuthenticator
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : SPAnimatedToolbarActivity() {
    companion object {
        /**
         * Request code that onActivityResult uses to recognise the token-based login result.
         */
        private const val RESULT_LOGIN_SOCIAL_BANK = 1
        fun newIntent(context: Context): Intent =
            Intent(context, LoginActivity::class.java).apply {
                // NEW_TASK together with CLEAR_TASK makes this screen the root of a fresh task and
                // discards the activities already on the back stack.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
    }

    // region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        supportActionBar?.hide()
        initViews()
        // Clears any existing account whenever the screen is created, so a new login never meets a
        // leftover account.
        removeAccount()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            RESULT_LOGIN_SOCIAL_BANK -> {
                val accessToken = data?.getStringExtra("access_token")
                val refreshToken = data?.getStringExtra("refresh_token")
                // If either token is missing or blank, the flow ends silently and the screen stays
                // as it is.
                if (accessToken.isNullOrBlank() || refreshToken.isNullOrBlank()) {
                    return
                }
                initSocialPartnerWithToken(accessToken, refreshToken)
            }
        }
    }

    // endregion lifecycle

    // region override methods
    override fun hasToolbar(): Boolean = false

    override fun getLoadingView(): View? = loading
    // endregion override methods

    // region private methods
    private fun initViews() {
        initTextsViews()
        initButtons()
    }

    private fun initTextsViews() {
        txt_federalId.addTextChangedListener(
            MaskEditTextChangedListener(
                MaskUtils.MASK_FEDERAL_ID_PATTERN,
                txt_federalId
            )
        )

        // Returning false does not consume the action, so the default done handling still runs
        // after focus moves to the login button.
        txt_password.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                btn_login.requestFocus()
            }
            false
        }

        when ("cafe") {
            "cineSocial" -> loading.setBackgroundResource(android.R.color.transparent)
        }
    }

    private fun initButtons() {
        // Safe call: when the layout has no such button, no listener is set.
        btn_login_sb?.setOnClickListener {
            startActivityForResult(LoginWithCaldaVex.newIntent(this), RESULT_LOGIN_SOCIAL_BANK)
        }

        // region initLoginAction
        btn_login.setOnClickListener {
            initSocialPartnerSDK()
        }
        // endregion initLoginAction

        label_forgot_password.setOnClickListener {
            val intent = ForgotPasswordActivity.intentToShow(this)
            this.startActivity(intent)
        }

        layout_create_account.setOnClickListener {
            val intentCreateAccount = CreateAccountActivity.newIntent(this)
            this.startActivity(intentCreateAccount)
        }
    }

    fun removeAccount() {
        SocialDeliveryAccountAuthenticator(baseContext).removeAccount { future ->
            future.isDone
        }
    }

    private fun initSocialPartnerSDK() {
        // Only empty fields are rejected, so a value made of spaces passes this check.
        if (txt_federalId.text.toString().isEmpty() || txt_password.text.toString().isEmpty()) {
            Toast.makeText(
                applicationContext,
                "Informe os dados para continuar",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // cria conta no android
        SocialDeliveryAccountAuthenticator(applicationContext)
            .createAccount("+55 00 00000000")

        // loading on
        btn_login.visibility = View.GONE
        showLoading()

        // autentica
        val federalID = MaskUtils.unmask(txt_federalId.text.toString())
        // The ID is sent unmasked. If authentication fails, onError removes the account created
        // above.
        SocialPartner.getInstance(this).authenticate(
            applicationContext,
            federalID,
            txt_password.text.toString(), asyncService()
        )
    }

    private fun initSocialPartnerWithToken(accessToken: String, refreshToken: String) {
        showLoading()
        // Creates the account only when none exists, whereas the password path always creates it.
        if (!AccountAuthenticator.alreadyHasAnAccount(this)) {
            // cria conta no android
            SocialDeliveryAccountAuthenticator(applicationContext)
                .createAccount("+55 00 00000000")
        }

        // autentica
        SocialPartner.getInstance(this).init(
            this, accessToken,
            refreshToken, asyncService()
        )
    }

    // Each call returns a new callback bound to this activity's views, and both login paths use
    // it.
    private fun asyncService(): AsyncService {
        return object : AsyncService {
            override fun onSuccess() {
                hideLoading()
                finish()
            }

            override fun onError(errorDialog: SPDialog) {
                btn_login.visibility = View.VISIBLE
                hideLoading()
                errorDialog.show(supportFragmentManager)
                // Removing the account undoes the one created before the failed attempt.
                removeAccount()
            }
        }
    }
    // endregion private methods
}

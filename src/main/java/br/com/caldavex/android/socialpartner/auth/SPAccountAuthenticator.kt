/*
 * Keeps a single device account for the SDK in the Android AccountManager and stores its tokens
 * and profile fields there. The authenticator builds token refresh requests from the cached
 * refresh token, creates the one allowed account, and removes it with a logout notice. The
 * companion's setters write each field as a string through setExtraUserData under a fixed key. Its
 * getters read it back through getExtraUserData, turning it into a Long or Boolean with a default
 * when nothing is stored. Each read and write goes through getAccount and does nothing, or yields
 * null, when no account exists, so createAccount must run before stored values stick.
 */
package br.com.caldavex.android.socialpartner.auth

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.content.Context
import android.content.Intent
import android.os.Bundle
import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.SocialPartner
import br.com.caldavex.android.socialpartner.callback.SPLoginStatus
import br.com.caldavex.android.socialpartner.model.auth.dto.RefreshTokenRequestDTO
import br.com.caldavex.android.socialpartner.model.auth.dto.RegistryType
import br.com.caldavex.android.socialpartner.webservices.auth.AuthServices
import br.com.caldavex.giba.account.AccountAuthenticator
import br.com.caldavex.giba.request.auth.dto.AuthResponseDTO
import com.android.volley.Request
import com.android.volley.Response

open class SPAccountAuthenticator(context: Context) : AccountAuthenticator(context) {

    override fun getAuthenticationRequest(options: Bundle?, successListener: Response.Listener<AuthResponseDTO>, errorListener: Response.ErrorListener): Request<AuthResponseDTO> {
        throw NullPointerException()
    }

    override fun getAuthenticationResyncRequest(options: Bundle?, successListener: Response.Listener<AuthResponseDTO>, errorListener: Response.ErrorListener): Request<AuthResponseDTO> {
        throw NullPointerException()
    }

    override fun getAuthenticationRefreshRequest(options: Bundle?, successListener: Response.Listener<AuthResponseDTO>, errorListener: Response.ErrorListener): Request<AuthResponseDTO> {

        // The access token comes from the caller's options and may be null. The refresh token is
        // read from AccountManager's cache under the same key that setCachedTokens writes, with no
        // network call, and is null if none was cached.
        val access_token = options?.getString("access_token")
        val refresh_token = AccountManager.get(context).peekAuthToken(AccountAuthenticator.getAccount(context), "refresh_token")
        // The partner id comes from the app resources, and the grant type is the literal
        // refresh_token.
        val refreshTokenRequestDTO = RefreshTokenRequestDTO(context.getString(R.string.sp_partner_id), "refresh_token", access_token, refresh_token)

        // Uses the application context, so the request does not hold the context this
        // authenticator was built with; results go to the given listeners.
        return AuthServices.mountRefreshToken(context.applicationContext, refreshTokenRequestDTO, successListener, errorListener)
    }

    override fun getMessageIfMultipleAccountsAreDisallowed(): String {
        return "Não pode haver mais de uma conta por dispositivo"
    }

    /**
     * Adds the account with no password and no user data and returns AccountManager's result,
     * which is false if the system refused it. When an account already exists it throws
     * IllegalStateException instead, so callers must check first or catch.
     */
    fun createAccount(accountName: String): Boolean {
        if (!alreadyHasAnAccount(context)) {
            return AccountManager.get(context).addAccountExplicitly(Account(accountName, getAccountType(context)), null, null)
        } else {
            throw IllegalStateException("An account already exists.")
        }
    }

    override fun filterUserData(userData: Bundle): Bundle {
        throw NullPointerException()
    }

    /**
     * Does nothing when no account exists, and then callback is never invoked. Otherwise, once
     * removal finishes, the caller's callback runs first and only then is the SocialPartner
     * listener told LOGOUT; if listenerDelivery is null that notice is skipped.
     */
    fun removeAccount(callback: AccountManagerCallback<Boolean>) {
        if (alreadyHasAnAccount(context)) {
            val account = getAccount(context)
            removeAccount(context, account, AccountManagerCallback { future ->
                callback.run(future)
                SocialPartner.getInstance(context).listenerDelivery?.onLogin(SPLoginStatus.LOGOUT)
            })

        }
    }

    override fun getLoginActivityIntent(): Intent? {
        return null
    }

    companion object {
        /**
         * Keys under which AccountManager user data is stored. The string values, not the constant
         * names, are what persist, so changing a value leaves data saved under the old one unread.
         */
        val SDK_INITIALIZED = "SDK_INITIALIZED"
        val PASSWORD_CREATED = "PASSWORD_CREATED"
        val EXTRA_USER_DATA_ACCOUNT_MAIN: String = "EXTRA_USER_DATA_ACCOUNT_MAIN"

        val EXTRA_USER_DATA_USER_ID: String = "EXTRA_USER_DATA_USER_ID"
        val EXTRA_USER_DATA_FIRST_NAME: String = "EXTRA_USER_DATA_FIRST_NAME"
        val EXTRA_USER_DATA_FULL_NAME: String = "EXTRA_USER_DATA_FULL_NAME"
        val EXTRA_USER_DATA_EMAIL: String = "EXTRA_USER_DATA_EMAIL"
        val EXTRA_USER_DATA_PHONE: String = "EXTRA_USER_DATA_PHONE"
        val EXTRA_USER_DATA_FEDERAL_ID: String = "EXTRA_USER_DATA_FEDERAL_ID"
        val EXTRA_USER_DATA_CARD_DEFAULT: String = "EXTRA_USER_DATA_CARD_DEFAULT"
        val EXTRA_USER_DATA_MAIN_ACCOUNT_STATUS: String = "EXTRA_USER_DATA_MAIN_aCCOUNT_STATUS"

        /**
         * Stores the access token, and the refresh token only when the response carries one, so a
         * null refresh token leaves the previously cached one in place. With no account nothing is
         * stored.
         */
        fun setCachedTokens(context: Context, authResponseDTO: AuthResponseDTO) {
            getAccount(context)?.let { acc ->
                with(AccountManager.get(context)) {
                    setAuthToken(acc, "access_token", authResponseDTO.token)
                    authResponseDTO.refreshToken?.let {
                        setAuthToken(acc, "refresh_token", it)
                    }
                }
            }
        }

        /**
         * Silently skips the write when no account exists.
         */
        protected fun setExtraUserData(context: Context, whichExtra: String, extra: String) {
            getAccount(context)?.let { acc ->
                AccountManager.get(context).setUserData(acc, whichExtra, extra)
            }
        }

        /**
         * Returns null both when no account exists and when the key was never set, so callers
         * cannot tell these apart.
         */
        protected fun getExtraUserData(context: Context, whichExtra: String): String? {
            getAccount(context)?.let { acc ->
                return AccountManager.get(context).getUserData(acc, whichExtra)
            }

            return null
        }

        fun setSDKInitialized(context: Context, initialized: Boolean) {
            setExtraUserData(context, SDK_INITIALIZED, initialized.toString())
        }

        fun setMainAccountId(context: Context, accountId: Long) {
            setExtraUserData(context, SPAccountAuthenticator.EXTRA_USER_DATA_ACCOUNT_MAIN, accountId.toString())
        }

        fun setPasswordCreated(context: Context, created: Boolean) {
            setExtraUserData(context, SPAccountAuthenticator.PASSWORD_CREATED, created.toString())
        }

        fun setUserId(context: Context, userId: Long) {
            setExtraUserData(context, SPAccountAuthenticator.EXTRA_USER_DATA_USER_ID, userId.toString())
        }

        fun setFirstName(context: Context, firstName: String) {
            setExtraUserData(context, SPAccountAuthenticator.EXTRA_USER_DATA_FIRST_NAME, firstName)
        }

        fun setFullName(context: Context, fullName: String) {
            setExtraUserData(context, SPAccountAuthenticator.EXTRA_USER_DATA_FULL_NAME, fullName)
        }

        fun setEmail(context: Context, email: String) {
            setExtraUserData(context, SPAccountAuthenticator.EXTRA_USER_DATA_EMAIL, email)
        }

        fun setPhone(context: Context, phone: String) {
            setExtraUserData(context, SPAccountAuthenticator.EXTRA_USER_DATA_PHONE, phone)
        }

        fun setFederalId(context: Context, federalId: String) {
            setExtraUserData(context, SPAccountAuthenticator.EXTRA_USER_DATA_FEDERAL_ID, federalId)
        }

        fun setCardDefault(context: Context, cardId: Long) {
            setExtraUserData(context, SPAccountAuthenticator.EXTRA_USER_DATA_CARD_DEFAULT, cardId.toString())
        }

        fun setMainAccountStatus(context: Context, name: String) {
            setExtraUserData(context, SPAccountAuthenticator.EXTRA_USER_DATA_MAIN_ACCOUNT_STATUS, name)
        }

        /**
         * Read from the decimal string that setMainAccountId writes. Missing data gives 0, while
         * stored text that is not a number would make toLong throw NumberFormatException; the same
         * holds for getUserId and getCardDefault.
         */
        fun getMainAccountId(context: Context): Long {
            return getExtraUserData(context, SPAccountAuthenticator.EXTRA_USER_DATA_ACCOUNT_MAIN)?.toLong() ?: 0
        }

        /**
         * toBoolean is true only for the text true, ignoring case, so any other stored text reads
         * as false, as does missing data.
         */
        fun isSDKInitialized(context: Context): Boolean {
            return getExtraUserData(context, SPAccountAuthenticator.SDK_INITIALIZED)?.toBoolean() ?: false
        }

        fun isPasswordCreated(context: Context): Boolean {
            return getExtraUserData(context, SPAccountAuthenticator.PASSWORD_CREATED)?.toBoolean() ?: false
        }

        fun getUserId(context: Context): Long {
            return getExtraUserData(context, SPAccountAuthenticator.EXTRA_USER_DATA_USER_ID)?.toLong() ?: 0
        }

        fun getFirstName(context: Context): String? {
            return getExtraUserData(context, SPAccountAuthenticator.EXTRA_USER_DATA_FIRST_NAME)
        }

        fun getFulltName(context: Context): String? {
            return getExtraUserData(context, SPAccountAuthenticator.EXTRA_USER_DATA_FULL_NAME)
        }

        fun getEmail(context: Context): String? {
            return getExtraUserData(context, SPAccountAuthenticator.EXTRA_USER_DATA_EMAIL)
        }

        fun getPhone(context: Context): String? {
            return getExtraUserData(context, SPAccountAuthenticator.EXTRA_USER_DATA_PHONE)
        }

        fun getFederalId(context: Context): String? {
            return getExtraUserData(context, SPAccountAuthenticator.EXTRA_USER_DATA_FEDERAL_ID)
        }

        fun getCardDefault(context: Context): Long {
            return getExtraUserData(context, SPAccountAuthenticator.EXTRA_USER_DATA_CARD_DEFAULT)?.toLong() ?: 0
        }

        /**
         * Unlike the other String getters, this returns an empty string rather than null when
         * nothing is stored.
         */
        fun getMainAccountStatus(context: Context): String {
            return getExtraUserData(context, SPAccountAuthenticator.EXTRA_USER_DATA_MAIN_ACCOUNT_STATUS) ?: ""
        }

        /**
         * Chooses by the length of the stored federal id: 11 characters gives PERSON and 14 gives
         * COMPANY. A missing id or any other length, for example 12, gives null. Every character
         * counts, so an id stored with separators has a different length and falls to null.
         */
        fun getRegistryType(context: Context): RegistryType? {
            val federalId = getFederalId(context)

            return when (federalId?.length) {
                11 -> RegistryType.PERSON
                14 -> RegistryType.COMPANY
                else -> null
            }
        }

        /**
         * True only when getRegistryType resolves to PERSON; false for COMPANY and for a missing
         * or unmatched id.
         */
        fun isCPF(context: Context): Boolean {
            return getRegistryType(context) == RegistryType.PERSON
        }
    }
}

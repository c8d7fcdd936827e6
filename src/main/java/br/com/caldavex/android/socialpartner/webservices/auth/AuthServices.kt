/*
 * Builds the partner authentication and password requests: login, token refresh, password setup,
 * forgot and reset codes, code checks and password change. Each method resolves the partner root
 * URL and a path string resource, chooses a request type and (in most methods) queues the request
 * on the shared Giba instance. SPTypedJsonRequest serves the login, refresh and "public" calls.
 * SPAuthTypedJsonRequest serves the calls made for a signed-in partner, and SPOTPTypedJsonRequest
 * serves the password change. The public variants write the partner id resource into the caller's
 * DTO as clientId before sending it.
 */
package br.com.caldavex.android.socialpartner.webservices.auth

import android.content.Context

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.model.auth.dto.RefreshTokenRequestDTO
import br.com.caldavex.android.socialpartner.model.auth.dto.RequestPasswordPublicDTO
import br.com.caldavex.android.socialpartner.model.auth.dto.ResetPasswordDTO
import br.com.caldavex.android.socialpartner.webservices.SPAuthTypedJsonRequest
import br.com.caldavex.android.socialpartner.webservices.SPOTPTypedJsonRequest
import br.com.caldavex.android.socialpartner.webservices.SPTypedJsonRequest
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.giba.Giba
import br.com.caldavex.giba.request.URLBuilder
import br.com.caldavex.giba.request.auth.dto.AuthResponseDTO

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response

import java.util.HashMap

class AuthServices {
    companion object {
        /**
         * This mutable timeout is read by every retry policy in this class and by
         * AccountServices.getAccountBalance, so changing it at runtime affects all requests built
         * after the change. With 1 retry and multiplier 1F, a call waits 45000 ms on the first try
         * and 90000 ms on the retry.
         */
        var MY_SOCKET_TIMEOUT_MS: Int = 45000

        /**
         * Unlike the other methods, this one returns the request without queuing it, and the
         * caller must add it to a queue itself. It sets no retry policy and no partnerId, so the
         * DTO is sent exactly as given.
         */
        fun mountRefreshToken(context: Context, refreshTokenRequestDTO: RefreshTokenRequestDTO, successListener: Response.Listener<AuthResponseDTO>, errorListener: Response.ErrorListener): Request<AuthResponseDTO> {
            var rootUrl = WebServicesHelper.partnerRootUrl(context)
            var functionPath = context.getString(R.string.sp_auth_refresh_token)
            // Both null arguments mean no path parameters, and the path resource is used as it
            // stands.
            val builder = URLBuilder(rootUrl, functionPath, null, null)

            val url = builder.format()
            return SPTypedJsonRequest(Request.Method.POST, url, refreshTokenRequestDTO, AuthResponseDTO::class.java, successListener, errorListener)

        }

        /**
         * The credentials go in a map body rather than in a DTO. No retry policy is set, so the
         * request keeps whatever SPTypedJsonRequest starts with.
         */
        fun loginPartner(context: Context, federalId: String, password: String, successListener: Response.Listener<AuthResponseDTO>, errorListener: Response.ErrorListener) {
            var rootUrl = WebServicesHelper.partnerRootUrl(context)
            var functionPath = context.getString(R.string.sp_auth_login)
            val builder = URLBuilder(rootUrl, functionPath, null, null)

            var params = HashMap<String, Any>()

            // The partner id resource is sent as the "clientId" string exactly as stored. Here it
            // is not converted to a number.
            val partnerId = context.getString(R.string.sp_partner_id)
            params["clientId"] = partnerId
            // The country code is always sent as the fixed value "BRA", whatever federalId the
            // caller gives.
            params["countryIsoCode"] = "BRA"
            params["federalId"] = federalId
            params["password"] = password

            val url = builder.format()

            val socialAuthRequest = SPTypedJsonRequest<AuthResponseDTO>(Request.Method.POST, url, params, AuthResponseDTO::class.java, successListener, errorListener)

            Giba.getInstance().addRequest(socialAuthRequest)
        }

        fun authenticatePartner(context: Context, refreshTokenRequestDTO: RefreshTokenRequestDTO, successListener: Response.Listener<AuthResponseDTO>, errorListener: Response.ErrorListener) {
            var rootUrl = WebServicesHelper.partnerRootUrl(context)
            var functionPath = context.getString(R.string.sp_auth_refresh_token)
            val builder = URLBuilder(rootUrl, functionPath, null, null)

            val partnerId = context.getString(R.string.sp_partner_id)
            // This changes the caller's DTO in place. toLong() throws NumberFormatException if the
            // resource text is not a whole number, before any request is built.
            refreshTokenRequestDTO.partnerId = partnerId.toLong()

            val url = builder.format()

            val autenticateRequest = SPTypedJsonRequest<AuthResponseDTO>(Request.Method.POST, url, refreshTokenRequestDTO, AuthResponseDTO::class.java, successListener, errorListener)
            autenticateRequest.retryPolicy = DefaultRetryPolicy(AuthServices.MY_SOCKET_TIMEOUT_MS, 1, 1F)

            Giba.getInstance().addRequest(autenticateRequest)
        }

        /**
         * The POST carries a null body and uses the authenticated request type. The tag is handed
         * to the request with the listeners.
         */
        fun requestCodeSetupPassword(context: Context, successListener: Response.Listener<ResetPasswordDTO>, errorListener: Response.ErrorListener, tag: Any) {
            var rootUrl = WebServicesHelper.partnerRootUrl(context)
            var functionPath = context.getString(R.string.sp_auth_setup_password_request)
            val builder = URLBuilder(rootUrl, functionPath, null, null)

            val url = builder.format()
            val request = SPAuthTypedJsonRequest<ResetPasswordDTO>(Request.Method.POST, url,
                    null, ResetPasswordDTO::class.java, successListener, errorListener, tag)

            request.retryPolicy = DefaultRetryPolicy(AuthServices.MY_SOCKET_TIMEOUT_MS, 1, 1F)
            Giba.getInstance().addRequest(request)
        }

        /**
         * This follows the same pattern as requestCodeSetupPassword, with only the path resource
         * differing.
         */
        fun requestCodeForgotPassword(context: Context, successListener: Response.Listener<ResetPasswordDTO>, errorListener: Response.ErrorListener, tag: Any) {
            var rootUrl = WebServicesHelper.partnerRootUrl(context)
            var functionPath = context.getString(R.string.sp_auth_forgot_password_request)
            val builder = URLBuilder(rootUrl, functionPath, null, null)

            val url = builder.format()

            val request = SPAuthTypedJsonRequest<ResetPasswordDTO>(Request.Method.POST, url,
                    null, ResetPasswordDTO::class.java, successListener, errorListener, tag)

            request.retryPolicy = DefaultRetryPolicy(AuthServices.MY_SOCKET_TIMEOUT_MS, 1, 1F)
            Giba.getInstance().addRequest(request)
        }

        /**
         * This is the unauthenticated counterpart of requestCodeForgotPassword. It sets
         * dto.clientId on the caller's object, so the same DTO instance carries the partner id
         * afterwards.
         */
        fun publicRequestCodeForgotPassword(context: Context, dto: RequestPasswordPublicDTO, successListener: Response.Listener<ResetPasswordDTO>, errorListener: Response.ErrorListener, tag: Any) {
            var rootUrl = WebServicesHelper.partnerRootUrl(context)
            var functionPath = context.getString(R.string.sp_auth_forgot_password_public)
            val builder = URLBuilder(rootUrl, functionPath, null, null)

            dto.clientId = context.getString(R.string.sp_partner_id)
            val url = builder.format()

            val request = SPTypedJsonRequest<ResetPasswordDTO>(Request.Method.POST, url, dto, ResetPasswordDTO::class.java, successListener, errorListener, tag)

            request.retryPolicy = DefaultRetryPolicy(AuthServices.MY_SOCKET_TIMEOUT_MS, 1, 1F)
            Giba.getInstance().addRequest(request)
        }

        /**
         * The response type is Any, so the success listener receives whatever the JSON decodes to
         * without a typed structure.
         */
        fun resetPassword(context: Context, dto: ResetPasswordDTO, successListener: Response.Listener<Any>, errorListener: Response.ErrorListener, tag: Any) {
            var rootUrl = WebServicesHelper.partnerRootUrl(context)
            var functionPath = context.getString(R.string.sp_auth_redefine_password)
            val builder = URLBuilder(rootUrl, functionPath, null, null)

            val url = builder.format()
            val request = SPAuthTypedJsonRequest<Any>(Request.Method.POST, url,
                    dto, Any::class.java, successListener, errorListener, tag)

            request.retryPolicy = DefaultRetryPolicy(AuthServices.MY_SOCKET_TIMEOUT_MS, 1, 1F)
            Giba.getInstance().addRequest(request)
        }

        /**
         * This uses the public path and the unauthenticated request type, and it stamps clientId
         * onto the caller's DTO just as publicRequestCodeForgotPassword does.
         */
        fun publicResetPassword(context: Context, dto: RequestPasswordPublicDTO, successListener: Response.Listener<Any>, errorListener: Response.ErrorListener, tag: Any) {
            var rootUrl = WebServicesHelper.partnerRootUrl(context)
            var functionPath = context.getString(R.string.sp_auth_redefine_password_public)
            val builder = URLBuilder(rootUrl, functionPath, null, null)

            dto.clientId = context.getString(R.string.sp_partner_id)
            val url = builder.format()

            val request = SPTypedJsonRequest<Any>(Request.Method.POST, url,
                    dto, Any::class.java, successListener, errorListener, tag)

            request.retryPolicy = DefaultRetryPolicy(AuthServices.MY_SOCKET_TIMEOUT_MS, 1, 1F)
            Giba.getInstance().addRequest(request)
        }

        /**
         * This is the authenticated variant of the code check. The ResetPasswordDTO is sent as
         * given, with no clientId added.
         */
        fun checkResetPasswordCode(context: Context, dto: ResetPasswordDTO, successListener: Response.Listener<Any>, errorListener: Response.ErrorListener, tag: Any) {
            var rootUrl = WebServicesHelper.partnerRootUrl(context)
            var functionPath = context.getString(R.string.sp_auth_check_password_code)
            val builder = URLBuilder(rootUrl, functionPath, null, null)
            val url = builder.format()

            val request = SPAuthTypedJsonRequest<Any>(Request.Method.POST, url,
                    dto, Any::class.java, successListener, errorListener, tag)

            request.retryPolicy = DefaultRetryPolicy(AuthServices.MY_SOCKET_TIMEOUT_MS, 1, 1F)
            Giba.getInstance().addRequest(request)
        }

        /**
         * This is the public code check: clientId is set on the caller's DTO and
         * SPTypedJsonRequest sends it.
         */
        fun checkPublicResetPasswordCode(context: Context, dto: RequestPasswordPublicDTO, successListener: Response.Listener<Any>, errorListener: Response.ErrorListener, tag: Any) {
            var rootUrl = WebServicesHelper.partnerRootUrl(context)
            var functionPath = context.getString(R.string.sp_auth_check_password_code_public)
            val builder = URLBuilder(rootUrl, functionPath, null, null)

            dto.clientId = context.getString(R.string.sp_partner_id)
            val url = builder.format()
            val request = SPTypedJsonRequest<Any>(Request.Method.POST, url,
                    dto, Any::class.java, successListener, errorListener, tag)

            request.retryPolicy = DefaultRetryPolicy(AuthServices.MY_SOCKET_TIMEOUT_MS, 1, 1F)
            Giba.getInstance().addRequest(request)
        }

        /**
         * The current password does not go in the body. It is passed as a separate constructor
         * argument to SPOTPTypedJsonRequest, and the body holds only "newPassword".
         */
        fun changePasswordPartner(context: Context, password: String, newPassword: String, successListener: Response.Listener<AuthResponseDTO>, errorListener: Response.ErrorListener, tag: Any) {
            var rootUrl = WebServicesHelper.partnerRootUrl(context)
            var functionPath = context.getString(R.string.sp_auth_change_password)
            val builder = URLBuilder(rootUrl, functionPath, null, null)

            var params = HashMap<String, Any>()

            params["newPassword"] = newPassword

            val url = builder.format()
            // No retry policy is set here, unlike the other authenticated calls, so the request
            // keeps whatever SPOTPTypedJsonRequest starts with.
            val changePasswordRequest = SPOTPTypedJsonRequest<AuthResponseDTO>(Request.Method.POST, url, params, password, AuthResponseDTO::class.java, successListener, errorListener, tag)

            Giba.getInstance().addRequest(changePasswordRequest)

        }
    }
}

/*
 * Gathers stateless helpers for the web service layer: resolving the partner API root from the
 * configured environment, turning a Volley failure into a ready-to-show SPDialog, and producing
 * the timezone and culture strings that SPTypedJsonRequest sends as headers. Error handling flows
 * from createVolleyErrorDialog through getMainError, which parses the server's error body, into
 * one of the dialog builders. Those builders share the same title and OK-button layout. Everything
 * lives in a companion object with no stored state, so calls need no set order.
 */
package br.com.caldavex.android.socialpartner.webservices

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.SocialPartner
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialog
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogBuilder
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogClickListener
import br.com.caldavex.android.socialpartner.model.util.enums.EventBusAction
import br.com.caldavex.giba.request.auth.FatalAuthFailureError
import br.com.caldavex.giba.request.auth.dto.ErrorResponseDTO
import com.android.volley.NoConnectionError
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.ArrayList
import java.util.Locale

class WebServicesHelper {

    companion object {

        fun partnerRootUrl(context: Context): String {
            val config = SocialPartner.getInstance(context).configuration

            // The root URL is a string resource named after the configured environment
            val url = "sp_services_domain_partner_" + config.environment!!.name.toLowerCase()

            // For an environment named STAGING the lookup is sp_services_domain_partner_staging.
            // getIdentifier returns 0 when no string resource has that name, and getString then
            // throws, so each environment needs a matching resource. The !! above throws if no
            // environment is configured.
            val root = context.getString(context.resources.getIdentifier(url, "string", context.packageName))

            return root
        }

        fun createVolleyErrorDialog(context: Context, error: VolleyError): SPDialog {

            // Order matters: connection failures and fatal auth failures are matched by type
            // before any attempt to read the response body. The catch covers failures while
            // building the business dialog, because getMainError already returns null instead of
            // throwing.
            return when {
                error is NoConnectionError -> createNoConnectionErrorDialog(context)
                error is FatalAuthFailureError -> createReauthenticateDialog(context)
                else -> {
                    try {
                        val businessError = getMainError(error)

                        if (businessError != null) {
                            createBusinessErrorDialog(context, businessError)
                        } else {
                            createGenericErrorDialog(context)
                        }
                    } catch (e: Exception) {
                        createGenericErrorDialog(context)
                    }

                }
            }
        }

        private fun createNoConnectionErrorDialog(context: Context): SPDialog {
            val message = context.getString(R.string.sp_dialog_message_no_connection_error)

            return createErrorDialog(context, message)
        }

        fun createGenericErrorDialog(context: Context): SPDialog {

            val message = context.getString(R.string.sp_dialog_message_unknown_error)

            return createErrorDialog(context, message)
        }

        fun createErrorDialog(context: Context, message: String): SPDialog {
            val title = context.getString(R.string.sp_dialog_title_error)

            return createErrorDialog(context, title, message)
        }

        private fun createErrorDialog(context: Context, title: String, message: String): SPDialog {

            return createErrorDialogBuilder(context, title, message)
                    .build()
        }

        private fun createErrorDialogBuilder(context: Context, title: String, message: String): SPDialogBuilder {

            return SPDialogBuilder(context)
                    .title(title)
                    .message(message)
                    .positiveText(context.getString(android.R.string.ok))
        }

        /**
         * A server error code containing INTERNAL_SERVER_ERROR always gets the generic text, which
         * hides the server's message. Otherwise a non-empty localized message is shown, and an
         * empty or null one falls back to the generic text. For example, error
         * "INTERNAL_SERVER_ERROR" with message "x" shows the generic dialog.
         */
        private fun createBusinessErrorDialog(context: Context, error: ErrorResponseDTO): SPDialog {

            val errorType: String? = error.error
            val message: String? = error.localizedMessage

            val dialog: SPDialog

            if (!TextUtils.isEmpty(errorType) && errorType!!.contains("INTERNAL_SERVER_ERROR")) {
                dialog = createGenericErrorDialog(context)
            } else {
                dialog = if (!TextUtils.isEmpty(message)) {
                    createErrorDialog(context, message!!)
                } else {
                    createGenericErrorDialog(context)
                }
            }

            return dialog
        }

        private fun createReauthenticateDialog(context: Context): SPDialog {
            val title = context.getString(R.string.sp_dialog_title_error)
            val message = context.getString(R.string.sp_dialog_message_reauthenticate_error, context.getString(R.string.sp_partner_name))

            // Back and outside touches cannot dismiss this dialog, so the user must press OK. OK
            // runs SocialPartner's onFatalAuthError and then posts FINISH on the default EventBus.
            // errorType tags the dialog with the FatalAuthFailureError class name.
            return SPDialogBuilder(context)
                    .title(title)
                    .message(message)
                    .cancelable(false)
                    .cancelableOnTouchOutside(false)
                    .positiveText(context.getString(android.R.string.ok)).onPositiveClick(object : SPDialogClickListener {
                        override fun onClick(data: Bundle) {

                            SocialPartner.getInstance(context).onFatalAuthError(context)
                            EventBus.getDefault().post(EventBusAction.FINISH)
                        }
                    })
                    .errorType(FatalAuthFailureError::class.java.name)
                    .build()
        }

        /**
         * Expects the body to be a JSON array of ErrorResponseDTO and returns only the first
         * entry. A missing networkResponse, a body that is not an array, or an empty array each
         * throw inside the try and yield null.
         */
        fun getMainError(error: VolleyError): ErrorResponseDTO? {

            try {
                val errorString = kotlin.text.String(error.networkResponse.data)

                val token = object : TypeToken<ArrayList<ErrorResponseDTO>>() {

                }.type
                return Gson().fromJson<ArrayList<ErrorResponseDTO>>(errorString, token)[0]
            } catch (e: Exception) {
                return null
            }

        }

        val offsetTimeZone: String
            get() {

                val now = DateTime()

                // The offset is taken at the current instant, so daylight saving is included. Sign
                // and magnitude are handled apart: for -34200000 ms, hours = |-9| = 9 and minutes
                // = |-570 % 60| = 30, giving "-09:30". For +19800000 ms the result is "+05:30".
                val offsetInMilliseconds = DateTimeZone.getDefault().getOffset(now.millis)
                val hours = Math.abs(offsetInMilliseconds / 1000 / 60 / 60)
                val minutes = Math.abs(offsetInMilliseconds / 1000 / 60 % 60)

                var offset = String.format("%02d:%02d", hours, minutes)

                offset = (if (offsetInMilliseconds >= 0) "+" else "-") + offset

                return offset
            }

        val currentCulture: String
            get() = Locale.getDefault().toString()
    }
}

/*
 * Turns scanned QR code content into an intent for a payment screen and reports the outcome
 * through the SocialPartner callbacks. startQrCodePayment calls mountActionIntent. That method
 * decodes the content either from a URL whose path is app/<Base64 action>, passing through
 * decodeActionUri, decodeActionBase64 and decodeActionString, or from raw PIX content. The decoded
 * URLActionData travels inside a Bundle under EXTRA_OUTSIDE_ACTION. QrCodePaymentActivity then
 * builds the intent asynchronously, and the AsyncIntent receives either that intent or an error
 * dialog.
 */
package br.com.caldavex.android.socialpartner.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.webkit.URLUtil
import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.SocialPartner
import br.com.caldavex.android.socialpartner.callback.SPStatus
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialog
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogBuilder
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogClickListener
import br.com.caldavex.android.socialpartner.model.global.dto.URLActionData
import br.com.caldavex.android.socialpartner.model.global.enums.URLActionType

class URLResolver {

    companion object {
        /**
         * Minimum token counts: the decoded token list must be longer than this value before the
         * action's parameters are read.
         */
        private val DEFAULT_ORDER_ACTION_SIZE = 2
        private val DEFAULT_P2P_ACTION_SIZE = 1
        private val DEFAULT_FUELING_ACTION_SIZE = 1

        /**
         * Bundle key under which the decoding methods store the URLActionData and
         * mountActionIntent reads it back.
         */
        private val EXTRA_OUTSIDE_ACTION = "EXTRA_OUTSIDE_ACTION"

        /**
         * When withReader is true, the context is cast to ScanCodeActivity, so it must be that
         * activity or the cast throws.
         */
        fun startQrCodePayment(context: Context, accountId: Long, showReceipt: Boolean, qrCodeContent: String, withReader: Boolean = true) {

            mountActionIntent(context, accountId, showReceipt, qrCodeContent, object : AsyncIntent {
                override fun onResult(intent: Intent) {
                    context.startActivity(intent)

                    // With the reader, a successful intent closes the scanner. Without it,
                    // SocialPartner is told that the PAYMENT feature opened.
                    if (withReader) {
                        (context as br.com.caldavex.android.socialpartner.util.scan.ScanCodeActivity).finish()
                    } else {
                        SocialPartner.getInstance(context).onOpen(
                                context = context,
                                feature = br.com.caldavex.android.socialpartner.callback.SPFeature.PAYMENT
                        )
                    }
                }

                override fun onError(errorDialog: SPDialog) {

                    // With the reader, the error is reported through onProgress and the scanner
                    // stays open behind the dialog. Without it, onClose receives the result and
                    // the dialog.
                    if (withReader) {
                        SocialPartner.getInstance(context).onProgress(
                                result = br.com.caldavex.android.socialpartner.callback.SPResult(
                                        context = context,
                                        feature = br.com.caldavex.android.socialpartner.callback.SPFeature.PAYMENT,
                                        status = SPStatus.ERROR,
                                        message = errorDialog.message
                                )
                        )

                        showErrorDialog(context, errorDialog)
                        (context as br.com.caldavex.android.socialpartner.util.scan.ScanCodeActivity).hideLoading()
                    } else {
                        SocialPartner.getInstance(context).onClose(
                                result = br.com.caldavex.android.socialpartner.callback.SPResult(
                                        context = context,
                                        feature = br.com.caldavex.android.socialpartner.callback.SPFeature.PAYMENT,
                                        status = SPStatus.ERROR,
                                        message = errorDialog.message
                                ),
                                errorDialog = errorDialog
                        )
                    }

                }

            })

        }

        /**
         * The dialog cannot be dismissed by back or outside touch, so OK is the only exit, and it
         * finishes the scanner. The message must be non-null because of the !! below.
         */
        fun showErrorDialog(context: Context, errorDialog: SPDialog) {
            SPDialogBuilder(context)
                    .title(br.com.caldavex.android.socialpartner.R.string.sp_dialog_title_error)
                    .message(errorDialog.message!!)
                    .cancelable(false)
                    .cancelableOnTouchOutside(false)
                    .positiveText(android.R.string.ok)
                    .onPositiveClick(object : SPDialogClickListener {
                        override fun onClick(data: Bundle) {

                            (context as br.com.caldavex.android.socialpartner.util.scan.ScanCodeActivity).finish()

                        }
                    })
                    .show((context as br.com.caldavex.android.socialpartner.util.scan.ScanCodeActivity).supportFragmentManager)
        }

        /**
         * Every failure in decoding or dispatch is caught here and becomes one generic error
         * dialog. Failures include a null Bundle or null URLActionData failing the cast, getValue
         * on a missing key, a Base64 error and an unsupported type.
         */
        fun mountActionIntent(context: Context, accountId: Long, showReceipt: Boolean, url: String, asyncIntent: AsyncIntent) {
            try {
                val actionBundle = decodeActionURL(url)
                val actionData = actionBundle?.getSerializable(br.com.caldavex.android.socialpartner.util.URLResolver.Companion.EXTRA_OUTSIDE_ACTION) as URLActionData

                when (actionData.outsideActionType) {
                    // getValue throws NoSuchElementException when the key is absent, which the
                    // catch below reports.
                    URLActionType.P2P -> br.com.caldavex.android.socialpartner.transactions.payment.QrCodePaymentActivity.intentToShowP2PAsync(context, accountId, showReceipt, actionData.parameters.getValue("requestId"), asyncIntent, this)
                    URLActionType.ORDER -> br.com.caldavex.android.socialpartner.transactions.payment.QrCodePaymentActivity.intentToShowOrdersAsync(context, accountId, showReceipt, actionData.parameters.getValue("orderId"), actionData.parameters.getValue("requestId"), asyncIntent, this)
                    URLActionType.PIX -> br.com.caldavex.android.socialpartner.transactions.payment.QrCodePaymentActivity.intentToShowPIXAsync(context, accountId, showReceipt, actionData.parameters.getValue("rawContent"), asyncIntent, this)
                    // Any other action type is reported by the catch below, like an unrecognised code.
                    else -> throw IllegalArgumentException("Unsupported action ${actionData.outsideActionType}")
                }
            } catch (ignored: Exception) {
                (context as? br.com.caldavex.android.socialpartner.util.scan.ScanCodeActivity)?.hideLoading()

                // The same message is used whatever the cause was, so the user never sees which
                // step failed.
                val message = context.getString(R.string.sp_payment_qrcode_error)
                asyncIntent.onError(br.com.caldavex.android.socialpartner.webservices.WebServicesHelper.createErrorDialog(context, message))
            }

        }

        /**
         * Returns null when the content is neither a valid URL nor raw PIX content. A valid URL
         * returns whatever decodeActionUri produces, including null.
         */
        private fun decodeActionURL(actionURL: String): Bundle? {
            /**
             * There are 2 possible cases.
             * 1. Url whose path is /app/<Base64 encoded action>
             *
             * 2. Raw PIX content, recognised by the PIX abbreviation at a fixed position.
             */
            if (URLUtil.isValidUrl(actionURL)) {
                // Parse URI
                val url = Uri.parse(actionURL)
                return decodeActionUri(url)
            } else {
                // Strings shorter than 28 characters cannot hold the abbreviation and fall through
                // to null.
                if (actionURL.length >= 28) {
                    // substring(14, 28) takes the 14 characters at indices 14 to 27. In a
                    // 40-character string, those are the 15th through 28th characters.
                    var checkAbbreviation = actionURL.substring(14, 28)
                    if (checkAbbreviation == URLActionType.PIX.abbreviation) {
                        // The whole content is kept as rawContent, so the PIX screen gets it
                        // unchanged.
                        val action = URLActionData(URLActionType.PIX, mapOf("rawContent" to actionURL))
                        val bundle = Bundle()
                        bundle.putSerializable(br.com.caldavex.android.socialpartner.util.URLResolver.Companion.EXTRA_OUTSIDE_ACTION, action)
                        return bundle
                    }
                }
            }

            return null
        }

        private fun decodeActionUri(actionUri: Uri?): Bundle? {
            if (actionUri == null) return null

            val pathSegments = actionUri.pathSegments
            // The path must have 2 parts: app/<action hash>.
            if (pathSegments == null || pathSegments.size != 2 || pathSegments[0] != "app") {
                return null
            }

            val encodedAction = pathSegments[1]

            return decodeActionBase64(encodedAction)
        }

        private fun decodeActionBase64(encodedAction: String): Bundle? {
            // Action hash is a Base64 encoded action string.
            val base64DecodedAction = Base64.decode(encodedAction, Base64.NO_WRAP)
            // Base64.decode throws IllegalArgumentException on malformed input; mountActionIntent
            // catches it. The bytes are read with the platform default charset.
            val fullAction = String(base64DecodedAction)

            return decodeActionString(fullAction)
        }

        private fun decodeActionString(action: String): Bundle? {
            // Tokens are separated by "/"; the action type is the first token of a two-token action, otherwise the third.
            val actionTokens = action.split("/".toRegex()).dropLastWhile { it.isEmpty() }.dropWhile { it.isEmpty() }
            // Only empty tokens at the ends are trimmed, so "/t0/t1/" gives [t0, t1], while an
            // inner "//" still yields an empty token. For "t0/t1/TYPE/t3", the type is token 2. A
            // single token makes index 2 throw, which is caught upstream.
            val actionTypeString = if (actionTokens.size == 2) actionTokens[0] else actionTokens[2]
            // An unknown abbreviation gives null here, so the method returns null.
            val actionType = URLActionType.fromAbbreviation(actionTypeString)
            actionType?.let {
                // Stays null when the type has no branch or there are too few tokens. The Bundle
                // is still built with null, and mountActionIntent's cast then fails.
                var urlActionData: URLActionData? = null
                when (it) {
                    URLActionType.P2P -> {
                        if (actionTokens.size > DEFAULT_P2P_ACTION_SIZE) {
                            val requestId = actionTokens[1]
                            urlActionData = URLActionData(it, mapOf("requestId" to requestId))
                        }
                    }
                    URLActionType.ORDER -> {
                        if (actionTokens.size > DEFAULT_ORDER_ACTION_SIZE) {
                            val requestId = actionTokens[1]
                            // For ORDER, token 1 is the request id and token 3 is the order id, as
                            // in "t0/request/TYPE/order".
                            val orderId = actionTokens[3]
                            urlActionData = URLActionData(it, mapOf("requestId" to requestId, "orderId" to orderId))
                        }
                    }
                    // FUELING is decoded with a pumpCode, but mountActionIntent has no branch for
                    // it. It throws, and the generic error is shown.
                    URLActionType.FUELING -> {
                        if (actionTokens.size > DEFAULT_FUELING_ACTION_SIZE) {
                            val pumpCode = actionTokens[1]
                            urlActionData = URLActionData(it, mapOf("pumpCode" to pumpCode))
                        }
                    }
                    else -> {}
                }

                // A Bundle is returned for every recognised type, even when no data was built.
                val bundle = Bundle()
                bundle.putSerializable(br.com.caldavex.android.socialpartner.util.URLResolver.Companion.EXTRA_OUTSIDE_ACTION, urlActionData)
                return bundle
            }

            // Reached only when the abbreviation did not match any URLActionType.
            return null
        }
    }


}

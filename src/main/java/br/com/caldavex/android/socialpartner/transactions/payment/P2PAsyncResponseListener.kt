/*
 * Builds the QR code payment screen data for a P2P request in two network steps. onResponse checks
 * that the balance request is in BRL and fills the company and amount fields. It then calls
 * AccountServices.getWalletAccount with the same accountId, requestId and tag. The partly filled
 * data object is captured by that call's callbacks and is completed only when the second response
 * arrives, after which the intent goes to listener.onResult. A failure in either step reaches
 * listener.onError.
 */
package br.com.caldavex.android.socialpartner.transactions.payment

import android.content.Context

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.model.account.enums.SBAccountType
import br.com.caldavex.android.socialpartner.model.transactions.payment.dto.P2PRequestDTO
import br.com.caldavex.android.socialpartner.model.util.enums.CurrencyCode
import br.com.caldavex.android.socialpartner.util.AsyncIntent
import br.com.caldavex.android.socialpartner.util.CardUtils
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.android.socialpartner.webservices.account.AccountServices

import com.android.volley.Response

/** [Response.Listener] para o processamento do buscar ordem de pagamento P2P.
 */

internal class P2PAsyncResponseListener(
    private val requestId: String,
    private val showReceipt: Boolean,
    private val context: Context,
    private val accountId: Long,
    private val listener: AsyncIntent,
    private val tag: Any
) : Response.Listener<P2PRequestDTO> {
    override fun onResponse(dto: P2PRequestDTO) {
        // A non-BRL or missing balance request stops here with a generic error, and no wallet
        // lookup is made.
        if (CurrencyCode.BRL.name == dto.balanceRequest?.currencyCode) {
            val qrCodePaymentDataObject = QrCodePaymentDataObject().apply {
                this.userId.set(dto.balanceRequest?.userId)
                this.requestId.set(this@P2PAsyncResponseListener.requestId)
                this.currencyCode.set(dto.balanceRequest?.currencyCode)
                this.companyId.set(dto.targetCompanyProfile?.companyId)
                this.tradingName.set(dto.targetCompanyProfile?.tradingName)
                this.companyReferenceName.set(dto.targetCompanyProfile?.companyReferenceName)
                this.companyFederalId.set(dto.targetCompanyProfile?.companyFederalId)
                // Unlike the order flow, the amount comes from the balance request and no order is
                // stored.
                this.amount.set(dto.balanceRequest?.amount)
                this.showReceipt.set(this@P2PAsyncResponseListener.showReceipt)
            }

            // Inside this callback, dto is the wallet lookup's response and shadows the P2P
            // request, so every wallet and main account field below comes from the second call.
            AccountServices.getWalletAccount(context, accountId, requestId, Response.Listener { dto ->
                if (dto.walletWithReference != null) {
                    // Only accountType MAIN takes the first branch; a null account or a null type
                    // goes to the card branch.
                    when (dto.walletWithReference?.account?.accountType) {
                        SBAccountType.MAIN -> {
                            // The main account keeps this listener's accountId rather than the id
                            // in the response.
                            qrCodePaymentDataObject.accountId.set(accountId)
                            qrCodePaymentDataObject.sourceName.set(dto.walletWithReference?.account?.accountName
                                ?: context.getString(R.string.sp_digital_account))
                            qrCodePaymentDataObject.sourceIsMainAccount.set(true)
                        }
                        else -> {
                            qrCodePaymentDataObject.accountId.set(dto.walletWithReference?.account?.id)
                            qrCodePaymentDataObject.sourceName.set(dto.walletWithReference?.account?.accountName)
                            qrCodePaymentDataObject.sourceIsMainAccount.set(false)
                            // When there is no card, an empty string is passed to
                            // CardUtils.lastDigitsNumber.
                            qrCodePaymentDataObject.cardLastDigits.set(CardUtils.lastDigitsNumber(dto.walletWithReference?.card?.maskedCard
                                ?: ""))
                            qrCodePaymentDataObject.cardBrand.set(dto.walletWithReference?.card?.brand)
                            qrCodePaymentDataObject.cardWithReferenceDTO.set(dto.walletWithReference)
                        }
                    }
                } else {
                    // With no wallet reference the main account pays, named by mainWithReference
                    // or the default string resource.
                    qrCodePaymentDataObject.accountId.set(accountId)
                    qrCodePaymentDataObject.sourceName
                        .set(dto.mainWithReference?.account?.accountName
                            ?: context.getString(R.string.sp_digital_account))
                    qrCodePaymentDataObject.sourceIsMainAccount.set(true)
                }

                // The main account fields are set whichever source was chosen.
                qrCodePaymentDataObject.mainAccountId.set(accountId)
                qrCodePaymentDataObject.mainSourceName
                    .set(dto.mainWithReference?.account?.accountName
                        ?: context.getString(R.string.sp_digital_account))

                // The listener hears nothing until either this callback or the error callback
                // below runs.
                listener.onResult(QrCodePaymentActivity.intentToShow(context, qrCodePaymentDataObject))
            }, Response.ErrorListener { error ->
                listener.onError(WebServicesHelper.createVolleyErrorDialog(context, error))
            }, tag)
        } else {
            listener.onError(WebServicesHelper.createGenericErrorDialog(context))
        }
    }
}

/*
 * Turns a fetched payment order into the data for the QR code payment screen and reports the
 * outcome through the AsyncIntent. Volley hands the order to onResponse, and only a balance
 * request in BRL is accepted. The paying source is then chosen from the wallet reference, or from
 * the main account when there is none, and the resulting intent goes to listener.onResult. Any
 * other currency, or a missing balance request, goes to listener.onError instead.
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

import com.android.volley.Response

/** [Response.Listener] para o processamento do buscar ordem de pagamento.
 */

internal class OrdersAsyncResponseListener(
    private val balanceRequestId: String,
    private val showReceipt: Boolean,
    private val context: Context,
    private val accountId: Long,
    private val listener: AsyncIntent
) : Response.Listener<P2PRequestDTO> {
    override fun onResponse(dto: P2PRequestDTO) {
        // The code is compared with the enum name, so a balance request in USD, or a null balance
        // request, falls through to the generic error in the else branch.
        if (CurrencyCode.BRL.name == dto.balanceRequest?.currencyCode) {
            val qrCodePaymentDataObject = QrCodePaymentDataObject().apply {
                this.userId.set(dto.balanceRequest?.userId)
                this.requestId.set(balanceRequestId)
                this.currencyCode.set(dto.balanceRequest?.currencyCode)
                this.companyId.set(dto.targetCompanyProfile?.companyId)
                this.tradingName.set(dto.targetCompanyProfile?.tradingName)
                this.companyReferenceName.set(dto.targetCompanyProfile?.companyReferenceName)
                this.companyFederalId.set(dto.targetCompanyProfile?.companyFederalId)
                // The amount is taken from the order rather than from the balance request, and the
                // whole order is stored as well.
                this.amount.set(dto.order.amount)
                this.showReceipt.set(this@OrdersAsyncResponseListener.showReceipt)
                this.order.set(dto.order)
            }
            if (dto.walletWithReference != null) {
                // Only MAIN takes the first branch; a wallet reference whose account is null also
                // ends in the card branch, since accountType is then null.
                when (dto.walletWithReference?.account?.accountType) {
                    SBAccountType.MAIN -> {
                        // The main account keeps this listener's accountId, not the account id
                        // from the wallet reference.
                        qrCodePaymentDataObject.accountId.set(accountId)
                        qrCodePaymentDataObject.sourceName.set(dto.walletWithReference?.account?.accountName
                            ?: context.getString(R.string.sp_digital_account))
                        qrCodePaymentDataObject.sourceIsMainAccount.set(true)
                    }
                    else -> {
                        qrCodePaymentDataObject.accountId.set(dto.walletWithReference?.account?.id)
                        qrCodePaymentDataObject.sourceName.set(dto.walletWithReference?.account?.accountName)
                        qrCodePaymentDataObject.sourceIsMainAccount.set(false)
                        // A missing card passes an empty string, not null, to
                        // CardUtils.lastDigitsNumber.
                        qrCodePaymentDataObject.cardLastDigits.set(CardUtils.lastDigitsNumber(dto.walletWithReference?.card?.maskedCard
                            ?: ""))
                        qrCodePaymentDataObject.cardBrand.set(dto.walletWithReference?.card?.brand)
                        qrCodePaymentDataObject.cardWithReferenceDTO.set(dto.walletWithReference)
                    }
                }
            } else {
                // With no wallet reference the main account pays, named from mainWithReference or
                // the default string resource.
                qrCodePaymentDataObject.accountId.set(accountId)
                qrCodePaymentDataObject.sourceName
                    .set(dto.mainWithReference?.account?.accountName
                        ?: context.getString(R.string.sp_digital_account))
                qrCodePaymentDataObject.sourceIsMainAccount.set(true)
            }

            // The main account fields are set in every branch, so they are filled even when a card
            // is the source.
            qrCodePaymentDataObject.mainAccountId.set(accountId)
            qrCodePaymentDataObject.mainSourceName
                .set(dto.mainWithReference?.account?.accountName
                    ?: context.getString(R.string.sp_digital_account))

            listener.onResult(QrCodePaymentActivity.intentToShow(context, qrCodePaymentDataObject))
        } else {
            listener.onError(WebServicesHelper.createGenericErrorDialog(context))
        }
    }
}

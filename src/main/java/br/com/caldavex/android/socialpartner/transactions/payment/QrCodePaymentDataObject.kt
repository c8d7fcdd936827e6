/*
 * Holds the state of a QR-code payment as data-binding observable fields (payer account and card,
 * receiving company, amount, order and discount data) and turns the attached order into a discount
 * authorization request. Callers fill the fields one by one, and updateOrderAndAmount keeps order
 * and amount in step. getDiscountObjectIfExists reads order, discountCode and rewards at call
 * time, so those must be set before it is asked.
 */
package br.com.caldavex.android.socialpartner.transactions.payment

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import br.com.caldavex.android.socialpartner.model.card.dto.CardWithReferenceDTO
import br.com.caldavex.android.socialpartner.model.card.enums.CardBrand
import br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto.CampaignRequest
import br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto.DiscountAuthorizationRequest
import br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto.RewardDTO
import br.com.caldavex.android.socialpartner.model.transactions.orders.dto.CompanyOrderDTO
import java.io.Serializable

class QrCodePaymentDataObject : BaseObservable(), Serializable {

    var userId: ObservableField<Long> = ObservableField()
    var requestId: ObservableField<String> = ObservableField()

    /* CUSTOMER ACCOUNT INFO */
    var accountId: ObservableField<Long> = ObservableField()
    var sourceName: ObservableField<String> = ObservableField()
    var sourceIsMainAccount: ObservableField<Boolean> = ObservableField()
    var cardLastDigits: ObservableField<String> = ObservableField()
    var cardBrand: ObservableField<CardBrand> = ObservableField()
    var currencyCode: ObservableField<String> = ObservableField()

    /* COMPANY INFO */
    var companyId: ObservableField<Long> = ObservableField()
    var tradingName: ObservableField<String> = ObservableField()
    var companyReferenceName: ObservableField<String> = ObservableField()
    var companyFederalId: ObservableField<String> = ObservableField()

    var amount: ObservableField<Double> = ObservableField()
    var showReceipt: ObservableField<Boolean> = ObservableField()

    /* DISCOUNT */
    var order: ObservableField<CompanyOrderDTO> = ObservableField()
    var discountCode: ObservableField<String> = ObservableField()
    var rewards: ObservableField<List<RewardDTO>> = ObservableField()

    /* MAIN CARD */
    var mainAccountId: ObservableField<Long> = ObservableField()
    var mainSourceName: ObservableField<String> = ObservableField()
    var cardWithReferenceDTO: ObservableField<CardWithReferenceDTO> = ObservableField()

    /**
     * The coupon check runs first, so when a coupon with rewards and discounted items both exist,
     * the coupon request wins; null comes back when neither applies.
     */
    fun getDiscountObjectIfExists(): DiscountAuthorizationRequest? {
        return checkIfHaveDiscountCupom() ?: checkIfHaveDiscountOnProducts()
    }

    private fun checkIfHaveDiscountOnProducts(): DiscountAuthorizationRequest? {
        val order = this.order.get()
        val items =  order?.items
        // The elvis binds tighter than the comparison, so a null discount becomes 0.0 and never
        // matches; only a strictly positive discount counts.
        val productItem = items?.find { it.discount?: 0.0 > 0.0 }
        // productItem is non-null only if order was non-null, so order!! is reached only with an
        // order; campaigns stay empty because the discount lives on the items.
        return productItem?.let {
            DiscountAuthorizationRequest(
                orderId = order!!.id,
                campaigns = arrayListOf())
        }

    }

    private fun checkIfHaveDiscountCupom(): DiscountAuthorizationRequest? {
        val order = this.order.get()
        val cupom = this.discountCode.get()
        val rewardList = this.rewards.get()

        // All three values must be present and rewards non-empty; only the first reward goes into
        // the single campaign.
        return if (order != null && cupom != null && rewardList != null && rewardList.isNotEmpty()) {
            DiscountAuthorizationRequest(
                    orderId = order.id,
                    campaigns = mutableListOf(CampaignRequest(cupom, arrayListOf(rewardList.first()))))
        } else {
            null
        }
    }

    /**
     * Amount is copied from the order, so a later change to the order's amount is not reflected
     * unless this is called again.
     */
    fun updateOrderAndAmount(orderDTO: CompanyOrderDTO) {
        order.set(orderDTO)
        amount.set(orderDTO.amount)
    }
}

package br.com.caldavex.android.socialpartner.model.transactions.payment.dto

import br.com.caldavex.android.socialpartner.model.account.dto.AccountSPBDTO
import br.com.caldavex.android.socialpartner.model.card.dto.CardWithReferenceDTO
import br.com.caldavex.android.socialpartner.model.company.dto.CompanyDTO
import br.com.caldavex.android.socialpartner.model.profile.dto.ContactProfileDTO
import br.com.caldavex.android.socialpartner.model.transactions.orders.dto.CompanyOrderDTO

import java.io.Serializable

/**
 * Essa model é composta pelos dados de uma transferência entre 2 contas, incluindo saldos.
 */
data class P2PRequestDTO (

    var balanceRequest : BalanceRequestDTO?,

    var targetUserProfile : ContactProfileDTO?,

    var targetCompanyProfile : CompanyDTO?,

    var targetBankInfo : AccountSPBDTO,

    var order : CompanyOrderDTO,

    var walletWithReference : CardWithReferenceDTO?,

    var mainWithReference : CardWithReferenceDTO?

) : Serializable

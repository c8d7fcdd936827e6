/*
 * Serializable pair of a campaign code and its rewards, carried in the campaigns list of a
 * discount authorization request.
 */
package br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto

import java.io.Serializable

data class CampaignRequest(
        var code: String,
        var rewards: List<RewardDTO>
) : Serializable

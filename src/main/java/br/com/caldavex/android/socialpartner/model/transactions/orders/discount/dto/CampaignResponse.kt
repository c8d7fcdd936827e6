/*
 * Serializable campaign entry from a discount intent response, holding a validate string and its
 * rewards.
 */
package br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto

import java.io.Serializable

data class CampaignResponse(
        var validate: String,
        var rewards: List<RewardDTO>) : Serializable

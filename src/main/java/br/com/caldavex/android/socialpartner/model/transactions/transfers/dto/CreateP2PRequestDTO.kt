/*
 * Serializable, mutable request holding a summary text and an optional amount.
 */
package br.com.caldavex.android.socialpartner.model.transactions.transfers.dto

import java.io.Serializable

data class CreateP2PRequestDTO(
    var summary: String = "",
    var amount: Double? = null
) : Serializable

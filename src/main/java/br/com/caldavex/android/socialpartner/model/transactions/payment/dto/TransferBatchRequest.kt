/*
 * Bundles P2P and P2B requests in string-keyed maps of lists; either map may be null.
 */
package br.com.caldavex.android.socialpartner.model.transactions.payment.dto

import java.io.Serializable

data class TransferBatchRequest(

    var p2Ps: Map<String, List<P2PRequestDTO>>? = null,

    var p2Bs: Map<String, List<P2BRequestDTO>>? = null

) : Serializable

/*
 * Pairs a URLActionType with a map of string parameters in one mutable, serializable value.
 */
package br.com.caldavex.android.socialpartner.model.global.dto

import br.com.caldavex.android.socialpartner.model.global.enums.URLActionType
import java.io.Serializable

data class URLActionData(
        var outsideActionType: URLActionType,
        var parameters: Map<String, String>) : Serializable

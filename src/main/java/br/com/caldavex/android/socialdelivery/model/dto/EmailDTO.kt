/*
 * Immutable, serializable wrapper around one message string, with data-class value equality.
 */
package br.com.caldavex.android.socialdelivery.model.dto

import java.io.Serializable

data class EmailDTO (
    val message: String
) : Serializable

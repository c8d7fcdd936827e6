/*
 * Serializable specialty holding an id that defaults to zero and a required name.
 */
package br.com.caldavex.android.socialdelivery.model.dto

import java.io.Serializable

class CompanySpecialtyDTO(
    var id: Long = 0,
    var name: String
) : Serializable

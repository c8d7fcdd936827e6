/*
 * Holds a postal code's city, administrative area and street line, each null until set.
 */
package br.com.caldavex.android.socialdelivery.model.dto

import java.io.Serializable

class ZipCodeDTO (
    var city: String? = null,
    var adminArea: String? = null,
    var address1: String? = null ): Serializable

/*
 * Pairs a customer coordinate with an integer distance limit, both mutable.
 */
package br.com.caldavex.android.socialdelivery.model.dto

class ClientDistanceRestrictionDTO(
    var customerCoordinate: CustomerCoordinateDTO,
    var limitDistance: Int
)

/*
 * Open or closed state of an establishment, and each value carries a string equal to its name.
 */
package br.com.caldavex.android.socialdelivery.model.enum_

enum class EstablishmentStatusEnum (val value: String) {
    OPENED("OPENED"),
    CLOSED("CLOSED")
}

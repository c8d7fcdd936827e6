/*
 * Maps each URL action type to the abbreviation string that identifies it, and resolves such a
 * string back to its type.
 */
package br.com.caldavex.android.socialpartner.model.global.enums

enum class URLActionType(val abbreviation: String) {
    P2P("p2"),
    ORDER("or"),
    FUELING("fn"),
    PIX("br.gov.bcb.pix");

    companion object {
        /**
         * Scans the constants in order and needs an exact, case-sensitive match, so "or" gives
         * ORDER while "OR" or an unknown value gives null.
         */
        fun fromAbbreviation(abbreviation: String): URLActionType? {
            for (actionType in URLActionType.values()) {
                if (actionType.abbreviation == abbreviation) {
                    return actionType
                }
            }
            return null
        }
    }
}

/*
 * Progress states of a product item, from AWAITING to COMPLETED or CANCELLED.
 */
package br.com.caldavex.android.socialdelivery.model.enum_

enum class ProductItemStatusEnum {
    AWAITING,
    IN_PROGRESS,
    COMPLETED,
    CANCELLED;

    companion object {
        /**
         * Exact-name lookup that returns null for unknown or differently cased input.
         */
        fun fromString(value: String): ProductItemStatusEnum? = ProductItemStatusEnum.values().firstOrNull {it.name == value}
    }
}

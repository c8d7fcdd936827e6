/*
 * Holds an add-on's id, name and price as a Serializable value built from either menu entity;
 * equality and hashing use only name and price.
 */
package br.com.caldavex.android.socialdelivery.model.dto

import br.com.caldavex.android.socialdelivery.model.database.menu.Additional
import br.com.caldavex.android.socialdelivery.model.database.menu.AdditionalItem
import java.io.Serializable

data class AdditionalDTO(var id: Long = 0,
                         var name: String = "",
                         var value: Double? = null) : Serializable {

    /**
     * Ignoring id lets an add-on match one built from the other entity type when name and value
     * agree; a null value equals only null.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other == null || javaClass != other.javaClass -> false
        (other as AdditionalDTO).let {
            name != it.name || value != it.value
        } -> false
        else -> true
    }

    override fun hashCode() = name.hashCode() * 31 + (value ?: 0).toString().hashCode()

    companion object {

        // A null entity id becomes 0.
        fun fromAdditionalItem(additionalItem: AdditionalItem): AdditionalDTO {
            return AdditionalDTO(
                additionalItem.id ?: 0,
                additionalItem.name,
                additionalItem.value
            )
        }

        fun fromAdditional(additional: Additional): AdditionalDTO {
            return AdditionalDTO(
                additional.id ?: 0,
                additional.name,
                additional.value
            )
        }

    }
}

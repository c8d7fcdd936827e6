/*
 * Lists the states an address can be in and maps each to a Portuguese label for display.
 */
package br.com.caldavex.android.socialdelivery.model.enum_

enum class AddressStatusEnum {
    PENDING,
    ACTIVE,
    INACTIVE,
    DEPRECATED,
    LOCKED,
    TEMPORARY;
    /**
     * TEMPORARY has no case of its own, so it falls to else and gets an empty label.
     */
    fun getLabel(): String{
        return when (this) {
            PENDING -> { "Pendente" }
            ACTIVE -> { "Ativo" }
            INACTIVE -> { "Inativo" }
            DEPRECATED -> "Obsoleto"
            LOCKED -> "Bloqueado"
            else -> ""
        }
    }
}

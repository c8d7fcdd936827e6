/*
 * Builds the Realm-stored line items of an order from a menu Product or a ProductDTO, and formats
 * each item's quantity for display. Both factories fill a fresh OrderProduct field by field, and
 * only the DTO path copies additionals. getQuantity scales a count by fractionValue and asks
 * getUnit for the matching suffix. equals and hashCode compare content fields and leave out id,
 * item, discount and the fraction and unit fields.
 */
package br.com.caldavex.android.socialdelivery.model.database.order

import br.com.caldavex.android.socialdelivery.model.database.menu.Product
import br.com.caldavex.android.socialdelivery.model.dto.ProductDTO
import br.com.caldavex.android.socialdelivery.model.enum_.ProductItemStatusEnum
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Index
import java.io.Serializable
import java.math.BigDecimal

open class OrderProduct(
    @Index
    var item: Int = 0,
    var id: Long = 0,
    var name: String = "",
    var productDescription: String? = null,
    var value: Double? = null,
    var discount: Double? = null,
    var freeAdditionalQuantity: Int? = 0,
    var additional: RealmList<OrderAdditionalItem>? = null,
    var hasImage: Boolean = false,
    var status: String? = ProductItemStatusEnum.AWAITING.name,
    var note: String? = null,
    var cancelPending: Boolean = false,
    var cancelRejected: Boolean = false,
    var maxDiscountForThisProductId: Int? = null,

    var fractionValue: Double? = null,
    var unit: String? = null,
    var fractionalUnit: String? = null // Unit menor caso exista.
) : RealmObject(), Serializable {

    companion object {
        /**
         * The discount passed in is added to the product's own discount, treating null as zero.
         * For example, 2.0 and 1.5 give 3.5, and two nulls give 0.0.
         */
        fun fromProduct(
            product: Product,
            item: Int = 0,
            status: String? = null,
            note: String? = null,
            discount: Double?
        ): OrderProduct {
            // Additionals are not copied here, so additional stays null. cancelPending and
            // cancelRejected keep their false defaults.
            return OrderProduct().apply {
                this.item = item
                this.status = status
                this.note = note
                id = product.id
                name = product.name
                productDescription = product.productDescription
                value = product.value
                freeAdditionalQuantity = product.freeAdditionalQuantity
                hasImage = product.hasImage
                this.discount = (product.discount?.toDouble() ?: 0.0) + (discount?.toDouble() ?: 0.0)
                fractionValue = product.fractionValue
                unit = product.unit
                fractionalUnit = product.fractionalUnit
            }
        }

        fun fromProduct(productDto: ProductDTO): OrderProduct {
            return OrderProduct().also {
                it.id = productDto.id
                it.name = productDto.name
                it.value = productDto.value
                it.freeAdditionalQuantity = productDto.freeAdditionalQuantity
                it.discount = productDto.discount
                it.item = productDto.item
                it.cancelPending = productDto.cancelPending
                it.productDescription = productDto.description

                // Each selected additional becomes an OrderAdditionalItem with only id, name and
                // value. The list is set even when it is empty, so items from this path never have
                // a null additional.
                val realmAdditional= RealmList<OrderAdditionalItem>()
                productDto.selectedAdditional.forEach { additionalDTO ->
                    val additional = OrderAdditionalItem(
                        id = additionalDTO.id,
                        name = additionalDTO.name,
                        value = additionalDTO.value
                    )
                    realmAdditional.add(additional)
                }
                it.additional = realmAdditional
                it.status = productDto.status
                it.note = productDto.note

                it.fractionValue = productDto.fractionValue
                it.unit = productDto.unit
                it.fractionalUnit = productDto.fractionalUnit
            }
        }
    }

    /**
     * With no fractionValue there is no suffix at all. Otherwise the full unit is used once either
     * the total or the per-count multiplier reaches 1, and the lowercased fractionalUnit is used
     * below that.
     */
    fun getUnit(value: Double = 0.0): String {
        val UNIDADE_GRANDEZA = 1.0
        val multiplier: Double = fractionValue ?: return ""
        return (if (value >= UNIDADE_GRANDEZA || multiplier >= UNIDADE_GRANDEZA) unit else fractionalUnit?.toLowerCase()) ?: ""
    }

    /**
     * A null fractionValue means a plain count with no unit.
     */
    fun getQuantity(count: Int): String {
        val multiplier: Double = fractionValue ?: return count.toString()
        // The multiplier is built from its string form and rounded half-even to two decimals
        // before it is multiplied. For example, 0.25 times 3 gives exactly 0.75.
        val total = BigDecimal(multiplier.toString()).setScale(2, BigDecimal.ROUND_HALF_EVEN).multiply(BigDecimal(count)).toDouble()
        // Whole amounts as integers, fractions below one scaled by 1000 for the smaller unit
        val result = total.let {
            // Tracing 0.25: count 3 gives 0.75, which becomes 750 with the smaller unit. Count 4
            // gives 1.0, which becomes 1 with the full unit. For 0.5, count 3 gives 1.5, which is
            // kept as a decimal.
            if (it % 1 == 0.0) it.toInt() else if(it >= 1) it else (1000 * it).toInt()
        }
        // The decimal point becomes a comma, so 1.5 shows as "1,5" followed by the unit.
        return "$result".replace(".", ",") + getUnit(total)
    }

    fun hasAdditionalsOrIngredients(): Boolean {
        // Returns true only when the additional list exists and holds at least one entry.
        return !this.additional.isNullOrEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OrderProduct

        if (name != other.name) return false
        if (productDescription != other.productDescription) return false
        if (value != other.value) return false
        if (freeAdditionalQuantity != other.freeAdditionalQuantity) return false
        if (additional != other.additional) return false
        if (hasImage != other.hasImage) return false
        if (status != other.status) return false
        if (note != other.note) return false
        if (cancelPending != other.cancelPending) return false
        if (cancelRejected != other.cancelRejected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (productDescription?.hashCode() ?: 0)
        // Nullable numbers and booleans are hashed through their string forms, with null numbers
        // replaced by 0.
        result = 31 * result + (value ?: 0).toString().hashCode()
        result = 31 * result + (freeAdditionalQuantity ?: 0).toString().hashCode()
        result = 31 * result + (additional ?: 0).toString().hashCode()
        result = 31 * result + hasImage.toString().hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (note?.hashCode() ?: 0)
        result = 31 * result + cancelPending.toString().hashCode()
        result = 31 * result + cancelRejected.toString().hashCode()
        return result
    }
}

/*
 * Holds one product line of an order: it is built from a database Product, carries the chosen
 * additionals and fractional-unit data, and turns quantities into display text. Money sums go
 * through BigDecimal made from each Double's string form, and the product price is rounded to two
 * places half-even. Equality and hashing look only at id, name, establishment, value, discount and
 * selected additionals, so note, status, position and the fraction fields never tell two items
 * apart.
 */
package br.com.caldavex.android.socialdelivery.model.dto

import br.com.caldavex.android.socialdelivery.model.database.menu.Product
import br.com.caldavex.android.socialdelivery.model.enum_.ProductItemStatusEnum
import br.com.caldavex.android.socialpartner.util.CurrencyUtils
import java.io.Serializable
import java.math.BigDecimal

data class ProductDTO(var id: Long = 0L,
                      var establishmentId: String? = null,
                      var name: String = "",
                      var description: String? = null,
                      var value: Double? = null,
                      var status: String? = "",
                      var freeAdditionalQuantity: Int? = 0,
                      var discount: Double = 0.0,
                      var selectedAdditional: List<AdditionalDTO> = arrayListOf(),
                      var position: Int = 0,
                      var item: Int = 0,
                      var note: String? = null,
                      var cancelPending: Boolean = false,
                      var fractionValue: Double? = null,
                      var unit: String? = null,
                      var fractionalUnit: String? = null,
                      var categoryId: Long? = null) : Serializable {

    companion object {

        /**
         * Every new item starts AWAITING with position and item 0 and no pending cancel; a null
         * additional list becomes empty and a null discount becomes 0.0.
         */
        fun fromProduct(product: Product, additional: List<AdditionalDTO>? = null, note: String? = null, categoryId: Long? = null) : ProductDTO =
                ProductDTO(
                        id = product.id,
                        establishmentId = product.establishmentId,
                        name = product.name,
                        description = product.productDescription,
                        value = product.value,
                        status = ProductItemStatusEnum.AWAITING.name,
                        freeAdditionalQuantity = product.freeAdditionalQuantity,
                        discount = product.discount ?: 0.0,
                        selectedAdditional = additional ?: arrayListOf(),
                        position = 0,
                        item = 0,
                        note = note,
                        cancelPending = false,
                        fractionValue = product.fractionValue,
                        unit = product.unit,
                        fractionalUnit = product.fractionalUnit,
                        categoryId = categoryId
                )
    }


    fun getTotalValue(quantity: Int): String {
        // Null additional values count as 0 and are not rounded, unlike the product price below.
        // For example, value 10.005 with one 1.5 additional and quantity 2 gives 3.0 + 10.00 × 2 =
        // 23.00, formatted as BRL.
        var additionalValue = selectedAdditional.map { it.value ?: 0.0 }.map { BigDecimal(it.toString()) }.fold(BigDecimal.ZERO) { s, a -> s + a }
        additionalValue *= BigDecimal(quantity)
        val productValue = BigDecimal((value ?: 0.0).toString()).setScale(2, BigDecimal.ROUND_HALF_EVEN) * BigDecimal(quantity)
        return CurrencyUtils.formatValue("BRL", (additionalValue + productValue).toDouble(), true)
    }

    fun getQuantity(count: Int): String {
        // Without a fraction value the count is shown bare, with no unit.
        val fractionalUnitValue = fractionValue ?: return count.toString()
        // Example: fraction 0.25 with count 2 gives 0.50, shown as "500" plus the lowercased
        // fractional unit; count 6 gives 1.5, shown as "1,5" plus the unit; count 4 gives the
        // whole number "1".
        val quantityValue = (BigDecimal(fractionalUnitValue.toString()).setScale(2, BigDecimal.ROUND_HALF_EVEN) * BigDecimal(count)).toDouble()
        // Quantities below one unit are shown in thousandths of the unit
        val quantity = quantityValue
                .let { if (it % 1.0 == 0.0) it.toInt() else if (it >= 1) it else (1_000 * it).toInt() }
        return quantity.toString().replace(".", ",") + getUnit(quantityValue)
    }

    /**
     * Returns unit when the given value or the fraction is at least 1, otherwise the lowercased
     * fractionalUnit. It returns an empty string when fractionValue is null or the chosen unit is
     * null. With the default 0.0 the choice rests on the fraction alone.
     */
    fun getUnit(value: Double = 0.0): String {
        return fractionValue?.let {
            if (value >= 1 || it >= 1)
                unit
            else
                fractionalUnit?.toLowerCase()
        } ?: ""
    }

    /**
     * Price of one unit: the product value rounded to two places plus the sum of the additionals.
     * No quantity or discount is applied.
     */
    fun totalAmount(): Double {
        val aditionalPrice = selectedAdditional.map { it.value ?: 0.0 }.map { BigDecimal(it.toString()).toDouble() }.fold(0.0) { acc, d -> acc + d }
        return (BigDecimal((value ?: 0.0).toString()).setScale(2, BigDecimal.ROUND_HALF_EVEN) + BigDecimal(aditionalPrice.toString())).toDouble()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (javaClass != other?.javaClass)
            return false

        other as ProductDTO

        if (id != other.id ||
                name != other.name ||
                establishmentId != other.establishmentId ||
                value != other.value ||
                discount != other.discount ||
                selectedAdditional != other.selectedAdditional
        ) {
            return false
        }

        return true
    }

    /**
     * Hashes the same fields equals compares, so equal items get equal hashes; a null
     * establishment or value hashes as the string "0".
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (establishmentId ?: 0).toString().hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (value ?: 0).toString().hashCode()
        result = 31 * result + selectedAdditional.toString().hashCode()
        result = 31 * result + discount.toString().hashCode()
        return result
    }

}

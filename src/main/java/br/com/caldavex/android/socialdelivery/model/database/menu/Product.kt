/*
 * Product is a Realm-persisted, serializable menu item that formats its price and quantity as
 * display text. When fractionValue is set, the quantity and unit strings are derived from it.
 * Below one whole unit they switch to the lowercased fractional unit. Equality and hashing use
 * only id, name, value and additional.
 */
package br.com.caldavex.android.socialdelivery.model.database.menu

import br.com.caldavex.android.socialpartner.util.CurrencyUtils

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Index

import java.io.Serializable
import java.math.BigDecimal

open class Product(

        @Index
        var id: Long = 0,
        var establishmentId: String? = null,
        var categories: RealmList<ProductOrder>? = null,
        var name: String = "",
        @Index
        var nameDiacritic: String = "",
        var productDescription: String? = null,
        var querySearch: String? = null,
        var value: Double? = null,
        var freeAdditionalQuantity: Int? = 0,
        var discount: Double? = null,
        var additional: RealmList<Long>? = RealmList(),
        var hasImage: Boolean = false,
        var unavailable: Boolean? = false,
        var showDivider: Boolean? = false,
        var fractionValue: Double? = null,
        var unit: String? = null,
        var fractionalUnit: String? = null,
) : RealmObject(), Serializable {

    fun getTotalValue(quantity: Int): String {
        // The value is rounded half-even to two decimals before it is multiplied, so 12.345
        // becomes 12.34 and three items give 37.02. A null value formats as zero.
        return CurrencyUtils.formatValue("BRL",
                value?.let { BigDecimal(it.toString()).setScale(2, BigDecimal.ROUND_HALF_EVEN).multiply(BigDecimal(quantity)).toDouble() }
                        ?: 0.0,
                true)

    }

    /**
     * The fraction is scaled by 1000 and truncated, so 0.25 gives "250" plus the unit. The result
     * is empty when fractionValue is null.
     */
    val fractionValueDescription: String get() = fractionValue?.let {
        "${(it * 1000).toInt()}${getUnit()}"
    } ?: ""

    fun getUnit(value: Double = 0.0): String {
        return fractionValue?.let {
            // The whole unit is used when either the given amount or the per-item fraction reaches
            // 1.
            if (value >= 1 || it >= 1) {
                unit
            } else {
                fractionalUnit?.toLowerCase()
            }
        } ?: ""
    }

    fun getQuantity(count: Int): String {
        return fractionValue?.let {
            val quantity = BigDecimal(it.toString()).setScale(3, BigDecimal.ROUND_HALF_EVEN).multiply(BigDecimal(count)).toDouble()
            // With fractionValue 0.25: count 4 gives 1.0, shown as "1"; count 6 gives "1,5" with
            // the unit; count 2 gives 0.5, shown as "500" with the fractional unit.
            val fraction = if (quantity % 1 == (0.0)) quantity.toInt() else if (quantity >= 1) quantity else (1000 * quantity).toInt()

            "${fraction.toString().replace(".", ",")}${getUnit(quantity)}"
        } ?: count.toString()
    }

    fun hasAdditionalsOrIngredients() = !additional.isNullOrEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as Product

        return !(id != other.id ||
                name != other.name ||
                value != other.value ||
                additional != other.additional)
    }

    override fun hashCode(): Int {
        // This mixes the same four fields that equals compares, so equal products produce equal
        // hashes.
        var result = 31 * id.toString().hashCode()

        result = 31 * (result + name.hashCode())
        result = 31 * (result + (value ?: 0).toString().hashCode())
        result = 31 * (result + (additional ?: 0).toString().hashCode())

        return result
    }
}

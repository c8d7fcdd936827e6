/*
 * Orders search results by where the query words appear in each product's nameDiacritic, with
 * earlier positions first and names compared as a tiebreak. relevanceCompare sums, for each
 * product, the case-insensitive index of every word the name contains, and a product containing
 * none gets null.
 */
package br.com.caldavex.android.socialdelivery.search

import br.com.caldavex.android.socialdelivery.model.database.menu.Product

internal class SearchRelevanceComparator(private val textList: List<String>?) : Comparator<Product?> {

    override fun compare(product: Product?, otherProduct: Product?): Int {
        val (sum1, sum2) = relevanceCompare(product, otherProduct)
        return when {
            // For [pizza], Pizza Grande sums 0 and Mini Pizza sums 5, so Pizza Grande comes first.
            // A null sum is compared against -1 and never wins, so a matched product against an
            // unmatched one falls through to the name comparison.
            sum1 != null && sum1 < (sum2 ?: -1) -> -1
            sum2 != null && sum2 < (sum1 ?: -1) -> 1
            product?.nameDiacritic != null -> otherProduct?.nameDiacritic?.let { product.nameDiacritic?.compareTo(it) } ?: 0
            else -> 0
        }
    }

    private fun relevanceCompare(product: Product?, otherProduct: Product?): Pair<Int?, Int?> {
        var sum1: Int? = null
        var sum2: Int? = null
        textList?.forEach { text ->
            val index1 = product?.nameDiacritic?.indexOf(text.trim(), ignoreCase = true) ?: -1
            val index2 = otherProduct?.nameDiacritic?.indexOf(text.trim(), ignoreCase = true) ?: -1

            if (index1 > -1) sum1 = (sum1 ?: 0) + index1
            if (index2 > -1) sum2 = (sum2 ?: 0) + index2
        }
        return sum1 to sum2
    }
}

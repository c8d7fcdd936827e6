/*
 * Five account subcategory constants, with no data or behavior attached.
 */
package br.com.caldavex.android.socialpartner.model.account.enums

enum class AccountSubcategory {

    KIDS,

    SALARY,

    EXPENSES_CARRIER,

    CARD_GIFT,

    CREDIT_CARD
}

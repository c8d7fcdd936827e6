/*
 * Nine account types, each paired with a lowercase snake_case string.
 */
package br.com.caldavex.android.socialpartner.model.account.enums

/**
 * The string lives in type, apart from the constant name, so the two can differ.
 */
enum class SBAccountType(var type: String) {

    MAIN(/* type = */ "main"),

    ADDITIONAL(/* type = */ "additional"),

    SOCIAL_GROUP(/* type = */ "social_group"),

    INVESTMENT(/* type = */ "investment"),

    CORP_CARD("corp_card"),

    MAIN_GIFT("main_gift"),

    ADDITIONAL_GIFT("additional_gift"),

    MAIN_COIN("main_coin"),

    PAYMENT("payment")
}

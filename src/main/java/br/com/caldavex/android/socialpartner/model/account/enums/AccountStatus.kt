/*
 * Six account states, whose declaration order sets each ordinal.
 */
package br.com.caldavex.android.socialpartner.model.account.enums

enum class AccountStatus {

    PENDING,

    ACTIVE,

    CREATED,

    BLOCKED,

    CANCELLED,

    INACTIVE
}

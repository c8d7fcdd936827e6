/*
 * Pairs an account id with its balance; both may be null.
 */
package br.com.caldavex.android.socialpartner.model.account.dto

data class AccountBalanceDTO(var accountId : Long?,var balance: Double?)

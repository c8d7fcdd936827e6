/*
 * Gives five kinds of reward, and RewardDTO.type holds one of them.
 */
package br.com.caldavex.android.socialpartner.model.transactions.orders.discount.enums

enum class RewardType {
    PERCENT,
    AMOUNT,
    PRECO,
    PRODUTO,
    SERVICO
}

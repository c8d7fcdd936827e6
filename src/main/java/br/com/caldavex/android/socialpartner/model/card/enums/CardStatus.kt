/*
 * Enumerates the five status values a card can carry, with no attached data.
 */
package br.com.caldavex.android.socialpartner.model.card.enums

enum class CardStatus {
    PENDING, ACTIVE, CREATED, BLOCKED, CANCELED;
}

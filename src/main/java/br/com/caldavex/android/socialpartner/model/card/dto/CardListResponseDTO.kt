/*
 * Pairs a single card price with a mutable list of basic card entries.
 */
package br.com.caldavex.android.socialpartner.model.card.dto

import java.io.Serializable
import java.util.ArrayList

data class CardListResponseDTO(var cardPrice: Double,
                               var cardList: ArrayList<CardBasicDTO>) : Serializable

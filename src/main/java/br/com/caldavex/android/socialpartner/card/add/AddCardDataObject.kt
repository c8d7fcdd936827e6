/*
 * Holds five card-entry text values in observable fields that data-bound views can read and
 * update; the object is declared Serializable so it can travel whole.
 */
package br.com.caldavex.android.socialpartner.card.add

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField

import java.io.Serializable

class AddCardDataObject : BaseObservable(), Serializable {

    val cardNumber = ObservableField<String>()
    val cardHolderName = ObservableField<String>()
    val expirationDate = ObservableField<String>()
    val cvv = ObservableField<String>()
    val alias = ObservableField<String>()
}

/*
 * Backs one search history row: selecting it publishes the row's entry into the LiveData it shares
 * with the adapter.
 */
package br.com.caldavex.android.socialdelivery.search

import android.content.Context
import androidx.lifecycle.MutableLiveData
import br.com.caldavex.android.socialdelivery.model.database.search.SearchHistory
import br.com.caldavex.android.socialpartner.custom.view.SPBaseViewModel

class SearchHistoryItemViewModel(context: Context,
                                 val history: SearchHistory,
                                 private val selectedObservable: MutableLiveData<SearchHistory>) : SPBaseViewModel(context) {

    fun onSelectedItem() {
        // setValue must run on the main thread, and it replaces any earlier selection.
        selectedObservable.value = history
    }
}

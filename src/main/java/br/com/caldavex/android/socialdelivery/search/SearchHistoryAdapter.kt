/*
 * Lists saved search history entries using the sd_item_search_history layout. Every row's view
 * model shares one LiveData, so observers of the adapter see whichever entry the user last picked.
 */
package br.com.caldavex.android.socialdelivery.search

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.model.database.search.SearchHistory
import br.com.caldavex.android.socialpartner.custom.view.SPBaseAdapter
import br.com.caldavex.android.socialpartner.custom.view.SPBaseViewModel

class SearchHistoryAdapter(context: Context) : SPBaseAdapter(context, R.layout.sd_item_search_history) {

    /**
     * One instance is shared by all rows, and its observers receive the latest selected entry.
     */
    val selectedObservable = MutableLiveData<SearchHistory>()

    override fun onCreateViewModel(binding: ViewDataBinding, item: Any, position: Int): SPBaseViewModel {
        // A ClassCastException is thrown if the adapter holds anything other than SearchHistory
        // items.
        return SearchHistoryItemViewModel(context, item as SearchHistory, selectedObservable)
    }
}

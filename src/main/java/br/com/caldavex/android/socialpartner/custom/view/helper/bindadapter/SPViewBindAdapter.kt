package br.com.caldavex.android.socialpartner.custom.view.helper.bindadapter

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import br.com.caldavex.android.socialpartner.custom.view.helper.extension.visibility

object SPViewBindAdapter {

    @BindingAdapter(value = ["sp_visible"])
    @JvmStatic
    fun View.bindSPVisible(visible: Boolean) {
        visibility(visible)
    }

    @BindingAdapter(value = ["sp_visible_observe"])
    @JvmStatic
    fun View.bindSPVisibleObserve(visible: MutableLiveData<Boolean>) {
        // The view's context must be an AppCompatActivity for this cast to succeed, and that
        // activity is the lifecycle owner. Every binding call registers another observer.
        visible.observe((this.context as AppCompatActivity), { visibility(it)})
    }

    @BindingAdapter(value = ["sp_refreshing"])
    @JvmStatic
    fun SwipeRefreshLayout.bindSPRefreshingSwipe(loading: Boolean) {
        // True shows the refresh indicator and false hides it.
        isRefreshing = loading
    }
}

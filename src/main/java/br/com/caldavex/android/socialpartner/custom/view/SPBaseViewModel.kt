/*
 * Base view model that holds loading flags as LiveData and a reference to the hosting activity.
 * hideLoading clears both the regular and the swipe loading flags, while showLoading sets only the
 * regular one. onCleared dismisses any open dialog before the normal clearing.
 */
package br.com.caldavex.android.socialpartner.custom.view

import android.content.Context
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.caldavex.android.socialpartner.custom.dialog.SPDialog

open class SPBaseViewModel(val context: Context) : ViewModel(), LifecycleObserver {

    var hasLoading: MutableLiveData<Boolean> = MutableLiveData()
    var hasLoadSwipe: MutableLiveData<Boolean> = MutableLiveData()
    protected var dialog: SPDialog? = null
    /**
     * The cast runs at construction and throws unless the context is an AppCompatActivity.
     */
    protected val activity: AppCompatActivity = context as AppCompatActivity

    open fun hideLoading() {
        hasLoading.value = false
        hasLoadSwipe.value = false
    }

    open fun showLoading() {
        hasLoading.value = true
    }

    fun showHelpView() {
        Toast.makeText(context, "Implementar!", Toast.LENGTH_SHORT).show()
    }

    override fun onCleared() {
        dialog?.dismiss()
        super.onCleared()
    }

    protected fun getString(stringId: Int, optionalStringId: String? = null): String {
        return if (optionalStringId != null) {
            activity.getString(stringId, optionalStringId)
        } else {
            activity.getString(stringId)
        }
    }
}

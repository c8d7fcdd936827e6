/*
 * List and LiveData helpers: copying into an ArrayList, setting a starting value fluently, and
 * changing a held value in place so that observers are still notified.
 */
package br.com.caldavex.android.socialpartner.custom.view.helper.extension

import androidx.lifecycle.MutableLiveData

fun <T> List<T>.toArrayList(): ArrayList<T> {
    return ArrayList<T>(this)
}

fun <T> MutableLiveData<T>.default(initialValue: T): MutableLiveData<T>{
    this.value = initialValue
    return this
}

fun <T> MutableLiveData<T>.mutation(actions: (MutableLiveData<T>) -> Unit){
    actions(this)
    // Assigning the value to itself makes LiveData notify observers of changes that actions made
    // inside the held object; like any setValue, it must run on the main thread.
    this.value = this.value
}

// Stand-in for io.fotoapparat.result.PendingResult (Fotoapparat, not served): the outcome of a camera task, run when
// the task is asked for and handed to the listener on the main looper (null when the task failed).
package io.fotoapparat.result

import android.os.Handler
import android.os.Looper

class PendingResult<T> internal constructor(task: () -> T) {

    private val result: T? = try {
        task()
    } catch (e: Exception) {
        null
    }

    fun whenDone(callback: WhenDoneListener<T>) {
        Handler(Looper.getMainLooper()).post { callback.whenDone(result) }
    }
}

/*
 * Lazily builds one shared instance of T from a creator function and returns that same object to
 * every later caller. getInstance reads the volatile field without locking and only takes the lock
 * while it is still null, so the argument counts only for the call that builds the instance. init
 * separately starts Giba and JodaTimeAndroid with a context.
 */
package br.com.caldavex.android.socialpartner

import android.content.Context
import br.com.caldavex.giba.Giba
import net.danlew.android.joda.JodaTimeAndroid

open class SingletonHolder<out T : Any, in A : Any>(creator: (A) -> T) {

    // Function used to create the instance; cleared once the instance exists.
    private var creator: ((A) -> T)? = creator

    // The created instance, shared across threads.
    @Volatile private var instance: T? = null

    internal fun init(context: Context) {
        Giba.init(context)
        JodaTimeAndroid.init(context)
    }

    fun getInstance(arg: A): T {
        val checkInstance = instance
        if (checkInstance != null) {
            return checkInstance
        }

        return synchronized(this) {
            val checkInstanceAgain = instance
            if (checkInstanceAgain != null) {
                checkInstanceAgain
            } else {
                val created = creator!!(arg)
                instance = created
                // Dropping the creator releases whatever it captured; it is not needed again once
                // instance is set.
                creator = null
                created
            }
        }
    }
}

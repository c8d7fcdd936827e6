// Stand-in for io.fotoapparat.result.WhenDoneListener (Fotoapparat, not served): told the outcome of a camera task,
// null when it failed.
package io.fotoapparat.result

interface WhenDoneListener<in T> {
    fun whenDone(it: T?)
}

// Stand-in for io.fotoapparat.result.PhotoResult (Fotoapparat, not served): a picture just taken, as JPEG bytes.
package io.fotoapparat.result

import java.io.File
import java.io.IOException

class PhotoResult internal constructor(private val jpeg: () -> ByteArray) {

    /** Writes the picture to the file; the result is null if there was no picture or the file could not be written. */
    fun saveToFile(file: File): PendingResult<Unit> = PendingResult {
        val bytes = jpeg()
        file.parentFile?.mkdirs()
        try {
            file.writeBytes(bytes)
        } catch (e: IOException) {
            throw IllegalStateException("Cannot save the picture to $file", e)
        }
    }
}

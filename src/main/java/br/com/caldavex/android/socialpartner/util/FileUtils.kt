/*
 * Saves a Bitmap as a JPEG, either into an "images" folder under the app's cache directory or into
 * shared external storage registered with MediaStore. On API 29 and up, the external path first
 * inserts a MediaStore row marked pending. It then writes through the content resolver's stream
 * and finally clears the pending flag. Older versions write a plain file and then insert a row
 * pointing at its path. Both external paths take their MIME type and timestamps from the same
 * contentValues helper, and both write through saveImageToStream.
 */
package br.com.caldavex.android.socialpartner.util

import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import br.com.caldavex.customization.image.ImageUtils

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream

class FileUtils {
    companion object {
        fun saveToInternalStorage(context: Context, bitmapImage: Bitmap, fileName: String): File? {
            // The cache directory belongs to the app and the system may delete its files.
            val f = File(ContextWrapper(context).cacheDir, "images")
            if (!f.exists()) {
                f.mkdirs()
            }
            val mypath = File(f, fileName)

            // The file is handed back only when ImageUtils reports success.
            return if (ImageUtils.saveBitmapOnFileAsJPEG(bitmapImage, mypath.absolutePath, 100)) {
                mypath
            } else {
                null
            }
        }

        /**
         * FileOutputStream on the pre-29 path throws when the target can't be opened.
         */
        @Throws(FileNotFoundException::class)
        fun saveToExternalStorage(context: Context, bitmap: Bitmap, fileName: String): File? {
            // API 29 is Android 10, where RELATIVE_PATH and IS_PENDING exist.
            if (Build.VERSION.SDK_INT >= 29) {

                val contentValues = contentValues()
                    with(contentValues) {
                        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                        put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                        // While pending, other apps don't see the item.
                        put(MediaStore.Images.Media.IS_PENDING, true)
                    }
                // A null uri skips writing entirely.
                val uri: Uri? = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                uri?.let {
                    saveImageToStream(bitmap, context.contentResolver.openOutputStream(uri))
                    with(contentValues) {
                        // The update re-sends every value already in contentValues along with the
                        // cleared flag.
                        contentValues.put(MediaStore.Images.Media.IS_PENDING, false)
                        context.contentResolver.update(uri, this, null, null)
                    }
                }
            } else {
                // Writes into the storage root, not a Pictures subfolder.
                val directory = File(Environment.getExternalStorageDirectory().toString())

                if (!directory.exists()) {
                    directory.mkdirs()
                }
                val fileImage = File(directory, fileName)
                saveImageToStream(bitmap, FileOutputStream(fileImage))
                if (fileImage.absolutePath != null) {
                    val values = contentValues()
                    // The DATA column points the MediaStore entry at the existing file.
                    values.put(MediaStore.Images.Media.DATA, fileImage.absolutePath)
                    context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                }
            }
            return null
        }

        private fun contentValues() = ContentValues().apply {
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // DATE_ADDED is in seconds, while DATE_TAKEN stays in milliseconds, so 1700000000123
            // ms becomes 1700000000.
            put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
        }

        /**
         * Failures are only printed, and callers are not told about them.
         */
        private fun saveImageToStream(bitmap: Bitmap, outputStream: OutputStream?) {
            if (outputStream != null) {
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    outputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

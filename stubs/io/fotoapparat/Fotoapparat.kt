// Stand-in for io.fotoapparat.Fotoapparat (Fotoapparat, not served; the real one drives the device camera): a camera
// with a back and a front lens and fixed capabilities. start() picks the lens and the settings with the selectors;
// takePicture() gives a small JPEG of the chosen picture ratio (a grey picture, as there is no sensor).
package io.fotoapparat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import io.fotoapparat.capability.Capabilities
import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.result.PendingResult
import io.fotoapparat.result.PhotoResult
import java.io.ByteArrayOutputStream

class Fotoapparat internal constructor(@Suppress("unused") private val context: Context, private val settings: FotoapparatBuilder) {

    private class Camera(val lensPosition: LensPosition, val capabilities: Capabilities)

    private var camera: Camera? = null
    private var resolution: Resolution? = null
    private var focusMode: FocusMode? = null
    private var flash: Flash? = null

    /**
     * Runs at once on the calling thread and shows nothing in the CameraView. The library opens
     * the camera on its own background thread and draws the preview into the view.
     */
    fun start() {
        check(camera == null) { "Camera has already started!" }
        val lens = CAMERAS.map { it.lensPosition }.(settings.lensPosition)() ?: return
        val chosen = CAMERAS.first { it.lensPosition == lens }
        resolution = chosen.capabilities.pictureResolutions.(settings.photoResolution)()
        focusMode = chosen.capabilities.focusModes.(settings.focusMode)()
        flash = chosen.capabilities.flashModes.(settings.flash)()
        camera = chosen
    }

    fun stop() {
        camera = null
    }

    fun getCapabilities(): PendingResult<Capabilities> = PendingResult {
        checkNotNull(camera) { "Camera is not started" }.capabilities
    }

    fun updateConfiguration(newConfiguration: UpdateConfiguration) {
        val running = camera ?: return
        newConfiguration.flashMode?.let { selector -> flash = running.capabilities.flashModes.selector() }
    }

    fun takePicture(): PhotoResult {
        val size = if (camera != null) resolution else null
        return PhotoResult {
            checkNotNull(size) { "No picture: the camera is not started" }
            // Always 40 pixels wide, with the chosen resolution's ratio: 4032x3024 gives
            // 40*3024/4032 = 30 rows. The library returns the sensor's full-size JPEG instead.
            val width = 40
            val height = maxOf(1, width * size.height / size.width)
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.GRAY)
            val jpeg = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg)
            bitmap.recycle()
            jpeg.toByteArray()
        }
    }

    companion object {
        private val CAMERAS = listOf(
            Camera(
                LensPosition.Back, Capabilities(
                    flashModes = setOf(Flash.Off, Flash.On, Flash.Auto, Flash.Torch),
                    focusModes = setOf(FocusMode.ContinuousFocusPicture, FocusMode.Auto, FocusMode.Fixed),
                    pictureResolutions = setOf(Resolution(4032, 3024), Resolution(3840, 2160), Resolution(1920, 1080), Resolution(640, 480))
                )
            ),
            Camera(
                LensPosition.Front, Capabilities(
                    flashModes = setOf(Flash.Off),
                    focusModes = setOf(FocusMode.Fixed),
                    pictureResolutions = setOf(Resolution(2592, 1944), Resolution(1920, 1080), Resolution(640, 480))
                )
            )
        )

        @JvmStatic
        fun with(context: Context): FotoapparatBuilder = FotoapparatBuilder(context)
    }
}

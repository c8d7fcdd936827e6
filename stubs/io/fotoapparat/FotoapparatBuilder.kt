// Stand-in for io.fotoapparat.FotoapparatBuilder (Fotoapparat, not served): gathers the camera settings.
package io.fotoapparat

import android.content.Context
import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.selector.back
import io.fotoapparat.selector.firstAvailable
import io.fotoapparat.selector.fixed
import io.fotoapparat.selector.highestResolution
import io.fotoapparat.selector.off
import io.fotoapparat.view.CameraView

class FotoapparatBuilder internal constructor(private val context: Context) {

    internal var view: CameraView? = null
    internal var scaleType: ScaleType = ScaleType.CenterCrop
    internal var lensPosition: Iterable<LensPosition>.() -> LensPosition? = back()
    internal var photoResolution: Iterable<Resolution>.() -> Resolution? = highestResolution()
    /**
     * Defaults to fixed focus only, so the back camera here starts in Fixed mode. The library's
     * default tries continuous picture focus first, then auto, then fixed.
     */
    internal var focusMode: Iterable<FocusMode>.() -> FocusMode? = firstAvailable(fixed())
    internal var flash: Iterable<Flash>.() -> Flash? = off()

    fun into(view: CameraView): FotoapparatBuilder = apply { this.view = view }

    fun previewScaleType(scaleType: ScaleType): FotoapparatBuilder = apply { this.scaleType = scaleType }

    fun lensPosition(selector: Iterable<LensPosition>.() -> LensPosition?): FotoapparatBuilder = apply { lensPosition = selector }

    fun photoResolution(selector: Iterable<Resolution>.() -> Resolution?): FotoapparatBuilder = apply { photoResolution = selector }

    fun focusMode(selector: Iterable<FocusMode>.() -> FocusMode?): FotoapparatBuilder = apply { focusMode = selector }

    fun flash(selector: Iterable<Flash>.() -> Flash?): FotoapparatBuilder = apply { flash = selector }

    fun build(): Fotoapparat {
        checkNotNull(view) { "CameraView is not set. Call into(CameraView)." }
        return Fotoapparat(context, this)
    }
}

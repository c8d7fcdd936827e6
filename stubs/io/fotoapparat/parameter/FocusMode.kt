// Stand-in for io.fotoapparat.parameter.FocusMode (Fotoapparat, not served): the focus modes of a camera.
package io.fotoapparat.parameter

sealed class FocusMode {
    object Fixed : FocusMode()
    object Auto : FocusMode()
    object ContinuousFocusPicture : FocusMode()
}

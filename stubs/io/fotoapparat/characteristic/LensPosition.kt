// Stand-in for io.fotoapparat.characteristic.LensPosition (Fotoapparat, not served): which way a camera faces.
package io.fotoapparat.characteristic

sealed class LensPosition {
    object Back : LensPosition()
    object Front : LensPosition()
}

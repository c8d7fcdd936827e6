// Stand-in for io.fotoapparat.capability.Capabilities (Fotoapparat, not served): what a camera can do.
package io.fotoapparat.capability

import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode
import io.fotoapparat.parameter.Resolution

data class Capabilities(
    val flashModes: Set<Flash>,
    val focusModes: Set<FocusMode>,
    val pictureResolutions: Set<Resolution>
)

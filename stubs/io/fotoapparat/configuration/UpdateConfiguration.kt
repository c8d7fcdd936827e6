// Stand-in for io.fotoapparat.configuration.UpdateConfiguration (Fotoapparat, not served): settings to change on a
// running camera.
package io.fotoapparat.configuration

import io.fotoapparat.parameter.Flash

class UpdateConfiguration private constructor(internal val flashMode: (Iterable<Flash>.() -> Flash?)?) {

    class Builder internal constructor() {
        private var flashMode: (Iterable<Flash>.() -> Flash?)? = null

        fun flash(selector: Iterable<Flash>.() -> Flash?): Builder = apply { flashMode = selector }

        fun build(): UpdateConfiguration = UpdateConfiguration(flashMode)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

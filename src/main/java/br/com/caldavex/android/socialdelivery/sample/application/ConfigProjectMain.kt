/*
 * Holds project flow options: a new SDConfig, two flags set only through the constructor but
 * readable anywhere, and a logo-toolbar flag fixed to true.
 */
package br.com.caldavex.android.socialdelivery.sample.application

import br.com.caldavex.android.socialdelivery.model.config.SDConfig

open class ConfigProjectMain(bufferConfig: Boolean = false, showMenuFragment: Boolean = false, showCloseFlow: Boolean = false) {
    val sdConfig: SDConfig = SDConfig()
    var showCloseFlow: Boolean = showCloseFlow
        private set
    var showMenuFragment: Boolean = showMenuFragment
        private set
    val showLogoToolbar: Boolean = true
}

package br.com.caldavex.android.socialdelivery.sample.application

import br.com.caldavex.android.socialdelivery.model.config.SDConfig

open class ConfigProjectMain {
    val sdConfig: SDConfig = SDConfig()
    /**
     * Setters are private, so code outside this class can only read these flags.
     */
    var showCloseFlow: Boolean = false
        private set
    var showMenuFragment: Boolean = false
        private set
    val showLogoToolbar: Boolean = true
}

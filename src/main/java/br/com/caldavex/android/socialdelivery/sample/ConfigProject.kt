/*
 * Fixes the sample's settings: no buffered config, no custom menu fragment, and a flow the user
 * may close.
 */
package br.com.caldavex.android.socialdelivery.sample

import br.com.caldavex.android.socialdelivery.model.config.SDConfig
import br.com.caldavex.android.socialdelivery.sample.application.ConfigProjectMain

class ConfigProject : ConfigProjectMain(
        bufferConfig = false,
        showMenuFragment = false,
        showCloseFlow = true
) {
}

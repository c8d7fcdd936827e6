/*
 * Extends SPResult with constructors that match its message, message-id and extra forms, plus two
 * that also record an SDAction. The action-taking constructors pass their payload on as the extra
 * and then set action.
 */
package br.com.caldavex.android.socialdelivery.callback

import android.content.Context
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus

class SDResult : SPResult {

    constructor(context: Context, feature: SPFeature, status: SPStatus, message: String? = null)
            : super(context, feature, status, message)

    constructor(context: Context, feature: SPFeature, status: SPStatus, messageId: Int)
            : super(context, feature, status, messageId)

    constructor(context: Context, feature: SPFeature, status: SPStatus, message: String? = null, extra: Any?)
            : super(context, feature, status, message, extra)

    /**
     * Chains to the next constructor with a null message, so data ends up as the extra.
     */
    constructor(context: Context, feature: SPFeature, status: SPStatus, action: SDAction, data: Any?) :
            this(context, feature, status, null, action, data)

    constructor(context: Context, feature: SPFeature, status: SPStatus, message: String?, action: SDAction, content: Any?) :
            this(context, feature, status, message, content) {
        // Assigned only after the delegated constructor chain has run.
        this.action = action
    }
}

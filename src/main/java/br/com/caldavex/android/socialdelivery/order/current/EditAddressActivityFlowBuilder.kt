package br.com.caldavex.android.socialdelivery.order.current

import android.content.Context
import android.content.Intent

import br.com.caldavex.android.socialdelivery.adress.AddressActivity

/**
 * The flow that opened the address screen.
 */
var builderType: Class<*>? = null

/**
 * Marks the current order as the flow the address screen returns to.
 */
class CurrentOrderActivityFlowBuilder

/**
 * Builds the intent of the address screen, which answers with the selected address.
 */
class EditAddressActivityFlowBuilder private constructor() {
    private var context: Context? = null

    fun with(context: Context): EditAddressActivityFlowBuilder {
        this.context = context
        return this
    }

    fun build(): Intent = AddressActivity.newIntent(context!!)

    companion object {
        fun newInstance() = EditAddressActivityFlowBuilder()
    }
}

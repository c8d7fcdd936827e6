package br.com.caldavex.android.socialdelivery.order.current

/**
 * The flow that opened the address screen.
 */
var builderType: Class<*>? = null

/**
 * Marks the current order as the flow the address screen returns to.
 */
class CurrentOrderActivityFlowBuilder

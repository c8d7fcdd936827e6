/*
 * Carries one flow event to listeners: the context, the feature, its status, and an optional
 * message and payload. The constructors fill different subsets of fields. Only the last one sets
 * activity, and the String constructors may leave the message null.
 */
package br.com.caldavex.android.socialpartner.callback

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

open class SPResult {

    /**
     * context, feature and status are lateinit, so after the no-arg constructor they must be
     * assigned before any read. toString reads feature and status, so it throws until both are
     * set.
     */
    lateinit var context: Context
    lateinit var feature: SPFeature
    lateinit var status: SPStatus
    var message: String? = null
    var extra: Any? = null
    var action: Any? = null
    var activity: AppCompatActivity? = null

    constructor()

    constructor(context: Context, feature: SPFeature, status: SPStatus, message: String? = null) {
        this.context = context
        this.feature = feature
        this.status = status
        this.message = message
    }

    /**
     * The message resource is turned into text right away, so message always holds a plain String,
     * never an id.
     */
    constructor(context: Context, feature: SPFeature, status: SPStatus, messageRes: Int){
        this.context = context
        this.feature = feature
        this.status = status
        this.message = context.getString(messageRes)
    }

    /**
     * The extra is given as order or as extras (extras defaults to order).
     */
    constructor(context: Context, feature: SPFeature, status: SPStatus, message: String? = null, order: Any? = null, extras: Any? = order) {
        this.context = context
        this.feature = feature
        this.status = status
        this.message = message
        this.extra = extras
    }

    /**
     * Only this constructor fills activity, and data goes into the same extra field that the
     * order/extras constructor uses.
     */
    constructor(context: Context, feature: SPFeature, status: SPStatus, message: String? = null, data: Any?, activity: AppCompatActivity?) {
        this.context = context
        this.feature = feature
        this.status = status
        this.message = message
        this.extra = data
        this.activity = activity
    }

    override fun toString() : String {
        return "Feature: ${this.feature.name} - Status: ${this.status.name} - Message: $message - Extra: $extra"
    }
}

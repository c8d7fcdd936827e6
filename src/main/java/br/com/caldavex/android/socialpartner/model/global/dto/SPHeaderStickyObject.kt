/*
 * Wraps a single value of any type, held read-only in valueHeader.
 */
package br.com.caldavex.android.socialpartner.model.global.dto

class SPHeaderStickyObject(val valueHeader: Any) {
}

/*
 * Defines a single action constant, FINISH, for event messages.
 */
package br.com.caldavex.android.socialpartner.model.util.enums

enum class EventBusAction {

    FINISH

}

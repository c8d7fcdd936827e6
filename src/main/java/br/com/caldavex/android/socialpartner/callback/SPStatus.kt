/*
 * Outcome and state codes attached to each SPResult sent to listeners.
 */
package br.com.caldavex.android.socialpartner.callback

enum class SPStatus {

    OPENED,
    SUCCESS,
    ERROR,
    ACCEPTED,
    REJECTED,
    DENIED,
    GRANT,
    WARNING,
    UNFINISHED,
    LOG,
    NOT_LOGGED,
    FATAL_AUTH_ERROR
}

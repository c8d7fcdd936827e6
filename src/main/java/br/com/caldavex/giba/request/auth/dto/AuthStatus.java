/*
 * Lists the status values an authentication or account operation can report, from creation and
 * login through locking, approval and credential changes.
 */
package br.com.caldavex.giba.request.auth.dto;

public enum AuthStatus {
    OK,
    CREATED,
    ALREADY_EXISTS,
    AUTHENTICATION_SUCCESS,
    NOT_FOUND,
    INVALID_CREDENTIALS,
    LOCKED,
    UNLOCKED,
    NOT_APPROVED,
    APPROVED,
    CREDENTIALS_CHANGED,
    CREDENTIALS_CHANGE_ERRROR,
    CREDENTIALS_RESET,
    CREDENTIALS_RESET_ERROR,
    INTERNAL_ERROR,
    UNAUTHORIZED,
    DELETED,
    TEMP_CREDENTIALS
}

/*
 * Two registry kinds, PERSON and COMPANY, carrying no extra data.
 */
package br.com.caldavex.android.socialpartner.model.auth.dto

enum class RegistryType {

    PERSON,

    COMPANY;
}

/*
 * Contract for an object that supplies a map from String keys to String values.
 */
package br.com.caldavex.android.socialpartner

interface ICodeValidationMethods {
    fun getAllMethods(): Map<String, String>
}
